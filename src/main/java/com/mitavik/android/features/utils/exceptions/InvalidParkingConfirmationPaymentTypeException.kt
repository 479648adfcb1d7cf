/*
 * Exception that puts the active parking request's string form into its message for payment-type
 * problems.
 */
package com.mitavik.android.features.utils.exceptions

import com.mitavik.android.client.api.ParkingActiveRequest

class InvalidParkingConfirmationPaymentTypeException(
        parkingActiveRequest: ParkingActiveRequest
) : Exception("Issue with the payment type on the request: $parkingActiveRequest")
