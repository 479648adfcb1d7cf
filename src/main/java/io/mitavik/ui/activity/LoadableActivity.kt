package io.mitavik.ui.activity

import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

/**
 * An activity that can block its screen with a loading spinner while work runs.
 */
abstract class LoadableActivity : AppCompatActivity() {

    private var loadingDialog: AlertDialog? = null

    /**
     * Shows the spinner; a second call while it is up shows nothing more.
     */
    fun showLoadingDialog() {
        if (loadingDialog?.isShowing == true || isFinishing) return
        loadingDialog = AlertDialog.Builder(this)
            .setView(ProgressBar(this))
            .setCancelable(false)
            .show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        super.onDestroy()
    }
}
