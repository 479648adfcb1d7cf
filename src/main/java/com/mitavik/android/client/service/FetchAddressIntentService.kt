/*
 * Reverse-geocodes one Location taken from an intent and reports the outcome to the ResultReceiver
 * carried by the same intent. onHandleIntent stores the receiver first, and every exit after the
 * intent check goes through deliverResultToReciever. That method puts a message under
 * RESULT_DATA_KEY and sends it with SUCCESS_RESULT or FAILURE_RESULT. On success, the message is
 * the locality, state code and postal code joined with ADDRESS_SEPARATOR, which is the form
 * getCityState splits.
 */
package com.mitavik.android.client.service

import android.app.IntentService
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.ResultReceiver
import java.util.Locale

class FetchAddressIntentService : IntentService("service.FetchAddressIntentService") {

    object AddressServiceConstants {
        // Package name of Address Service
        const val PACKAGE_NAME = "com.mitavik.android.client"

        const val LOCATION_DATA_EXTRA = "$PACKAGE_NAME.LOCATION_DATA_EXTRA"

        const val RECEIVER = "$PACKAGE_NAME.service.RECEIVER"

        const val RESULT_DATA_KEY = "$PACKAGE_NAME.RESULT_DATA_KEY"

        // Result has been successfully derived
        const val SUCCESS_RESULT = 0

        // Errors Encountered
        const val FAILURE_RESULT = 1

        // Max No of Address to Return
        const val MAX_RESULTS = 1

        // Separator for Address
        const val ADDRESS_SEPARATOR = "\\n"
    }

    /**
     * This is set for each intent. If the intent has no receiver, it stays null and send is
     * skipped, so results are lost.
     */
    private var receiver: ResultReceiver? = null

    override fun onHandleIntent(intent: Intent?) {
        intent ?: return
        val geocoder = Geocoder(this, Locale.getDefault())
        receiver = intent.getParcelableExtra(AddressServiceConstants.RECEIVER)

        // A missing location is reported as a failure with the same text as a geocoder exception.
        val location: Location = intent.getParcelableExtra(AddressServiceConstants.LOCATION_DATA_EXTRA)
            ?: return deliverResultToReciever(AddressServiceConstants.FAILURE_RESULT, "Address Parse Exception")

        var addressList: List<Address> = emptyList()
        // Any exception raised during the lookup, such as an I/O error, ends the request with
        // FAILURE_RESULT.
        try {
            addressList = geocoder.getFromLocation(location.latitude, location.longitude, AddressServiceConstants.MAX_RESULTS)
        } catch (ex: Exception) {
            deliverResultToReciever(AddressServiceConstants.FAILURE_RESULT, "Address Parse Exception")
            return
        }
        if (addressList.isEmpty()) {
            deliverResultToReciever(AddressServiceConstants.FAILURE_RESULT, "No Address Found")
        } else {
            val address = addressList.first()
            // Null parts become empty strings, so the message always has exactly two separators.
            // For example, a missing state gives "City\\n\\n12345".
            deliverResultToReciever(
                AddressServiceConstants.SUCCESS_RESULT,
                listOf(address.locality, address.parseStateCodeFromFullAddress(), address.postalCode).joinToString(
                    AddressServiceConstants.ADDRESS_SEPARATOR
                ) { it ?: "" }
            )
        }
    }

    private fun deliverResultToReciever(resultCode: Int, address: String) {
        val bundle: Bundle = Bundle().apply {
            putString(AddressServiceConstants.RESULT_DATA_KEY, address)
        }
        receiver?.send(resultCode, bundle)
    }
}
