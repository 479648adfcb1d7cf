/*
 * Describes the email row of the account overview list, carrying a nullable email string with zero
 * elevation, an email icon and an empty caption.
 */
package io.mitavik.settings.account.ui.overview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.mitavik.settings.account.R
import io.mitavik.ui.view.holders.UpdateableDataRowData
import io.mitavik.utils.utils.Text

class EmailUpdateSettingsRow(
    override val data: String?
) : AccountSettingsOverviewRowData(), UpdateableDataRowData<String?> {
    /**
     * Unlike the password row, this row turns the add icon flag on.
     */
    override val showAddIcon = true
    override val elevation = 0F
    override val captionText = Text.EmptyText
    @DrawableRes override val icon: Int? = R.drawable.ic_email
    @StringRes override val defaultText = R.string.add_email
}
