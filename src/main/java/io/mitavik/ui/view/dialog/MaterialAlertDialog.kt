/*
 * Shows an alert dialog whose title, message and button texts come from fragment arguments that
 * newInstance packs from an AlertDialogStrings. onCreateDialog inflates the binding, fills it
 * through setDialog, then wraps its root in an AlertDialog. Button clicks go to a
 * CallbacksListener, and onDestroyView clears both the binding and the listener.
 */
package io.mitavik.ui.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import io.mitavik.ui.databinding.MaterialAlertDialogBinding
import io.mitavik.utils.functions.GuardHolder3

class MaterialAlertDialog : DialogFragment() {

  private var _binding: MaterialAlertDialogBinding? = null
  private var _callbacksListener: CallbacksListener? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The binding must exist before setDialog runs, because setDialog writes only through _binding
    // and does nothing while it is null.
    _binding = MaterialAlertDialogBinding.inflate(LayoutInflater.from(context))
    setDialog (
      arguments?.getString("titleString"),
      arguments?.getString("messageString"),
      arguments?.getString("positiveString"),
      arguments?.getString("negativeString"),
      )
    val builder = AlertDialog.Builder(requireActivity())
    builder.setView(_binding!!.root)
    return builder.create()
  }

  fun setDialog (
    titleString: String?, messageString: String?, positiveString: String?, negativeString: String?){
      // Nothing is filled unless title, message and positive text are all present, so the dialog's
      // views keep their defaults otherwise.
      if (titleString != null && messageString!= null && positiveString!= null){
        GuardHolder3(titleString, messageString, positiveString).let {  (title, message, positiveText) ->
          _binding?.titleTextview?.text = title
          _binding?.bodyTextview?.text = message
          _binding?.primaryButton?.text = positiveText
          if (negativeString != null) {
            _binding?.secondaryButton?.text = negativeString
          } else {
            _binding?.secondaryButton?.visibility = View.GONE
          }
        }
        // This covers a listener set before the binding existed, when setCallbacksListener's own
        // setupOnclick call found no buttons.
        if (_callbacksListener != null) setupOnclick()
      }

  }

  private fun setupOnclick(){
    _binding?.primaryButton?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        _callbacksListener?.onPositiveButtonClicked()
      }
    })
    _binding?.secondaryButton?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        _callbacksListener?.onNegativeButtonClicked()
      }
    })
  }

  /**
   * Called before onCreateDialog, setupOnclick is a no-op and the clicks are wired later by
   * setDialog.
   */
  fun setCallbacksListener(callbacksListener: CallbacksListener) {
    _callbacksListener = callbacksListener
    setupOnclick()
  }

  override fun onDestroyView() {
    _binding = null
    _callbacksListener = null
    super.onDestroyView()
  }

  companion object {

    fun newInstance (alertDialogStrings: AlertDialogStrings): MaterialAlertDialog {
      // These keys must match the ones onCreateDialog reads back.
      val bundle = bundleOf(
        "titleString" to alertDialogStrings.titleString,
        "messageString" to alertDialogStrings.messageString,
        "negativeString" to alertDialogStrings.negativeString,
        "positiveString" to alertDialogStrings.positiveString
      )
      val dialog = MaterialAlertDialog()
      dialog.arguments = bundle
      return dialog
    }
  }

}
