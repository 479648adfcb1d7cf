package io.mitavik.ui.activity

import android.app.Dialog
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

/**
 * An activity that can cover its screen with a loading spinner the user cannot dismiss.
 */
open class LoadableActivity : AppCompatActivity() {

    private var loadingDialog: Dialog? = null

    /**
     * Showing it again while it is up does nothing. It goes away with the activity.
     */
    fun showLoadingDialog() {
        if (loadingDialog?.isShowing == true) return
        loadingDialog = AlertDialog.Builder(this)
            .setView(ProgressBar(this))
            .setCancelable(false)
            .show()
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }
}
