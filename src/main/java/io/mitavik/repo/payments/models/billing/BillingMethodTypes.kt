/*
 * Maps the server's billing method type strings to enum entries by exact, case-sensitive string
 * comparison.
 */
package io.mitavik.repo.payments.models.billing

enum class BillingMethodTypes(
    val type: String
) {
    CREDIT_TYPE(type = "Creditcard"),
    PP_TYPE(type = "Paypal"),
    APPLE_PAY(type = "ApplePay"),
    GOOGLE_PAY(type = "GooglePay"),
    WALLET_TYPE(type = "Prepaid"),
    SPACE_TYPE(type = "Space");

    companion object {
        fun toTypes(type: String): BillingMethodTypes {
            return when (type) {
                CREDIT_TYPE.type -> CREDIT_TYPE
                PP_TYPE.type -> PP_TYPE
                APPLE_PAY.type -> APPLE_PAY
                GOOGLE_PAY.type -> GOOGLE_PAY
                WALLET_TYPE.type -> WALLET_TYPE
                // Unknown strings, including a lower-case "creditcard", fall back to SPACE_TYPE,
                // the same result as "Space".
                SPACE_TYPE.type -> SPACE_TYPE
                else -> SPACE_TYPE
            }
        }
    }
}
