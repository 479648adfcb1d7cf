/*
 * Describes the password row of the account overview list, with zero elevation, a password icon
 * and an empty caption.
 */
package io.mitavik.settings.account.ui.overview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.mitavik.settings.account.R
import io.mitavik.ui.view.holders.UpdateableDataRowData
import io.mitavik.utils.utils.Text

class PasswordUpdateSettingsRow : AccountSettingsOverviewRowData(), UpdateableDataRowData<Void?> {
    /**
     * Void? can only ever hold null, so this row carries no payload.
     */
    override val data: Void? = null
    override val showAddIcon = false
    override val elevation = 0F
    override val captionText = Text.EmptyText
    @DrawableRes override val icon: Int? = R.drawable.ic_password
    @StringRes override val defaultText = R.string.update_password
}
