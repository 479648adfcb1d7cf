/*
 * Turns each extension state from the view model into changes on ExtendConfirmationFragment: the
 * loader, a toast message, or one of three confirmation items the fragment holds as fields. Each
 * item state replaces only its own field, so the time, price and payment rows build up as their
 * states arrive, in any order. After every handled state, the fragment's confirmation list is
 * rebuilt from those fields and handed to its adapter.
 */
package com.mitavik.android.client.fragment.ondemand.confirmation

import androidx.lifecycle.Observer
import com.mitavik.android.client.R
import com.mitavik.android.client.fragment.ondemand.confirmation.items.ConfirmationItem
import com.mitavik.android.client.fragment.ondemand.confirmation.items.DurationConfirmationItem
import com.mitavik.android.client.fragment.ondemand.confirmation.items.PaymentConfirmationItem
import com.mitavik.android.client.fragment.ondemand.confirmation.items.PriceConfirmationItem
import com.mitavik.ondemand.confirmation.extend.ExtendConfirmationViewModel.ExtendConfirmationUiState

/**
 * Shows the extension's states on its confirmation screen: the added time, price and payment
 * rows, the loader, errors, and the parking sessions once the extended session is back.
 */
internal class UiStateObserver(
    private val fragment: ExtendConfirmationFragment
) : Observer<ExtendConfirmationUiState> {
    override fun onChanged(value: ExtendConfirmationUiState) {
        // With the fragment detached there is no context for the strings, so the state is dropped
        // and the fragment is left untouched.
        val context = fragment.context ?: return
        when (value) {
            is ExtendConfirmationUiState.Loading ->
                if (value.boolean) fragment.showLoadingDialog() else fragment.dismissLoadingDialog()
            is ExtendConfirmationUiState.SetupDuration -> fragment.addedTimeConfirmationItem =
                DurationConfirmationItem(
                    title = context.getString(R.string.added_time),
                    // already formatted for reading: the message carries it
                    parkingStopTimeLocal = null,
                    durationInMinutes = value.durationInMinutes,
                    message = context.getString(R.string.parking_ends_msg, value.simpleDateFormat),
                    context = context
                )
            is ExtendConfirmationUiState.PriceSuccess -> fragment.priceConfirmationItem =
                PriceConfirmationItem(context, null, value.priceDetail, "")
            is ExtendConfirmationUiState.SetInternalPaymentMethod -> fragment.paymentConfirmationItem =
                PaymentConfirmationItem(value.billingMethod, title = context.getString(R.string.title_payment_method))
            is ExtendConfirmationUiState.ActiveSuccess -> NavigateToParkingSessionRunnable(fragment).run()
            is ExtendConfirmationUiState.Error -> {
                // The loader is dismissed first so that an open loader does not stay over the
                // screen once the request has failed.
                fragment.dismissLoadingDialog()
                fragment.zoneViewModel.value.toastLiveData.value = value.message
            }
            else -> return
        }
        // The list is rebuilt even for Loading and Error, which change no item. The order is
        // always added time, price, then payment, and any item not yet set is left out; for
        // example, after only SetupDuration and PriceSuccess the list holds two rows.
        fragment.confirmations = ArrayList<ConfirmationItem>().apply {
            fragment.addedTimeConfirmationItem?.let { add(it) }
            fragment.priceConfirmationItem?.let { add(it) }
            fragment.paymentConfirmationItem?.let { add(it) }
        }
        fragment.confirmationAdapter?.confirmationItems = fragment.confirmations
    }
}
