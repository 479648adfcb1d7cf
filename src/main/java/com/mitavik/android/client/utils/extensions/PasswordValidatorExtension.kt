/*
 * Marks one password-rule line as met or unmet: met gives dark grey text and the met icon at the
 * start edge, unmet gives red text and the not-met icon.
 */
package com.mitavik.android.client.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.widget.TextView
import com.mitavik.android.client.R
import io.mitavik.utils.validators.PasswordValidator

fun PasswordValidator.setRuleColorAndDrawable(
    rule: Boolean,
    view: TextView?,
    resources: Resources?,
    context: Context?
) {
    // Without both context and resources no themed colour can be resolved, so the view keeps its
    // current look.
    if ((context == null || resources == null)) {
        return
    }
    if (!rule) {
        view?.setTextColor(resources.getColor(R.color.no_parking_red, context.theme))
        view?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_password_rule_notmet,
            0,
            0,
            0
        )
    } else {
        view?.setTextColor(resources.getColor(R.color.dark_grey, context.theme))
        view?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_password_rule_met,
            0,
            0,
            0
        )
    }
}
