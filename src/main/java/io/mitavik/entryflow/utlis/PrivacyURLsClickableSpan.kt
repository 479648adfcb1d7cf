package io.mitavik.entryflow.utlis

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.StringField

/**
 * Opens the configured privacy policy URL when the link is tapped.
 */
class PrivacyURLsClickableSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        widget.context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(ConfigBehavior.getStringField(StringField.URL_PRIVACY_POLICY)))
        )
    }
}
