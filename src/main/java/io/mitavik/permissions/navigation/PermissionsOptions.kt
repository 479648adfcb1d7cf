/*
 * Hides both the bottom navigation bar and the toolbar when the destination is the new location
 * permissions screen; for any other destination id this object leaves their visibility as it is.
 */
package io.mitavik.permissions.navigation

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.mitavik.permissions.R
import io.mitavik.ui.navigation.GlobalNavigationOptions

object PermissionsOptions : GlobalNavigationOptions {

    override fun locationsOptions(destinationId: Int, toolbar: Toolbar, bottomNavigationView: BottomNavigationView) {
        when (destinationId) {
            R.id.newLocationPermissionsFragment -> {
                bottomNavigationView.visibility = View.GONE
                toolbar.visibility = View.GONE
            }
        }
    }
}
