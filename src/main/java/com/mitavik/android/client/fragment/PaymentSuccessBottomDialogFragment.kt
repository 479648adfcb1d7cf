/*
 * Shows a payment-success bottom sheet that closes itself about four seconds after the fragment is
 * created. onCreateView inflates the layout into binding. onCreate schedules the dismissal on a
 * Handler bound to the creating thread's looper. newInstance only constructs the fragment, with no
 * arguments.
 */
package com.mitavik.android.client.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.android.client.databinding.PaymentSuccessDialogBinding

import io.mitavik.utils.extensions.viewLifecycle

class PaymentSuccessBottomDialogFragment : BottomSheetDialogFragment() {

    private var binding by viewLifecycle<PaymentSuccessDialogBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentSuccessDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Handler().postDelayed({
            // The isAdded check skips dismissal once the fragment has left its activity, and any
            // exception thrown by dismiss is swallowed.
            if (this.isAdded) {
                try {
                    this.dismiss()
                } catch (ex: Exception) {
                }
            }
        }, 4000)
    }

    companion object {

        @JvmStatic
        fun newInstance(): PaymentSuccessBottomDialogFragment {
            return PaymentSuccessBottomDialogFragment()
        }
    }
}
