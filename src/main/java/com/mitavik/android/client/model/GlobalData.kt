/*
 * Holds process-wide mutable state that screens share: login credentials, the validated profile,
 * the config, and the in-progress parking and venue-lot requests. Contact fields and device info
 * are derived on each read from the profile and the Build constants. The two requests can only be
 * replaced through the init and reset methods. Setting zone also copies it into the current
 * parking request, so a zone chosen before initNewParkingSession is not carried into the fresh
 * request.
 */
package com.mitavik.android.client.model

import android.content.Context
import android.os.Build

import com.mitavik.android.client.api.ConfigResponse
import com.mitavik.android.client.api.ParkingActiveRequest
import com.mitavik.android.client.api.ValidateProfileResponse
import com.mitavik.android.client.models.ReserveVenueLotRequest

import io.mitavik.api.shared.models.ReservationZone
import io.mitavik.api.shared.models.VenueEvent
import io.mitavik.api.shared.models.VenueEventLot
import io.mitavik.api.shared.models.zone.Zone

import java.util.ArrayList

/**
 * Class to help the Activities exchange data between each other
 **/
internal object GlobalData {
    var password: String? = null

    var userName: String = ""
    var timeZoneDisplay: String?=null
    var timeZoneId: String?=null


    var userId: Int = 0

    var profile: ValidateProfileResponse? = null

    /**
     * Falls back to an empty string when no profile is loaded or the field is null; emailAddress
     * does the same.
     */
    val phoneNumber: String
        get() = profile?.mobile ?: ""

    val emailAddress: String
        get() = profile?.email ?: ""

    val appVersion: String
        get() = "9.14.0.52300"

    val OSVersion: String
        get() {
            val release = Build.VERSION.RELEASE
            val sdkVersion = Build.VERSION.SDK_INT
            return "Manufacturer: ${Build.MANUFACTURER}\n Model:  ${Build.MODEL}\n Version:  $sdkVersion\n Release:  $release"

        }

    // resolution
    fun getResolution(context: Context): String {
        val height: Int = context.resources.displayMetrics.heightPixels
        val width: Int = context.resources.displayMetrics.widthPixels
        // Height comes first, so a 1080 by 2400 pixel portrait screen gives "2400x1080".
        return "${height}x$width"
    }


    var config: ConfigResponse? = null
    var statesList : ArrayList<String>? = null

    var parkingRequest: ParkingActiveRequest? = ParkingActiveRequest()
        private set

    var parkingVenueLotRequest: ReserveVenueLotRequest? = null
        private set

    var zone: Zone? = null
        set(value) {
            // When resetParkingRequest has cleared the request, only this field changes.
            parkingRequest?.zone = value
            field = value
        }

    var venueEvent: VenueEvent? = null

    var venueEventLot: VenueEventLot? = null

    var reservationZone: ReservationZone? = null

    var isReservationFiltersUpdated = false

    var isVenueLotFiltersUpdated = false

    fun resetReservationZone() {
        reservationZone = null
    }

    fun initNewReserveVenueLotSession(internalZoneCode: String?) {
        // init new parking venue lot session
        parkingVenueLotRequest = ReserveVenueLotRequest()
    }

    fun resetVenueLotRequest() {
        parkingVenueLotRequest = null
    }

    fun initNewParkingSession(internalZoneCode: String?) {
        // init new parking request
        parkingRequest = ParkingActiveRequest()
        // The !! cannot fail here because the line above has just assigned a new instance.
        parkingRequest!!.internalZoneCode = internalZoneCode
    }

    fun resetParkingRequest() {
        parkingRequest = null
    }

    fun flushPassword() {
        password = null
    }


}
