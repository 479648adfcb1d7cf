/*
 * Carries the digital payment provider name, with Google Pay data that stays null unless supplied.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models

import io.mitavik.repo.payments.models.digitalpayments.gpay.GooglePayData

data class DigitalPayPaymentInfoWT(
    val provider: String,
    val googlePayData: GooglePayData? = null
)
