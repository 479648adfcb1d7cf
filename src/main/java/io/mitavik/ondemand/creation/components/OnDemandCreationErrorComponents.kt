/*
 * Renders the error messages of the on-demand creation flow in Compose. ErrorMessageSection
 * branches on the kind of CreationDialog. An ErrorState goes through mapErrorMessage to a plain
 * title and body. A NotAllowedError goes to ParkingErrorComponent, which either builds a sentence
 * with the payment name in bold or maps the ParkingNotAllowedError to a pair of Text values. Every
 * branch that shows something ends in AnnotatedStringErrorComponent, and the Text values are
 * resolved to strings only during composition.
 */
package io.mitavik.ondemand.creation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import io.mitavik.repo.ondemand.domain.models.ZoneLocation
import io.mitavik.ondemand.OnDemandResources
import io.mitavik.ondemand.creation.CreationDialog
import io.mitavik.repo.ondemand.domain.models.ParkingNotAllowedError
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.ui.view.message.Message
import io.mitavik.ui.view.message.MessageStyle
import io.mitavik.utils.utils.Text
import io.mitavik.ondemand.texts.resolve

@Composable
fun AnnotatedStringErrorComponent(title: String, body: AnnotatedString) {
    Column {
        // isSingleLine is true only when the body has zero length, so an error with only a title
        // is shown on a single line.
        Message(
            style = MessageStyle.ERROR,
            title = title,
            body = body,
            isSingleLine = (body.length == 0),
        )
    }
}

@Composable
fun StringErrorComponent(title: String, body: String) {
    AnnotatedStringErrorComponent(
        title,
        AnnotatedString(body),
    )
}

@Composable
fun ErrorMessageSection(
    error: CreationDialog?,
    parkInfo: ZoneLocation?,
    selectedBillingMethod: BillingMethod? = null,
) {
    // A null error shows nothing, and a CreationDialog of any other kind also falls through
    // without output.
    when {
        error == null -> {
            return
        }
        error is CreationDialog.ErrorState -> {
            val (title, message) = mapErrorMessage(error)
            StringErrorComponent(
                title.resolve(),
                message.resolve(),
            )
        }
        // The payment name is the card brand if there is one, otherwise the billing type, and null
        // when no billing method is selected.
        error is CreationDialog.NotAllowedError -> {
            ParkingErrorComponent(
                error = error,
                parkInfo = parkInfo,
                paymentName =
                    selectedBillingMethod?.creditCard?.cardBrand
                        ?: selectedBillingMethod?.billingType,
            )
        }
    }
}

@Composable
fun ParkingErrorComponent(
    error: CreationDialog.NotAllowedError,
    parkInfo: ZoneLocation?,
    paymentName: String? = null,
) {
    // The bold payment sentence is used only when a payment name is known; PAYMENT_NOT_ACCEPTED
    // with a null name falls back to the generic resource texts.
    if (error.error == ParkingNotAllowedError.PAYMENT_NOT_ACCEPTED && paymentName != null) {
        AnnotatedStringErrorComponent(stringResource(OnDemandResources.paymentMethodErrorTitle), buildPaymentError(paymentName))
    } else {
        val (title, message) =
            error.error.mapParkingError(
                isFlexibleZone = parkInfo?.isGroupParkingZone ?: false,
            )
        StringErrorComponent(
            title.resolve(),
            message.resolve(),
        )
    }
}

@Composable
fun buildPaymentError(
    paymentName: String?,
) = buildAnnotatedString {
    append(stringResource(OnDemandResources.paymentMethodErrorPrefix))
    append(" ")
    withStyle(
        style =
            SpanStyle(
                fontWeight = FontWeight.Bold,
            ),
    ) {
        // For example, "visa" is shown in bold as "VISA.". The "Credit Card" fallback applies only
        // when null is passed, which ParkingErrorComponent never does.
        append(paymentName?.uppercase() ?: "Credit Card")
        append(".")
    }
    append(" ")
    append(stringResource(OnDemandResources.paymentMethodErrorSuffix))
}

private fun mapErrorMessage(error: CreationDialog.ErrorState): Pair<Text, Text> {
    // This is a case-sensitive substring match on the raw message; either way the server message
    // stays the body, and only the title changes.
    return if (error.message.contains("cannot be used to start a transaction")) {
        // Known transaction error gets a localized title
        Text.ResourceText(
            OnDemandResources.transactionErrorTitle,
        ) to
            Text.StringText(
                error.message,
            )
    } else {
        // For an unrecognised message, the title is the fixed, untranslated literal "Error".
        Text.StringText("Error") to Text.StringText(error.message)
    }
}

@Composable
fun ParkingNotAllowedError.mapParkingError(
    isFlexibleZone: Boolean,
): Pair<Text, Text> {
    // The when is returned as a value and has no else branch, so it must cover every enum
    // constant; adding a constant to ParkingNotAllowedError will not compile until it gets a
    // branch here.
    return when (this) {
        ParkingNotAllowedError.PAYMENT_NOT_ACCEPTED -> {
            Text.ResourceText(OnDemandResources.paymentNotAcceptedTitle) to
                Text.ResourceText(
                    OnDemandResources.paymentNotAcceptedMessage,
                )
        }

        ParkingNotAllowedError.STOP_ACTIVE_SESSION -> {
            Text.ResourceText(
                OnDemandResources.stopActiveSessionTitle,
            ) to Text.ResourceText(OnDemandResources.stopActiveSessionMessage)
        }

        // Only BEYOND_MAX depends on the zone: a flexible (group parking) zone gets the flexible
        // body text.
        ParkingNotAllowedError.BEYOND_MAX -> {
            Text.ResourceText(
                OnDemandResources.beyondMaxMessage,
            ) to
                Text.ResourceText(
                    if (isFlexibleZone) {
                        OnDemandResources.beyondMaxFlexibleMessage
                    } else {
                        OnDemandResources.beyondMaxMessage
                    },
                )
        }

        ParkingNotAllowedError.PARKING_NOT_ALLOWED -> {
            Text.ResourceText(
                OnDemandResources.parkingNotAllowedTitle,
            ) to Text.ResourceText(OnDemandResources.parkingNotAllowedMessage)
        }

        ParkingNotAllowedError.ALREADY_PARKED -> {
            Text.ResourceText(OnDemandResources.alreadyParkedTitle) to
                Text.ResourceText(
                    OnDemandResources.alreadyParkedMessage,
                )
        }

        // EmptyText gives a body of zero length, so the Message is shown as a single line.
        ParkingNotAllowedError.VEHICLE_NOT_ALLOWED -> {
            Text.ResourceText(OnDemandResources.vehicleNotAllowedTitle) to Text.EmptyText
        }

        ParkingNotAllowedError.ZONE_ERROR -> {
            Text.ResourceText(OnDemandResources.zoneErrorTitle) to Text.EmptyText
        }
    }
}
