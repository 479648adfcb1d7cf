/*
 * Maps each payment type to its key string.
 */
package io.mitavik.analytics.braze

enum class PaymentTypeString(val key: String) {
    /**
     * Each key here is written as one word, with no spaces.
     */
    PM_WALLET("MitaVikWallet"),
    PAYPAL("PayPal"),
    CPS_WALLET("CPSWallet"),
    GOOGLE_PAY("GooglePay"),
    VISA("Visa"),
    JCB("JCB"),
    MASTERCARD("MasterCard"),
    AMERICAN_EXPRESS("AmericanExpress"),
    DISCOVER("Discover");
}
