/*
 * Draws a rounded, tinted message box whose icon, bold title, optional body and optional extra
 * content are placed by a ConstraintSet keyed on layout ids. Message takes its colours from
 * MessageStyle, builds the constraints from isSingleLine and from whether extra content was given,
 * then emits children tagged "icon", "titleText", "bodyText" and "additionalContent". In
 * single-line mode the body is joined onto the title text and no body Text is emitted, so extra
 * content sits under the title instead. The id strings in the composables must match those in
 * messageConstraints.
 */
package io.mitavik.ui.view.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import io.mitavik.core.theme.AppTheme

@Composable
fun Message(
    style: MessageStyle,
    title: String,
    body: AnnotatedString,
    isSingleLine: Boolean = false,
    additionalContent: @Composable (() -> Unit)? = null
) {
    val backgroundColor = colorResource(style.backgroundColorRes)
    val tint = colorResource(style.contentColorRes)

    // Both flags change the shape of the set, so they must agree with what the block below emits.
    val constraints = messageConstraints(isSingleLine, additionalContent != null, AppTheme.dimens.itemSpacing)

    ConstraintLayout(
        constraintSet = constraints,
        modifier = Modifier
            .testTag("zoneMessage")
            .fillMaxWidth()
            .background(color = backgroundColor, shape = RoundedCornerShape(5.dp))
            .padding(AppTheme.dimens.contentPadding)
    ) {
        MessageIcon(
            style.icon,
            tint,
            Modifier.layoutId("icon")
        )
        // MessageText gets no modifier; it tags its own Texts with the "titleText" and "bodyText"
        // ids that the constraints look up.
        MessageText(
            title,
            body,
            tint,
            isSingleLine
        )

        // This null check must match the hasAdditionalContent flag passed to messageConstraints,
        // or the Row would be placed without constraints.
        if (additionalContent != null) {
            Row(
                modifier = Modifier.layoutId("additionalContent"),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                additionalContent()
            }
        }
    }
}

@Composable
internal fun MessageWithStringBody(
    style: MessageStyle,
    title: String,
    body: String = "",
    isSingleLine: Boolean = false,
    additionalContent: @Composable (() -> Unit)? = null
) {
    // The plain string becomes a body with no spans; in multi-line mode the default empty body
    // still emits an empty body Text.
    Message(style, title, AnnotatedString(body), isSingleLine, additionalContent)
}

@Composable
fun MessageIcon(
    icon: MessageIconSpec,
    tint: Color,
    modifier: Modifier
) {
    Image(
        painter = painterResource(id = icon.drawableRes),
        contentDescription = stringResource(id = icon.contentDescriptionRes),
        modifier = Modifier.height(dimensionResource(id = icon.heightRes)).then(modifier),
        colorFilter = ColorFilter.tint(tint)
    )
}

@Composable
fun MessageText(
    title: String,
    body: AnnotatedString,
    tint: Color,
    isSingleLine: Boolean
) {
    // In single-line mode messageText already holds the body, so only this one Text is emitted.
    val messageText = buildMessageText(title, body, isSingleLine)
    val titleStyle = AppTheme.typography.materialTypography().body1

    Text(
        messageText,
        modifier = Modifier.layoutId("titleText"),
        color = tint,
        style = titleStyle
    )

    if (!isSingleLine) {
        Text(
            text = body,
            modifier = Modifier.layoutId("bodyText"),
            color = tint,
            style = AppTheme.typography.materialTypography().body2
        )
    }
}

// Bold title; in single-line mode the subtitle follows on the same line.
fun buildMessageText(
    title: String,
    subtitle: AnnotatedString,
    isSingleLine: Boolean
) = buildAnnotatedString {
    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
        append(title)
    }
    // The space is added only when the title shows, e.g. title "Note" and body "Saved" give "Note
    // Saved", while a blank title gives "Saved" with no leading space.
    if (isSingleLine && title.isNotBlank()) append(" ")
    // toString drops any spans in the body, so in single-line mode the body keeps no styling.
    if (isSingleLine) append(subtitle.toString())
}

private fun messageConstraints(
    isSingleLine: Boolean,
    hasAdditionalContent: Boolean,
    margins: Dp
) = ConstraintSet {
    val icon = createRefFor("icon")
    val titleText = createRefFor("titleText")
    val bodyText = createRefFor("bodyText")
    val additionalContent = createRefFor("additionalContent")

    constrain(icon) {
        // The icon is centred on the title line, not on the whole box, so it stays level with the
        // title when a body follows.
        centerVerticallyTo(titleText)
        start.linkTo(parent.start)
    }

    constrain(titleText) {
        top.linkTo(parent.top)
        // Bias 0 keeps the title at the start of the space between the icon and the parent's end,
        // and preferredWrapContent lets it wrap instead of going past that space.
        linkTo(start = icon.end, end = parent.end, startMargin = margins, bias = 0f)
        width = Dimension.preferredWrapContent
    }

    if (!isSingleLine) {
        constrain(bodyText) {
            top.linkTo(titleText.bottom, margins)
            // Linking to the title's start aligns the body with the title text, indented past the
            // icon.
            linkTo(start = titleText.start, end = parent.end, bias = 0f)
            width = Dimension.preferredWrapContent
        }
    }

    if (hasAdditionalContent) {
        constrain(additionalContent) {
            // The extra content sits under the body when one is emitted, and under the title
            // otherwise, since bodyText has no constraints in single-line mode.
            if (!isSingleLine) {
                top.linkTo(bodyText.bottom, margins)
                linkTo(start = bodyText.start, end = parent.end, bias = 0f)
            } else {
                top.linkTo(titleText.bottom, margins)
                linkTo(start = titleText.start, end = parent.end, bias = 0f)
            }
            width = Dimension.preferredWrapContent
        }
    }
}
