package com.mitavik.android.client.utils.filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a favourite zone's nickname to letters, digits and spaces; any other typed or pasted
 * character is dropped.
 */
class ZoneNicknameFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (Character.isLetterOrDigit(c) || c == ' ') kept.append(c)
        }
        // null accepts the input unchanged.
        return if (kept.length == end - start) null else kept
    }
}
