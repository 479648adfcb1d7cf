/*
 * Base fragment for the payment screens that share one payments view model across the payment
 * navigation graph. Subclasses call deleteBilling to ask for delete confirmation through a dialog
 * that reports back to this fragment. They call saveOrder to save the currently selected billing
 * method. saveOrder watches the returned loading state to show progress, lock buttons, report
 * errors, or confirm and leave the screen.
 */
package com.mitavik.android.client.fragment.payments

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import com.mitavik.android.client.R
import com.mitavik.android.client.fragment.AppBaseFragment

import io.mitavik.payments.PaymentsViewModel
import io.mitavik.payments.PaymentsViewModelFactory
import io.mitavik.repo.payments.PaymentInjectorUtils
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.ui.extensions.safelyPopBackStack
import io.mitavik.utils.loading.LRE

open class BasePaymentFragment : AppBaseFragment() {
    /**
     * Scoped to the payment_graph back stack entry, so every destination in that graph gets the
     * same instance. The repository-backed factory is used whenever a context exists; otherwise it
     * falls back to the no-argument factory.
     */
    protected val sharedModel: PaymentsViewModel by navGraphViewModels(R.id.payment_graph) {
        context?.run {
            val paymentRepo = PaymentInjectorUtils.getPaymentRepo(this)
            PaymentsViewModelFactory(paymentRepo)
        } ?: ViewModelProvider.NewInstanceFactory()
    }

    protected fun deleteBilling() {
        parentFragmentManager?.let { fm ->
            DeleteConfirmationDialog().apply {
                // Request code under which the dialog reports back to this fragment
                setTargetFragment(this@BasePaymentFragment, PaymentUtils.DELETE_DIALOG)
            }.show(fm, "dialog")
        }
    }

    /**
     * All views are optional, and each update uses a safe call. Nothing is saved or observed when
     * no billing method is selected in the shared model.
     */
    protected fun saveOrder(deleteButton: Button? = null, saveButton: Button? = null, loader: ProgressBar? = null) {
        sharedModel.selectedBillingMethod?.let { billingMethodSelected ->
            sharedModel.saveOrder(billingMethodSelected).observe(viewLifecycleOwner, Observer { lre ->
                if (lre.hasResult) {
                    // On success a long toast confirms the change and the screen is popped; both
                    // are skipped if the fragment has no context.
                    context?.run {
                        Toast.makeText(this, getString(R.string.payment_default_updated_message), Toast.LENGTH_LONG).show()
                        findNavController().safelyPopBackStack()
                    }
                } else {
                    when {
                        lre.hasLoadingState -> {
                            // The loader shows and both buttons are disabled only while loading.
                            // Both buttons are re-enabled when a non-loading state arrives.
                            loader?.visibility = if (lre.isLoading) View.VISIBLE else View.GONE
                            saveButton?.isEnabled = !lre.isLoading
                            deleteButton?.isEnabled = !lre.isLoading
                        }
                        lre.hasError -> context?.run {
                            Toast.makeText(this, lre.error.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            })
        }
    }
}
