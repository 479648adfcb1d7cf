package io.mitavik.repo.payments.models.billing

/**
 * A payment instrument that tells which kind it is; a card unless the class says otherwise.
 */
interface PaymentInfo {
    fun getPaymentType(): PaymentType = PaymentType.CREDIT_CARD

    enum class PaymentType {
        CREDIT_CARD,
        WALLET,
    }
}
