package io.mitavik.onboarding.navigation

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.mitavik.onboarding.R
import io.mitavik.ui.navigation.GlobalNavigationOptions

/**
 * This object is in charge of changing the global navigation settings dynamically depending
 * on the destination at hand. Based on the destination ID it configures things such as:
 * - Bottom nav bar
 * - Toolbar
 */
object OnboardingOptions : GlobalNavigationOptions {

    override fun locationsOptions(
        destinationId: Int,
        toolbar: Toolbar,
        bottomNavigationView: BottomNavigationView
    ) {
        // Only the onboarding destination is matched; any other ID changes nothing, so the toolbar
        // and bottom bar keep whatever visibility they had.
        when (destinationId) {
            R.id.onboardingFragment -> {
                bottomNavigationView.visibility = View.GONE
                toolbar.visibility = View.GONE
            }
        }
    }
}
