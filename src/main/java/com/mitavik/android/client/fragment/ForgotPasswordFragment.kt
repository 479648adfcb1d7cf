/*
 * Lets a user request a password reset email for the address typed into the form. The submit click
 * passes the text to parkViewModel.resetPassword, then disables the button and hides the keyboard.
 * The callback either shows a confirmation snackbar or re-enables the button and shows a generic
 * error toast.
 */
package com.mitavik.android.client.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentForgotPasswordContentBinding
import com.mitavik.android.client.interfaces.ForgotPasswordCallback

import io.mitavik.utils.extensions.viewLifecycle

@Suppress("deprecation")
class ForgotPasswordFragment : BaseOnboardingFragment() {
    var binding: FragmentForgotPasswordContentBinding by viewLifecycle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentForgotPasswordContentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button is disabled right after the request is sent, so repeated taps cannot send
        // more requests until onError re-enables it; after success it stays disabled.
        binding.passwordInclude.submitPasswordReset.setOnClickListener { clickedView ->
            parkViewModel.resetPassword(binding.passwordInclude.emailForgotPassword.text.toString(), object : ForgotPasswordCallback {
                override fun onSuccess() {
                    if (!isAdded) return
                    // The field is read again when the reply arrives, so if it has been cleared in
                    // the meantime no confirmation appears.
                    if (binding.passwordInclude.emailForgotPassword.text.toString().isNotEmpty() && clickedView != null) {
                        val text = getString(R.string.password_reset_sent)
                        if (text != null) {
                            Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onError(error: String) {
                    if (!isAdded) return
                    binding.passwordInclude.submitPasswordReset.isEnabled = true
                    activity?.let {
                        // The error text from the callback is not shown; the user only sees the
                        // generic message.
                        Toast.makeText(it.applicationContext, getString(R.string.error_generic_something_wrong), Toast.LENGTH_LONG).show()
                    }
                }
            })

            binding.passwordInclude.submitPasswordReset.isEnabled = false
            removeKeyboard()
        }
    }

    /**
     * Hides the soft keyboard using the email field's window token; does nothing when there is no
     * activity or no input service.
     */
    fun removeKeyboard() {
        val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.hideSoftInputFromWindow(binding.passwordInclude.emailForgotPassword.windowToken, 0)
    }
}
