/*
 * Frame holding the registration layout, whose sign-in and create-account controls report clicks
 * to a RegistrationViewListener.
 */
package com.mitavik.android.client.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mitavik.android.client.databinding.RegistrationViewBinding

class RegistrationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: RegistrationViewBinding =
        RegistrationViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Neither control responds until this is called, and calling it again replaces both handlers.
     */
    fun setListener(registrationViewListener: RegistrationViewListener) {
        binding.login.setOnClickListener { registrationViewListener.onSignIn() }
        binding.createAccount.setOnClickListener { registrationViewListener.onCreateAccount() }
    }

    interface RegistrationViewListener {
        fun onSignIn()
        fun onCreateAccount()
    }
}
