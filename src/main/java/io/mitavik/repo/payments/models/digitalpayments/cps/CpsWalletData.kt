/*
 * Identifies one CPS wallet by its type and UUID strings, both required.
 */
package io.mitavik.repo.payments.models.digitalpayments.cps

data class CpsWalletData(
    val WalletType: String,
    val WalletUuid: String,
)
