package io.mitavik.ondemand.confirmation.components

import io.mitavik.ondemand.payments.PaymentMethodUi
import io.mitavik.ondemand.vehicleui.VehicleUiModel
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneType
import io.mitavik.repo.ondemand.domain.models.ParkingTimeInfo
import io.mitavik.repo.ondemand.domain.models.ZoneDetails
import io.mitavik.repo.ondemand.domain.models.pricing.Money
import io.mitavik.repo.ondemand.domain.models.pricing.PricingInfo
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * The zone of the session and the plate (or space number) it is for.
 */
data class LocationDetailsViewState(
    val zoneDetails: ZoneDetails,
    val licensePlate: String?,
)

data class VehicleViewState(val currentVehicle: VehicleUiModel?)

/**
 * The chosen duration in minutes, the zone's longest session and its type. updates is the time the
 * session would end if it started now, so it changes as the clock moves.
 */
data class DurationViewState(
    val selectedDuration: Int,
    val parkingTimeLimit: ParkingTimeInfo?,
    val zoneType: ZoneType,
) {
    val updates: String
        get() = LocalTime.now().plusMinutes(selectedDuration.toLong()).format(DateTimeFormatter.ofPattern("h:mm a"))
}

data class PaymentMethodInfo(
    val billingMethodId: Int,
    val paymentMethodUiModel: PaymentMethodUi,
)

data class PaymentMethodViewState(val paymentMethodInfo: PaymentMethodInfo)

/**
 * The session's price (null until it is fetched), the zone type and the promo codes applied.
 */
data class PromoCodeViewState(
    val pricingInfo: PricingInfo?,
    val zoneType: ZoneType,
    val promoCodes: Set<String>?,
)

enum class PurchaseButtonStyle { NORMAL, GPAY }

data class PurchaseButtonInfo(
    val style: PurchaseButtonStyle,
    val isPurchaseInProgress: Boolean,
    val price: Money?,
)

data class ConfirmVehicleInfoState(
    val isVehicleDialogVisible: Boolean,
    val vehicle: VehicleUiModel?,
)
