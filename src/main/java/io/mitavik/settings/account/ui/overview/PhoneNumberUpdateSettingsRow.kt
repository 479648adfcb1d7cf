/*
 * Describes the phone number row of the account overview list, carrying a nullable PhoneNumber
 * with zero elevation, a phone icon and an empty caption.
 */
package io.mitavik.settings.account.ui.overview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.mitavik.settings.account.R
import io.mitavik.ui.utils.PhoneNumber
import io.mitavik.ui.view.holders.UpdateableDataRowData
import io.mitavik.utils.utils.Text

class PhoneNumberUpdateSettingsRow(
    override val data: PhoneNumber?
) : AccountSettingsOverviewRowData(), UpdateableDataRowData<PhoneNumber?> {
    /**
     * As in the email row, the add icon flag is on here, whereas the password row leaves it off.
     */
    override val showAddIcon = true
    override val elevation = 0F
    @DrawableRes override val icon: Int? = R.drawable.ic_phone
    @StringRes override val defaultText = R.string.add_phone_number
    override val captionText = Text.EmptyText
}
