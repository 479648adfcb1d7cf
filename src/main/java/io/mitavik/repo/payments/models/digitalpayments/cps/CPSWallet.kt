/*
 * Holds a mutable list of wallet details and an error code string, plus constant string keys in
 * the companion object.
 */
package io.mitavik.repo.payments.models.digitalpayments.cps

data class CPSWallet(
    val cpsWalletDetails: MutableList<CpsWalletDetail>,
    val cpsWalletErrorCode: String
) {
    companion object {
        const val PROVIDER = "CpsWallet"
        const val WALLET_TYPE = "walletType"
        const val WALLET_UUID = "walletUuid"
    }
}
