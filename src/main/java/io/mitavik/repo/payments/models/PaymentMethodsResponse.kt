/*
 * Holder for an account's cards, wallet and PayPal entry; each field stays null unless it is set,
 * for example when a response leaves it out.
 */
package io.mitavik.repo.payments.models

import io.mitavik.repo.payments.models.billing.CardInfo
import io.mitavik.repo.payments.models.paypal.PayPal
import io.mitavik.repo.payments.models.wallet.WalletInfo

class PaymentMethodsResponse {
    var cards: ArrayList<CardInfo>? = null
    var wallet: WalletInfo? = null
    var payPal: PayPal? = null
}
