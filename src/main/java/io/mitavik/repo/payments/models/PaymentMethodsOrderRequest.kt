/*
 * Body for setPaymentMethodsOrder, giving each billing method's id, sort position and preferred
 * flag.
 */
package io.mitavik.repo.payments.models

import com.google.gson.annotations.SerializedName

class PaymentMethodsOrderRequest {
    var paymentMethodOrder: List<BillingMethod> = arrayListOf()

    class BillingMethod {
        var sortOrder = 0
        var billingMethodId = 0

        // Without this annotation Gson would write the backing field name isPreferred.
        @SerializedName("preferred")
        var isPreferred = false
    }
}
