/*
 * Inputs the overview view model accepts; only reloading user data exists.
 */
package io.mitavik.settings.account.ui.overview

sealed class AccountSettingsOverviewViewActions {

    object ReloadUserData : AccountSettingsOverviewViewActions()
}
