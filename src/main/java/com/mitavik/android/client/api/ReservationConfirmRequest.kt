/*
 * Reservation confirm request that adds nothing to NewParkingActiveRequest beyond a distinct type.
 */
package com.mitavik.android.client.api

import com.mitavik.ondemand.api.NewParkingActiveRequest

class ReservationConfirmRequest : NewParkingActiveRequest()
