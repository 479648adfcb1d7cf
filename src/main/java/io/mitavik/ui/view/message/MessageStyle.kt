package io.mitavik.ui.view.message

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.mitavik.ui.R

/**
 * The icon of a [Message]: its drawable, its spoken description and its height.
 */
data class MessageIconSpec(
    @DrawableRes val drawableRes: Int,
    @StringRes val contentDescriptionRes: Int,
    @DimenRes val heightRes: Int = R.dimen.message_icon_height
)

/**
 * The colors and icon of a [Message].
 */
enum class MessageStyle(
    @ColorRes val backgroundColorRes: Int,
    @ColorRes val contentColorRes: Int,
    val icon: MessageIconSpec
) {
    INFO(R.color.infoVariant, R.color.textOnInfoVariant, MessageIconSpec(R.drawable.ic_info_inverted, R.string.message_info)),
    WARNING(R.color.warningVariant, R.color.textOnWarningVariant, MessageIconSpec(R.drawable.ic_warning_black_18dp, R.string.message_warning)),
    ERROR(R.color.errorVariant, R.color.textOnErrorVariant, MessageIconSpec(R.drawable.ic_error_black_18dp, R.string.message_error))
}
