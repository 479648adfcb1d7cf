/*
 * Gson-mapped billing method that can hold a card, a prepaid wallet, PayPal or a CPS wallet, and
 * turns whichever one is set into a display label. getBillingDescription chooses the label from
 * the filled sub-object or from billingType, and calls showPMWalletAmount to decide which wallet
 * amount to show. The class is Java-serializable.
 */
package io.mitavik.repo.payments.models.billing

import android.content.res.Resources

import com.google.gson.annotations.SerializedName

import io.mitavik.repo.payments.R
import io.mitavik.repo.payments.models.digitalpayments.cps.CPSWallet
import io.mitavik.repo.payments.models.paypal.PayPal
import io.mitavik.repo.payments.models.wallet.WalletInfo

import java.io.Serializable
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

open class BillingMethod : Serializable {
    @SerializedName("billingMethodId")
    var billingMethodId = 0

    @SerializedName("billingType")
    var billingType = ""

    @SerializedName("creditCard")
    var creditCard: CardInfo? = null

    @SerializedName("wallet")
    var wallet: WalletInfo? = null

    /**
     * The field is transient, so Gson and Java serialization skip it; it is only set in code and
     * is used as the label when billingMethodId is 0.
     */
    @Transient
    var description = ""

    @SerializedName("sortOrder")
    var sortOrder = 0

    @SerializedName("effectiveOrder")
    var effectiveOrder: Int? = null
    /**
     * With no annotation, Gson uses the field name preferred.
     */
    var preferred = false

    @SerializedName("payPal")
    var payPal: PayPal? = null

    var cpsWallet: CPSWallet? = null

    /**
     * billingType is matched against these strings ignoring case, so "googlepay" still counts as
     * GOOGLE_PAY.
     */
    enum class Types(val type: String) {
        CREDIT_TYPE("Creditcard"),
        MASTERCARD_TYPE("MasterpassV7"),
        PP_TYPE("Paypal"),
        CPS_TYPE("CpsWallet"),
        APPLE_PAY("ApplePay"),
        GOOGLE_PAY("GooglePay"),
        CHASE_TYPE("ChasePay"),
        WALLET_TYPE("Prepaid"),
        SPACE_TYPE("Space")
    }

    enum class BillingType {
        PRIMARY,
        SPACER
    }

    /**
     * An id of 0 returns the stored description. With no card brand, the first non-null of wallet,
     * cpsWallet and payPal picks the label, and billingType is checked after them. With a brand,
     * the label is the masked last four digits. Every branch assigns a non-null string, and an
     * unmatched case leaves "".
     */
    fun getBillingDescription(resources: Resources): String? {
        var description: String? = ""
        if (billingMethodId != 0) {
            // Depending upon type Set values.
            if (creditCard?.cardBrand.isNullOrEmpty()) {
                if (wallet != null) {
                    // For example, an amount of 12.5 is formatted as "$12.50" and put into
                    // payment_format_balance; if there is no amount, the label stays "".
                    val format = showPMWalletAmount(wallet)
                        ?.let { NumberFormat.getCurrencyInstance(Locale.US).format(it) }
                    if (format != null) description = resources.getString(R.string.payment_format_balance, format)
                } else if (cpsWallet != null) {
                    description = "Smart Columbus Wallet"
                } else if (payPal != null) {
                    description = payPal?.name ?: "Paypal"
                } else if (billingType.equals(Types.CHASE_TYPE.type, true)) {
                    description = "Chase Pay"
                } else if (billingType.equals(Types.GOOGLE_PAY.type, true)) {
                    description = "Google Pay"
                }
            } else {
                // Brands are compared exactly, case included. Visa gets one space after the
                // asterisks, while the other brands get two.
                if (creditCard?.cardBrand == CardInfo.Brands.VISA_BRAND.brand) {
                    description = "**** ${creditCard?.last4Digits}"
                } else if (creditCard?.cardBrand == CardInfo.Brands.AMEX_BRAND.brand) {
                    description = "****  ${creditCard?.last4Digits}"
                } else if (creditCard?.cardBrand == CardInfo.Brands.MASTERCARD_BRAND.brand) {
                    description = "****  ${creditCard?.last4Digits}"
                } else if (creditCard?.cardBrand == CardInfo.Brands.DISCOVER_BRAND.brand) {
                    description = "****  ${creditCard?.last4Digits}"
                } else if (creditCard?.cardBrand == CardInfo.Brands.JCB_BRAND.brand) {
                    description = "****  ${creditCard?.last4Digits}"
                }
            }
        } else {
            description = this.description
        }
        return description
    }

    /**
     * Examples: balance 0.00 with replenishment 20 gives 20; balance 5 with replenishment 20 gives
     * 5. A zero replenishment, or either value being null, gives null.
     */
    fun showPMWalletAmount(walletInfo: WalletInfo?): BigDecimal? {
        var balanceOrReplenishAmount: BigDecimal? = null
        if (walletInfo != null) {
            val balance = walletInfo.balance
            val replenishAmount = walletInfo.replenishmentAmount
            if (balance != null && replenishAmount != null) {
                // Compared by value with signum, so 0.00 also counts as zero here.
                if (balance.signum() == 0 && replenishAmount.signum() != 0) {
                    balanceOrReplenishAmount = replenishAmount
                } else if (balance.signum() != 0 && replenishAmount.signum() != 0) {
                    balanceOrReplenishAmount = balance
                }
            }
        }
        return balanceOrReplenishAmount
    }
}
