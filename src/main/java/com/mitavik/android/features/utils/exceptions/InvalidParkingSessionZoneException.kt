/*
 * Exception for zone problems, embedding the new parking active request's string form in its
 * message.
 */
package com.mitavik.android.features.utils.exceptions

import com.mitavik.ondemand.api.NewParkingActiveRequest

class InvalidParkingSessionZoneException(
        parkingActiveRequest: NewParkingActiveRequest
) : Exception("Issue with the zone on the request: $parkingActiveRequest")
