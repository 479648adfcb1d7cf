/*
 * Describes one wallet: its balance as a Double, a nickname, and its type and UUID.
 */
package io.mitavik.repo.payments.models.digitalpayments.cps

data class CpsWalletDetail (
    val balance: Double,
    val nickname: String,
    val walletType: String,
    val walletUuid: String
)
