package io.mitavik.repo.payments.models.paypal

/*
    {
        "token": "EXAMPLE-TOKEN",
        "sortOrder": 1,
        "isPreferred": true
    }
 */
class PayPalRequest {
    /**
     * Request body shape. sortOrder and isPreferred default to 0 and false.
     */
    var token:String? = null
    var sortOrder:Int = 0
    var isPreferred:Boolean = false
}
