/*
 * Save either stores the default-method choice or just goes back. Delete goes through
 * deleteBilling, whose confirmation reports back to onActivityResult. There the billing type of
 * sharedModel's selected method picks the CPS or PayPal delete, and the answer from its LiveData
 * either returns to the previous screen or shows the error. The binding is set in onCreateView and
 * must not be read before it.
 */
package com.mitavik.android.client.fragment.payments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.mitavik.android.client.databinding.FragmentDeletePaymentBinding
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.ui.extensions.safelyPopBackStack

/**
 * The payment graph's deletePayment screen, written from its callers (the list's GO_TO_DELETE for a
 * saved PayPal account or CPS wallet), its layout and the view model's deletePayPal/deleteCPS: Save
 * makes the selected method the default when checked, Delete asks to confirm and removes it.
 */
class DeletePaymentFragment : BasePaymentFragment() {

    private lateinit var binding: FragmentDeletePaymentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeletePaymentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.saveBilling.setOnClickListener {
            // Unchecked means there is nothing to save, so Save only goes back.
            if (binding.makeDefault.isChecked) {
                saveOrder(binding.deleteBilling, binding.saveBilling)
            } else {
                findNavController().safelyPopBackStack()
            }
        }
        binding.deleteBilling.setOnClickListener { deleteBilling() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PaymentUtils.DELETE_DIALOG) {
            // Any type other than CPS, including a missing selection, goes to the PayPal delete.
            val isCps = sharedModel.selectedBillingMethod?.billingType == BillingMethod.Types.CPS_TYPE.type
            (if (isCps) sharedModel.deleteCPS() else sharedModel.deletePayPal()).observe(viewLifecycleOwner) { response ->
                if (response.success != null) {
                    findNavController().safelyPopBackStack()
                }
                // Success and error are checked separately. An error keeps this screen open and
                // shows the message as a long toast, but only while the fragment still has a
                // context.
                response.error?.let { error ->
                    context?.let { Toast.makeText(it, error.message, Toast.LENGTH_LONG).show() }
                }
            }
        }
    }
}
