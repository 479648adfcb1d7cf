/*
 * Sealed root of the overview row models, matched on each click.
 */
package io.mitavik.settings.account.ui.overview

sealed class AccountSettingsOverviewRowData
