package io.mitavik.analytics.braze

import android.content.Context
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import io.mitavik.utils.extensions.isNotNullOrEmpty
import io.mitavik.utils.location.CityState

fun BrazeCustomEvents.Companion.logStartParkingSession(
    context: Context,
    supplierID: String,
    supplierName: String,
    signageCode: String,
    cityState: CityState,
    totalPrice: String,
    serviceFee: String
) {
    // Takes the combined location label from cityState.toString(), and takes state and zipCode
    // from the same object as separate properties.
    BrazeCustomEvents.StartParkingSessionSummary(
        cityState = BrazeProperties.CityState(cityState.toString()),
        state = BrazeProperties.Prop_State(cityState.state),
        supplierID = BrazeProperties.SupplierID(supplierID),
        supplierName = BrazeProperties.SupplierName(supplierName),
        signageCode = BrazeProperties.SignageCode(signageCode),
        zipCode = BrazeProperties.ZipCode(cityState.zipCode),
    ).logEvent(context)

    // Branch Analytics Event
    val properties = if (totalPrice.isNotNullOrEmpty()) {
        // When the price passes the isNotNullOrEmpty check, GrossRevenue and TransactionFee are
        // recorded; serviceFee itself is never checked.
        BranchUniversalObject()
            .setContentMetadata(
                ContentMetadata()
                    .addCustomMetadata("GrossRevenue", totalPrice)
                    .addCustomMetadata("TransactionFee", serviceFee)
                    .addCustomMetadata("ParkingActionType", "OnDemand")
            )
    } else {
        // With no usable price, only the action type is recorded, so the Branch event still fires.
        BranchUniversalObject()
            .setContentMetadata(
                ContentMetadata()
                    .addCustomMetadata("ParkingActionType", "OnDemand")
            )
    }

    val event = BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
    if (totalPrice.isNotNullOrEmpty()) {
        event.setRevenue(totalPrice.toDouble())
    }
    // The content item is attached before logEvent, so its metadata travels with the purchase.
    event.addContentItems(properties).logEvent(context)
}

fun BrazeCustomEvents.Companion.logTransientReservation(
    context: Context,
    supplierID: String,
    supplierName: String,
    signageCode: String,
    cityState: CityState,
    totalPrice: String,
) {
    // Builds a fresh CityState from only city, state and zipCode and uses its toString as the
    // label.
    BrazeCustomEvents.PurchaseTransientReservation(
        cityState = BrazeProperties.CityState(
            CityState(cityState.city, cityState.state, cityState.zipCode).toString()
        ),
        state = BrazeProperties.Prop_State(cityState.state),
        supplierID = BrazeProperties.SupplierID(supplierID),
        supplierName = BrazeProperties.SupplierName(supplierName),
        signageCode = BrazeProperties.SignageCode(signageCode),
        zipCode = BrazeProperties.ZipCode(cityState.zipCode)
    ).logEvent(context)

    // Branch Analytics Event
    val properties = BranchUniversalObject()
        .setContentMetadata(
            ContentMetadata()
                .addCustomMetadata("GrossRevenue", totalPrice)
                .addCustomMetadata("ParkingActionType", "Transient")
        )

    BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
        .setRevenue(totalPrice.toDouble())
        .addContentItems(properties).logEvent(context)
}

fun BrazeCustomEvents.Companion.logReservationEvent(
    context: Context,
    totalCost: String,
    lotName: String,
    eventName: String,
    cityState: CityState,
) {
    // city and state may be null, as the elvis fallbacks below show.
    val state = cityState.state
    val city = cityState.city

    // The label here uses the two-argument CityState with no zip code, and a null state becomes
    // the Prop_State fallback.
    BrazeCustomEvents.PurchaseEventReservation(
        venueName = BrazeProperties.VenueName(lotName),
        eventName = BrazeProperties.EventName(eventName),
        cityState = BrazeProperties.CityState(
            CityState(
                city ?: "",
                state ?: ""
            ).toString()
        ),
        state = BrazeProperties.Prop_State(state)
    ).logEvent(context)

    // Branch Analytics Event
    if (totalCost.isNotNullOrEmpty()) {
        val properties = BranchUniversalObject()
            .setContentMetadata(
                ContentMetadata()
                    .addCustomMetadata("GrossRevenue", totalCost)
                    .addCustomMetadata("ParkingActionType", "Event")
            )

        // Revenue is set only on this branch, for the same reason as the on-demand path.
        BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
            .setRevenue(totalCost.toDouble())
            .addContentItems(properties).logEvent(context)
    } else {
        val properties = BranchUniversalObject()
            .setContentMetadata(
                ContentMetadata()
                    .addCustomMetadata("ParkingActionType", "Event")
            )

        // With no cost, the purchase is still logged, without revenue or GrossRevenue.
        BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
            .addContentItems(properties).logEvent(context)
    }
}
