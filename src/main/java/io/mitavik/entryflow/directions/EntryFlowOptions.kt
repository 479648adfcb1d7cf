/*
 * Sets the host screen's toolbar and bottom navigation visibility for a navigation destination.
 */
package io.mitavik.entryflow.directions

import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.appcompat.widget.Toolbar

import com.google.android.material.bottomnavigation.BottomNavigationView

import io.mitavik.entryflow.R

object EntryFlowOptions {
    fun locationsOptions(
        destinationId: Int,
        toolbar: Toolbar,
        bottomNavigationView: BottomNavigationView
    ) {
        // Only the forgot-password destination is handled, and any other id leaves both views'
        // visibility as it was.
        when (destinationId) {
            R.id.newForgotPasswordFragment -> {
                // GONE takes the bottom bar out of the layout as well as hiding it.
                bottomNavigationView.visibility = GONE
                toolbar.visibility = VISIBLE
            }
        }
    }
}
