/*
 * Request body to start a ticket takeover, pairing zone code, ticket, user token and barcode kind.
 */
package io.mitavik.networking.wire.request

import io.mitavik.networking.shared.BarcodeType

data class CreateTicketTakeoverRequest(
    val internalZoneCode: String,
    val ticket: String,
    val userToken: String,
    val cardType: BarcodeType
)
