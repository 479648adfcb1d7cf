/*
 * Contract for adjusting a toolbar and bottom navigation bar to suit a given destination id.
 */
package io.mitavik.ui.navigation

import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView

interface GlobalNavigationOptions {
    fun locationsOptions(destinationId: Int, toolbar: Toolbar, bottomNavigationView: BottomNavigationView)
}
