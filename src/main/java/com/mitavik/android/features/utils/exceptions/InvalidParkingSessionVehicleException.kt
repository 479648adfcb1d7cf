/*
 * Exception for vehicle problems, embedding the new parking active request's string form in its
 * message.
 */
package com.mitavik.android.features.utils.exceptions

import com.mitavik.ondemand.api.NewParkingActiveRequest

class InvalidParkingSessionVehicleException(
        parkingActiveRequest: NewParkingActiveRequest
) : Exception("Issue with the vehicle on the request: $parkingActiveRequest")
