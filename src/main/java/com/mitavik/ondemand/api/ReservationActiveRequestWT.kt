/*
 * Bundles an order id, a domain, a payment choice and a vehicle for one request.
 */
package com.mitavik.ondemand.api

import io.mitavik.api.shared.models.vehicle.Vehicle

data class ReservationActiveRequestWT(
    val orderId: Int = 0,
    val domain: String?,
    val payment: ReservationPaymentWT,
    val vehicles: Vehicle
)
