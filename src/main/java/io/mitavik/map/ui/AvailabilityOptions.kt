/*
 * Decides whether the bottom navigation and the toolbar stay visible for a navigation destination.
 */
package io.mitavik.map.ui

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.mitavik.map.R

object AvailabilityOptions {
    fun locationsOptions(
        destination: Int,
        toolbar: Toolbar,
        bottomNavigationView: BottomNavigationView,
    ) {
        // Only the legend destination is matched. Any other destination leaves both views as they
        // are.
        when (destination) {
            R.id.availabilityMapLegendFragment -> {
                bottomNavigationView.visibility = View.GONE
                toolbar.visibility = View.GONE
            }
        }
    }
}
