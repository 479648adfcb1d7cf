/*
 * Pairs a provider string with optional CPS wallet and Google Pay data, both null by default;
 * every field is mutable.
 */
package io.mitavik.repo.payments.models.digitalpayments

import io.mitavik.repo.payments.models.digitalpayments.cps.CpsWalletData
import io.mitavik.repo.payments.models.digitalpayments.gpay.GooglePayData

data class DigitalPayPaymentInfo (
    var provider: String,
    var cpsWalletData: CpsWalletData? = null,
    var googlePayData: GooglePayData? = null
)
