/*
 * Edits a wallet's reload amount and deletes the wallet. The amount field is prefilled from the
 * navigation argument and suggests preset amounts from a string array. Saving sends the parsed
 * amount through the shared model. On success, saveDefault either calls saveOrder or pops back.
 * Deleting opens a confirmation dialog that targets this fragment with the DELETE_DIALOG request
 * code, and a result carrying that code starts the delete, which pops back on success or shows the
 * error in a toast.
 */
package com.mitavik.android.client.fragment.payments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentPaymentEditWalletBinding
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.ui.extensions.safelyPopBackStack

class EditPaymentWalletFragment : BasePaymentFragment() {

    private val args: EditPaymentWalletFragmentArgs by navArgs()
    /**
     * Set in onCreateView, so every later use of the views depends on that having run first.
     */
    lateinit var binding: FragmentPaymentEditWalletBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPaymentEditWalletBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // get amount list and add as edittext items
        val adapter: ArrayAdapter<String>?
        if (context != null) {
            val resources: Array<String> = context!!.resources.getStringArray(R.array.wallet_load_amounts)
            adapter = ArrayAdapter<String>(context!!, R.layout.dropdown_menu_popup_item, resources)
        } else {
            adapter = null
        }

        binding.loadAmount.setText(args.reloadAmount.toString())
        binding.loadAmount.setAdapter(adapter)

        binding.save.setOnClickListener {
            saveWallet()
        }

        binding.delete.setOnClickListener {
            val dialogFragment = DeleteConfirmationDialog()
            // This request code is what onActivityResult matches to start the delete.
            dialogFragment.setTargetFragment(this, PaymentUtils.DELETE_DIALOG)
            dialogFragment.show(parentFragmentManager, "dialog")
        }
    }

    private fun deleteWallet() {
        // Success and error are checked separately on each emission, so one response can both pop
        // back and show a toast.
        sharedModel.deleteWallet().observe(viewLifecycleOwner) { response ->
            if (response.success != null) {
                findNavController().safelyPopBackStack()
            }

            val error = response.error
            if (error != null) {
                Toast.makeText(context, error.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun saveWallet() {
        // An empty field does nothing: no progress is shown and no request is made.
        if (!binding.loadAmount.text.isNullOrEmpty()) {
            showLoadingDialog()
            // The text is parsed as a Double, for example "50" becomes 50.0.
            sharedModel.updateWalletReloadAmount(binding.loadAmount.text.toString().toDouble()).observe(viewLifecycleOwner) { response ->
                if (response.success != null) {
                    saveDefault()
                }

                val error = response.error
                if (error != null) {
                    context?.let {
                        Toast.makeText(it, error.message, Toast.LENGTH_SHORT)
                            .show()
                        dismissLoadingDialog()
                    }
                }
            }
        }
    }

    private fun saveDefault() {
        // saveOrder runs only when a billing method is selected and makeDefault is checked; both
        // other cases pop back.
        if (sharedModel.selectedBillingMethod != null) {
            if (binding.makeDefault.isChecked) {
                saveOrder()
            } else {
                findNavController().safelyPopBackStack()
            }
        } else {
            findNavController().safelyPopBackStack()
        }
    }

    private fun showLoadingDialog() {
        binding.editWalletProgress.visibility = View.VISIBLE
    }

    private fun dismissLoadingDialog() {
        binding.editWalletProgress.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the request code is compared; resultCode and data are not read.
        if (requestCode == PaymentUtils.DELETE_DIALOG) {
            deleteWallet()
        }
    }
}
