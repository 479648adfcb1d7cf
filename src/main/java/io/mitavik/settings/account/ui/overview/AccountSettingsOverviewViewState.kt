/*
 * Holds the email and phone number for the account overview; each defaults to null when omitted.
 */
package io.mitavik.settings.account.ui.overview

data class AccountSettingsOverviewViewState(
    val email: String? = null,
    val phoneNumber: String? = null
)
