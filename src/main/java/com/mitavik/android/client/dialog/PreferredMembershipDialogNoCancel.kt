/*
 * Shows one membership benefit's redemption details in a dialog with a single OK button.
 * newInstance packs the seven strings of AlertDialogStrings into the fragment's arguments under
 * fixed keys. onCreateDialog reads them back by the same keys to fill the inflated layout. An OK
 * click notifies an optional listener and then dismisses the dialog.
 */
package com.mitavik.android.client.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import coil.load
import com.mitavik.android.client.databinding.PreferredMembershipDialogNoCancelBinding

/** The redeem dialog of a membership benefit: picture, title, offer end, redeem text, code and url, one OK button. */
class PreferredMembershipDialogNoCancel : DialogFragment() {

    /**
     * Kept only on this instance, not in the arguments. A fragment recreated by the system
     * therefore has no listener until setCallbacksListener is called again, and the OK button then
     * just dismisses.
     */
    private var callbacksListener: CallbacksListener? = null

    data class AlertDialogStrings(
        val imageUrl: String?,
        val title: String?,
        val offer: String?,
        val redeemDescription: String?,
        val redeemCode: String?,
        val redeemUrl: String?,
        val positiveString: String?
    )

    interface CallbacksListener {
        fun onPositiveButtonClicked()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = PreferredMembershipDialogNoCancelBinding.inflate(LayoutInflater.from(context))
        // Throws IllegalStateException if arguments were never set, so create this dialog through
        // newInstance.
        val args = requireArguments()
        binding.pic.load(args.getString("imageUrl"))
        binding.title.text = args.getString("title")
        binding.offer.text = args.getString("offer")
        binding.redeemDescription.text = args.getString("redeemDescription")
        binding.redeemCode.text = args.getString("redeemCode")
        binding.redeemUrl.text = args.getString("redeemUrl")
        binding.okBtnCustomAlertDialog.text = args.getString("positiveString")
        binding.okBtnCustomAlertDialog.setOnClickListener {
            // The listener runs first and dismiss follows; a null listener means the click only
            // closes the dialog.
            callbacksListener?.onPositiveButtonClicked()
            dismiss()
        }
        return AlertDialog.Builder(requireActivity()).setView(binding.root).create()
    }

    fun setCallbacksListener(listener: CallbacksListener) {
        callbacksListener = listener
    }

    companion object {
        fun newInstance(strings: AlertDialogStrings): PreferredMembershipDialogNoCancel {
            val dialog = PreferredMembershipDialogNoCancel()
            // These keys must match the getString keys in onCreateDialog; null fields are stored
            // as null and read back as null.
            dialog.arguments = bundleOf(
                "imageUrl" to strings.imageUrl,
                "title" to strings.title,
                "offer" to strings.offer,
                "redeemDescription" to strings.redeemDescription,
                "redeemCode" to strings.redeemCode,
                "redeemUrl" to strings.redeemUrl,
                "positiveString" to strings.positiveString
            )
            return dialog
        }
    }
}
