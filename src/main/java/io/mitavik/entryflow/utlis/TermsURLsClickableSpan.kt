package io.mitavik.entryflow.utlis

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.StringField

/**
 * Opens the configured terms and conditions URL when the link is tapped.
 */
class TermsURLsClickableSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        widget.context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(ConfigBehavior.getStringField(StringField.URL_TERMS_AND_CONDITIONS)))
        )
    }
}
