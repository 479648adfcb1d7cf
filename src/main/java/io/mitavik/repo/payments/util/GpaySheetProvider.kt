package io.mitavik.repo.payments.util

import android.content.Intent
import io.mitavik.api.utils.APIResult
import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo

/**
 * Opens the Google Pay sheet for a purchase and reads what it hands back.
 */
interface GpaySheetProvider {
    /**
     * Opens the sheet for the amount (null when the price is only known later) with the card
     * brands the location accepts.
     */
    fun update(gpayAmount: String?, countryCode: String?, creditCards: List<String>)

    /**
     * The payment data of a paid sheet, the error of a failed one, or neither when it was closed.
     */
    fun parseResult(resultCode: Int, data: Intent?): APIResult<DigitalPayPaymentInfo>
}
