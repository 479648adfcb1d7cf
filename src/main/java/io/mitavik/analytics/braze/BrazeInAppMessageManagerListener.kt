/*
 * Handles Braze in-app message callbacks by showing every message at once and turning taps on the
 * message or on one of its buttons into an ACTION_VIEW intent for the tapped URI. The intent
 * starts from the context given to the constructor. A click callback returns true only when an
 * activity was started. It returns false when there is no URI or no activity can handle it, and
 * both cases are logged. All other callbacks do nothing.
 */
package io.mitavik.analytics.braze

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.appboy.models.IInAppMessage
import com.appboy.models.MessageButton
import com.appboy.ui.inappmessage.InAppMessageCloser
import com.appboy.ui.inappmessage.InAppMessageOperation
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener
import timber.log.Timber

class BrazeInAppMessageManagerListener(
    val context: Context
) : IInAppMessageManagerListener {

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage?): InAppMessageOperation {
        // No message is ever delayed or discarded here.
        return InAppMessageOperation.DISPLAY_NOW
    }

    override fun onInAppMessageButtonClicked(
        inAppMessage: IInAppMessage?,
        button: MessageButton?,
        inAppMessageCloser: InAppMessageCloser?
    ): Boolean {
        // The button or its URI may be null, and either one leads to the logged failure below.
        val url: Uri? = button?.uri

        if (url != null) {
            return processInAppMessage(url)
        }

        Timber.e("Error loading Braze deep link")
        return false
    }

    override fun onInAppMessageClicked(
        inAppMessage: IInAppMessage?,
        inAppMessageCloser: InAppMessageCloser?
    ): Boolean {
        val url: Uri? = inAppMessage?.uri

        if (url != null) {
            return processInAppMessage(url)
        }

        Timber.e("Error loading Braze deep link")
        return false
    }

    /**
     * Starts the activity and returns true. If no activity resolves the intent, it returns false
     * instead of crashing.
     */
    private fun processInAppMessage(url: Uri): Boolean {
        try {
        ContextCompat.startActivity(
            context,
            Intent(Intent.ACTION_VIEW, url).apply {
                // Opens in a new task, reusing an existing instance of the target on top
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            // FLAG_ACTIVITY_NEW_TASK is needed because the stored context need not
                            // be an Activity.
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                // Asks the Branch SDK to start a new session so the deep link is handled again.
                putExtra("branch_force_new_session", true)
            },
            null
        )
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "Error loading Braze deep link")
            return false
        }

        return true
    }

    override fun onInAppMessageReceived(inAppMessage: IInAppMessage?): Boolean {
        // Returns false and does no work on receipt.
        return false
    }

    override fun beforeInAppMessageViewOpened(
        inAppMessageView: View?,
        inAppMessage: IInAppMessage?
    ) {
    }

    override fun afterInAppMessageViewOpened(
        inAppMessageView: View?,
        inAppMessage: IInAppMessage?
    ) {
    }

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage?) {
    }

    override fun beforeInAppMessageViewClosed(
        inAppMessageView: View?,
        inAppMessage: IInAppMessage?
    ) {
    }

    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage?) {
    }
}
