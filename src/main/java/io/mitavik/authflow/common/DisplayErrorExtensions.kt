package io.mitavik.authflow.common

import io.mitavik.api.utils.DisplayError
import io.mitavik.ui.view.message.MessageBuilder
import io.mitavik.ui.view.message.MessageFormat

/** The error as a two-line error message: its title above its text. */
fun DisplayError.NoButtonError.asMessageUiModel(): MessageBuilder = MessageBuilder()
    .setTitle(title)
    .setSubTitle(message)
    .setFormat(MessageFormat.MULTILINE)
