/*
 * Prepares the payment and vehicle sections of a BookReservationEventFragment for an event
 * reservation. It loads the user's vehicles and billing methods from parkViewModel, then observes
 * the payment options for the selected venue lot and sets up billing and the checkout state from
 * them. Finally, on the main thread, it picks and shows a vehicle and copies that vehicle into the
 * active request. parkViewModel.selectedVenueEventLot must be set first, or the non-null assertion
 * throws. Both the observer and the vehicle step call updateCheckoutState, so whichever runs last
 * decides the state.
 */
package com.mitavik.android.client.fragment

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.mitavik.android.client.R
import com.mitavik.android.client.fragment.payments.PaymentsBottomSheet
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.ui.extensions.safelyNavigate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BookReservationEventFragment.loadVenueData() {
    val vehicles: List<Vehicle> = parkViewModel.getRepoVehicles()
    val billingMethods: List<BillingMethod> = parkViewModel.getRepoBillingMethods()
    val venueLotData = parkViewModel.selectedVenueEventLot!!

    // The observer is bound to viewLifecycleOwner, so it stops when the fragment's view is
    // destroyed. It runs again on every emission.
    parkViewModel.geVenueLotPaymentOptions(venueLotData.id.toInt().toString()).observe(viewLifecycleOwner, { paymentOptions ->
        paymentOptions.success?.let { response ->
            parkViewModel.paymentOptionsResponse = response
            if (billingMethods.isNotEmpty()) {
                if (parkViewModel.selectedBillingMethod == null) {
                    // An earlier choice is kept; only a missing selection falls back to the first
                    // billing method.
                    parkViewModel.selectedBillingMethod = billingMethods.first()
                }
                // The chosen method is checked against the lot's payment options: if allowed,
                // billing is shown and checkout becomes READY, otherwise BLOCKED.
                if (PaymentUtils.paymentAllowed(parkViewModel.paymentOptionsResponse, parkViewModel.selectedBillingMethod)) {
                    binding.paymentSection.setupBillingInfo(parkViewModel.selectedBillingMethod!!)
                    updateCheckoutState(CheckoutState.READY)
                } else {
                    binding.paymentSection.paymentNotAllowed()
                    updateCheckoutState(CheckoutState.BLOCKED)
                }
                binding.paymentSection.setOnClickListener {
                    // Each tap builds a new sheet and replaces the reference held in
                    // paymentsBottomSheet.
                    paymentsBottomSheet = PaymentsBottomSheet(this, object : PaymentsBottomSheet.ClickSaveAndContinue {
                        // Nothing to do on save and continue here
                        override fun onClick() {
                        }
                    })
                    activity?.let { paymentsBottomSheet?.show(it.supportFragmentManager, "payment bottom sheet") }
                }
            } else {
                // With no billing methods, a tap opens the payment graph with paymentMode 0 and
                // the loaded payment options.
                binding.paymentSection.setOnClickListener {
                    val bundle = bundleOf("paymentMode" to 0, "paymentOptions" to parkViewModel.paymentOptionsResponse)
                    findNavController().safelyNavigate(R.id.payment_graph, bundle)
                }
            }
        }

        // The error is checked separately from success, so one emission could both configure
        // payment and show a toast.
        paymentOptions.error?.let { error ->
            zoneViewModel.value.toastLiveData.value = error.message
        }
    })


    // The current selection is read before the switch to the main thread.
    val selectedVehicle: Vehicle? = parkViewModel.selectedVehicle

    withContext(Dispatchers.Main) {
        when {
            // With no vehicles, the user is prompted to add one, and both the button and checkout
            // are blocked.
            vehicles.isEmpty() -> {
                binding.vehicleSection.setAddVehicle()
                binding.buttonBookReservation.isEnabled = false
                updateCheckoutState(CheckoutState.BLOCKED)
            }

            selectedVehicle == null -> {
                // Vehicles [A, B(default)] give B, while [A, B] with no default gives A. first()
                // cannot throw here because the list is non-empty in this branch.
                val firstDefaultVehicle = vehicles.firstOrNull { it.default } ?: vehicles.first()
                parkViewModel.selectedVehicle = firstDefaultVehicle
                binding.vehicleSection.setVehicle(firstDefaultVehicle)
                // The active request is kept in step with the selection, so it carries both the
                // vehicle record and its id.
                parkViewModel.activeRequest.internalVehicleRecord = firstDefaultVehicle
                parkViewModel.activeRequest.vehicleId = firstDefaultVehicle.vehicleId
            }

            else -> {
                // An existing selection is shown as is, without checking that it is in the fetched
                // list.
                binding.vehicleSection.setVehicle(selectedVehicle)
                parkViewModel.activeRequest.internalVehicleRecord = selectedVehicle
                parkViewModel.activeRequest.vehicleId = selectedVehicle.vehicleId
            }
        }

    }

}
