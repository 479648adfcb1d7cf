/*
 * Sets toolbar and bottom navigation visibility for this graph's destinations. The overview keeps
 * the toolbar, while the button and message screens hide both views.
 */
package io.mitavik.ui.graph

import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.mitavik.ui.R
import io.mitavik.ui.navigation.GlobalNavigationOptions

object DesignGraphOptions : GlobalNavigationOptions {
  @MainThread
  override fun locationsOptions(
    @IdRes destinationId: Int,
    toolbar: Toolbar,
    bottomNavigationView: BottomNavigationView
  ) {
    // Other destination ids match no branch, which leaves both views as they already are.
    when (destinationId) {
      R.id.designOverviewFragment -> {
        bottomNavigationView.isGone = true
        toolbar.isVisible = true
      }
      R.id.buttonTypeFragment, R.id.messageTypeFragment -> {
        bottomNavigationView.isGone = true
        toolbar.isGone = true
      }
    }
  }
}
