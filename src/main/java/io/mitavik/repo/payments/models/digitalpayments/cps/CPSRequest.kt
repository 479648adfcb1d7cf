/*
 * Bundles CPS wallet user data with a provider string; both are required and read-only.
 */
package io.mitavik.repo.payments.models.digitalpayments.cps

data class CPSRequest (
    val CpsWalletUserData: CpsWalletUserData,
    val Provider: String
)
