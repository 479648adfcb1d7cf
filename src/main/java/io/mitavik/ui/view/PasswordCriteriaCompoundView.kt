/*
 * A vertical layout that holds five password-rule rows and colours each row red with a not-met
 * icon or dark grey with a met icon. Callers either pass raw text to onTextChanged, which
 * validates it with PasswordValidator, or pass a finished VerifiedPasswordState to setErrorField.
 * The binding is created at construction, rebound from the first child on attach and cleared on
 * detach, so recolouring works only while the view is attached.
 */
package io.mitavik.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import io.mitavik.ui.R
import io.mitavik.ui.databinding.PasswordRulesViewBinding
import io.mitavik.utils.functions.GuardHolder2
import io.mitavik.utils.validators.PasswordValidator
import io.mitavik.utils.validators.VerifiedPasswordState

/**
 * Checks the password rules based on [PasswordValidator] and display the user which criteria is met and which is not.
 */
class PasswordCriteriaCompoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var _binding: PasswordRulesViewBinding? = null
    /**
     * This throws while detached, because the binding is cleared then; it is bound again on
     * attach.
     */
    private val binding get() = _binding!!

    init {
        initWith(context)
    }

    private fun initWith(context: Context) {
        // Inflating with attachToParent true adds the rows to this view; onAttachedToWindow later
        // binds again from its first child.
        _binding = PasswordRulesViewBinding.inflate(LayoutInflater.from(context), this, true)
        orientation = VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reuses the child already present instead of inflating again, so reattaching never
        // duplicates the rows.
        _binding = PasswordRulesViewBinding.bind(getChildAt(0))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Any later onTextChanged or setErrorField call fails until the view is attached again.
        _binding = null
    }

    /**
     * Validates and recolours in one step; for example, a password that lacks only a digit leaves
     * just the number row red.
     */
    fun onTextChanged(password: String) = setErrorField(PasswordValidator.verifyPassword(password))

    /** Recolours the rule rows from a validation already made. */
    fun setErrorField(field: VerifiedPasswordState) {
        val validationResponse = field

        setRuleColorAndDrawable(
            validationResponse.isHasCorrectLength,
            binding.passwordRulesLength
        )
        setRuleColorAndDrawable(
            validationResponse.isHasUpperCase,
            binding.passwordRulesUppercase
        )
        setRuleColorAndDrawable(
            validationResponse.isHasLowerCase,
            binding.passwordRulesLowercase
        )
        setRuleColorAndDrawable(
            validationResponse.isHasDigits,
            binding.passwordRulesNumber
        )
        setRuleColorAndDrawable(
            validationResponse.isHasSpecialCharacters,
            binding.passwordRulesSpecial
        )
    }

    /**
     * A false rule gives red text and the not-met start drawable, and a true rule gives dark grey
     * text and the met drawable; either way, any earlier start drawable is replaced.
     */
    private fun setRuleColorAndDrawable(rule: Boolean, view: TextView) {
        val context = this.context
        val resources = this.resources
        // Leaves the row unchanged when either the context or the resources are null.
        if (context != null && resources != null) {
            GuardHolder2(context, resources).let {
                if (!rule) {
                    view.setTextColor(this.resources.getColor(R.color.no_parking_red, this.context.theme))
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_password_rule_notmet,
                        0,
                        0,
                        0
                    )
                } else {
                    view.setTextColor(this.resources.getColor(R.color.dark_grey, this.context.theme))
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_password_rule_met,
                        0,
                        0,
                        0
                    )
                }
            }
        }
    }
}
