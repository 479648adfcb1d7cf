/*
 * Turns a reservation's ActionInfo and its zone's services into the Permit to display: None,
 * MustPrint, or a QR code styled by lot color and name. A must-print zone wins even when an
 * identifier number exists.
 */
@file:JvmName("PermitKt")

package com.mitavik.android.features.sessions.models

import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.ZoneServices

/**
 * Maps the permit required to display when parking.
 */
fun mapPermit(
    mReservationActionInfo: ActionInfo?,
    zoneServices: List<ZoneServices>
): Permit {
    // Without a reservation there is no permit, whatever the zone services say.
    if (mReservationActionInfo == null) return Permit.None
    val mustPrintPermit =
        zoneServices.firstOrNull {
            it.code == ZoneServices.ZoneServicesCode.MUST_PRINT_PERMIT
        }
    if (mustPrintPermit != null) return Permit.MustPrint
    // A null identifier or number gives Permit.None, not a QR code.
    val number: String =
        mReservationActionInfo.identifier?.number ?: return Permit.None
    val styleSet = mutableSetOf<QRCodeStyle>()
    // Only the first TRAFFIC_HEX entry counts; a null value adds no style.
    val lotColor =
        zoneServices.firstOrNull {
            it.code == ZoneServices.ZoneServicesCode.TRAFFIC_HEX
        }?.value
    if (lotColor != null) {
        styleSet.add(QRCodeStyle.LotColor(lotColor))
    }
    val lotName =
        zoneServices.firstOrNull {
            it.code == ZoneServices.ZoneServicesCode.TRAFFIC_NAME
        }?.value
    if (lotName != null) {
        styleSet.add(QRCodeStyle.LotName(lotName))
    }
    // The style set is empty when neither traffic entry exists.
    return Permit.QRCode(
        number = number,
        style = styleSet
    )
}
