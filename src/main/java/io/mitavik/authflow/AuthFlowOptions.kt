package io.mitavik.authflow

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.mitavik.ui.navigation.GlobalNavigationOptions

/**
 * Handle Global Navigation Options for Auth Flows
 */
object AuthFlowOptions : GlobalNavigationOptions {
    override fun locationsOptions(
        destinationId: Int,
        toolbar: Toolbar,
        bottomNavigationView: BottomNavigationView
    ) {
        // Only hides; other destinations leave both views as they are, so showing them again must
        // happen elsewhere.
        if(destinationId == R.id.authAccountTypeSelectionFragment || destinationId == R.id.oauthlogin ||
            destinationId == R.id.oauthCreateAccountFragment || destinationId == R.id.emailVerificationFragment){
            // auth screens and email verification are shown without the bottom navigation and toolbar
            bottomNavigationView.isVisible = false
            toolbar.isVisible = false
        }
    }
}
