/*
 * Wraps a parking price as a BigDecimal, which keeps decimal amounts exact.
 */
package io.mitavik.api.reservation.wire.reservation

import java.math.BigDecimal

data class ParkingPrice(val parkingPrice: BigDecimal)
