/*
 * Holds the chosen billing method id and optional digital payment details.
 */
package com.mitavik.ondemand.api

import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo

data class ReservationPaymentWT(
    val selectedBillingMethodId: Int = 0,
    val digitalPaymentInfo: DigitalPayPaymentInfo?
)
