/*
 * Shows the Google Pay sheet and reads back what it returns. `update` asks `GPayUtils` for a
 * payment-data task, and `AutoResolveHelper` resolves that task against the activity. The sheet's
 * answer then arrives in the activity's result callback under `LOAD_PAYMENT_DATA_REQUEST_CODE`.
 * The caller must pass that result's code and intent to `parseResult`.
 */
package io.mitavik.repo.payments.util

import android.app.Activity
import android.content.Intent
import com.google.android.gms.wallet.AutoResolveHelper
import io.mitavik.api.utils.APIResult
import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo
import io.mitavik.utils.loading.Error

/**
 * The Google Pay sheet through [GPayUtils]; its answer comes back to the activity under
 * [GPayUtils.LOAD_PAYMENT_DATA_REQUEST_CODE].
 */
class GPayUtilsWrapper(
    private val gPayUtils: GPayUtils,
    private val activity: Activity,
) : GpaySheetProvider {

    override fun update(gpayAmount: String?, countryCode: String?, creditCards: List<String>) {
        // A null amount falls back to `MIN_PRICE_VALUE`. The currency is always
        // `DEFAULT_CURRENCY_CODE`.
        val task = gPayUtils.loadPaymentRequest(
            gpayAmount ?: GPayUtils.MIN_PRICE_VALUE,
            GPayUtils.DEFAULT_CURRENCY_CODE,
            creditCards,
        )
        AutoResolveHelper.resolveTask(task, activity, GPayUtils.LOAD_PAYMENT_DATA_REQUEST_CODE)
    }

    override fun parseResult(resultCode: Int, data: Intent?): APIResult<DigitalPayPaymentInfo> =
        when (resultCode) {
            // `RESULT_OK` with no intent gives a result with neither success nor error.
            Activity.RESULT_OK -> APIResult(success = data?.let { GPayUtils.handlePaymentSuccess(it) })
            AutoResolveHelper.RESULT_ERROR -> {
                val status = AutoResolveHelper.getStatusFromIntent(data)
                // With no status in the intent, the code becomes the text "null" and the message
                // is empty.
                APIResult(error = Error(status?.statusCode.toString(), status?.statusMessage.orEmpty()))
            }
            else -> APIResult()
        }
}
