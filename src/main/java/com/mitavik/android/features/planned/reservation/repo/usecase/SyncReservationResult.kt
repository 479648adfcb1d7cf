/*
 * Holds a single ZoneReservationInfo as a data class, giving it value equality and copy.
 */
package com.mitavik.android.features.planned.reservation.repo.usecase

import com.mitavik.android.features.planned.reservation.repo.ui.ZoneReservationInfo

data class SyncReservationResult(val zoneReservationInfo: ZoneReservationInfo)
