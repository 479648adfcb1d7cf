/*
 * Reservation cart whose price is text and whose workflow state is private.
 */
package com.mitavik.android.client.models

data class EventLotReservationCart(
        val id: Int = 0,
        val total_price: String? = null,
        private val workflow_state: String? = null
)
