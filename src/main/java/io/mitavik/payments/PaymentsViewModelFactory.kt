/*
 * Creates a PaymentsViewModel around the given PaymentRepo for whatever class is requested. The
 * cast to T is unchecked because modelClass is never consulted.
 */
package io.mitavik.payments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.mitavik.repo.payments.PaymentRepo

/**
 * Factory for [PaymentsViewModel]
 */
class PaymentsViewModelFactory(
    private val paymentRepo: PaymentRepo
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PaymentsViewModel(paymentRepo) as T
}
