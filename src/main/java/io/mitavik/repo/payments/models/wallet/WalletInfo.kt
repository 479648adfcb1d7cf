/*
 * Describes a wallet billing method as a CardInfo subtype that always reports the WALLET payment
 * type, adding holder names, a string-keyed address map, a balance and a replenishment amount,
 * with Gson names matching the properties.
 */
package io.mitavik.repo.payments.models.wallet

import com.google.gson.annotations.SerializedName

import io.mitavik.repo.payments.models.billing.CardInfo
import io.mitavik.repo.payments.models.billing.PaymentInfo

import java.math.BigDecimal
import java.util.HashMap

class WalletInfo : CardInfo()
{
    @SerializedName("firstname") var firstname: String? = null
    @SerializedName("lastname") var lastname: String? = null
    @SerializedName("walletAddress") var walletAddress:HashMap<String, String>? = null
    var balance: BigDecimal? = null
    @SerializedName("replenishmentAmount") var replenishmentAmount: BigDecimal? = null

    override fun getPaymentType(): PaymentInfo.PaymentType {
        return PaymentInfo.PaymentType.WALLET
    }
}
