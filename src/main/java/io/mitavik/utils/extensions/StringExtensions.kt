/*
 * Small String helpers: null and blank checks, version parsing that hands off to Version, and
 * turning HTML text into a Spannable. The Spannable's links come both from the HTML anchors and
 * from the web addresses, email addresses and phone numbers that Linkify finds in the plain text.
 */
package io.mitavik.utils.extensions

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import io.mitavik.utils.versioning.Version

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun String?.isNotNullOrBlank(): Boolean = isNullOrBlank().not()

fun String.parseVersion(): Version {
    return Version.parseVersion(this)
}

fun String.strictParseVersion(): Version {
    return Version.strictParseVersion(this)
}

fun String.toSpannableWithHtmlAndAutoLink(): Spannable {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // FROM_HTML_MODE_COMPACT separates block-level elements with single line breaks instead of
        // blank lines.
        val spanned: Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
        val spannable: Spannable = SpannableString.valueOf(spanned)
        Linkify.addLinks(spannable, Linkify.ALL)
        // When its mask is nonzero, Linkify.addLinks removes the URLSpans already on the text. So
        // the anchors are read back from the parsed Spanned and set again at their original ranges
        // and flags.
        val spans: Array<URLSpan> = spanned.getSpans(0, spanned.length, URLSpan::class.java)
        for (span in spans) {
            spannable.setSpan(
                span,
                spanned.getSpanStart(span),
                spanned.getSpanEnd(span),
                spanned.getSpanFlags(span)
            )
        }
        spannable
    } else {
        // Below API 24 only the single-argument overload is available
        @Suppress("DEPRECATION")
        val spanned: Spanned = Html.fromHtml(this)
        val spannable: Spannable = SpannableString.valueOf(spanned)
        Linkify.addLinks(spannable, Linkify.ALL)
        // As above, the HTML anchors are restored after Linkify has run.
        val spans: Array<URLSpan> = spanned.getSpans(0, spanned.length, URLSpan::class.java)
        for (span in spans) {
            spannable.setSpan(
                span,
                spanned.getSpanStart(span),
                spanned.getSpanEnd(span),
                spanned.getSpanFlags(span)
            )
        }
        spannable
    }
}

/**
 * The value as a query parameter: a blank value becomes null, so Retrofit leaves it out.
 */
fun String.toRequestParam(): String? = takeIf { it.isNotBlank() }
