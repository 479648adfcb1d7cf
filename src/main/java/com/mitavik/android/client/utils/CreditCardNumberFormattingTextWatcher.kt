package com.mitavik.android.client.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * Shows a card number in groups of four digits ("4111 1111 1111 1111") as it is typed; anything
 * but digits is dropped.
 */
class CreditCardNumberFormattingTextWatcher : TextWatcher {
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        val formatted = s.filter { it.isDigit() }.chunked(GROUP_SIZE).joinToString(" ")
        if (formatted != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
    }

    companion object {
        private const val GROUP_SIZE = 4
    }
}
