/*
 * Shows a bottom-sheet payment confirmation that dismisses itself four seconds after the fragment
 * is created. The layout comes from view binding, and the companion adds a new instance to an
 * activity's fragment manager under a fixed tag.
 */
package io.mitavik.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.mitavik.ui.databinding.PaymentSuccessDialogBinding
import io.mitavik.utils.extensions.viewLifecycle

class PaymentSuccessBottomDialogFragment : BottomSheetDialogFragment() {

  private var binding: PaymentSuccessDialogBinding by viewLifecycle()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The delay counts from onCreate, not from display; the isAdded check and the catch skip
    // dismissing when the fragment is already removed.
    Handler().postDelayed({
      if (this.isAdded) {
        try {
          this.dismiss()
        } catch (e: Exception) {
          // the dialog may already be gone; nothing to do
        }
      }
    }, 4000)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    binding = PaymentSuccessDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  companion object {
    fun newInstance() = PaymentSuccessBottomDialogFragment()

    /**
     * Each call adds a new instance.
     */
    fun show(activity: FragmentActivity) {
      newInstance().show(activity.supportFragmentManager, "PaymentSuccessBottomDialogFragment")
    }
  }
}
