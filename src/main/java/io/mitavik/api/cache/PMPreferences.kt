package io.mitavik.api.cache

import android.content.Context
import android.content.SharedPreferences
import io.mitavik.utils.extensions.UserSharedPrefs

/**
 * The user's app preferences, kept in the user's shared preferences.
 */
class PMPreferences(context: Context) {
    val sharedPreferences: SharedPreferences = context.UserSharedPrefs

    var filterSecurityGuardPreference by BooleanPreference("filter_security_guard")
    var filterCoveredParkingPreference by BooleanPreference("filter_covered_parking")
    var filterEvChargingPreference by BooleanPreference("filter_ev_charging")
    var filterHandicapAccessiblePreference by BooleanPreference("filter_handicap_accessible")
    var filterInAndOutAllowedPreference by BooleanPreference("filter_in_and_out_allowed")
    var filterMobilePermitPreference by BooleanPreference("filter_mobile_permit")
    var filterPavedPreference by BooleanPreference("filter_paved")
    var filterSelfParkPreference by BooleanPreference("filter_self_park")
    var filterTailgatingAllowedPreference by BooleanPreference("filter_tailgating_allowed")
    var filterValetPreference by BooleanPreference("filter_valet")
    var filterOversizedVehiclePreference by BooleanPreference("filter_oversized_vehicle")
    var filterMotorcycleParkingPreference by BooleanPreference("filter_motorcycle_parking")
    var filterAirportShuttlePreference by BooleanPreference("filter_airport_shuttle")
    var filterMustPrintPreference by BooleanPreference("filter_must_print")

    // The signed-in user's id, and the username and password as the keystore encrypted them
    var userId by IntPreference("USER_ID")
    var clientId by IntPreference("CLIENT_ID")
    var username by StringPreference("USER_NAME")
    var password by StringPreference("PASSWORD")
    var mobileNumber by StringPreference("MOBILE_NUMBER")

    // Reminders: a "time remaining" one timeRemainingValuePreference minutes before a session
    // ends, and one when it ends.
    var timeRemainingPreference by BooleanPreference("TIME_REMAINING")
    var timeRemainingValuePreference by IntPreference("TIME_REMAINING_VALUE")
    var sessionEndPreference by BooleanPreference("SESSION_END")

    // Internal zone codes of the user's favorite zones
    var favoriteZones: Set<String>
        get() = sharedPreferences.getStringSet("FAVORITE_ZONES", null) ?: emptySet()
        set(value) = sharedPreferences.edit().putStringSet("FAVORITE_ZONES", value).apply()

    // The answer to the app review prompt, and when it was last shown
    var feedbackPreference by StringPreference("FEEDBACK")
    var feedbackDatePreference by StringPreference("FEEDBACK_DATE")

    // Whether the user's account is linked to BMW Connected
    val bmwConnectedStatus by BooleanPreference("BMW_CONNECTED_STATUS")

    // How many times active sessions were shown
    fun increaseActiveSessions() {
        sharedPreferences.edit().putInt("ACTIVE_SESSIONS", sharedPreferences.getInt("ACTIVE_SESSIONS", 0) + 1).apply()
    }

    fun addFavoriteZone(zoneCode: String?) {
        zoneCode?.let { favoriteZones = favoriteZones + it }
    }

    fun removeFavoriteZone(zoneCode: String?) {
        zoneCode?.let { favoriteZones = favoriteZones - it }
    }

    // Where the car of session masterId was left ("lat,lng"), or "" when none was stored
    fun getLatLngForFindMyCar(masterId: String): String =
        sharedPreferences.getString("FIND_MY_CAR_$masterId", "") ?: ""

    private class BooleanPreference(private val key: String) {
        operator fun getValue(preferences: PMPreferences, property: Any?): Boolean =
            preferences.sharedPreferences.getBoolean(key, false)

        operator fun setValue(preferences: PMPreferences, property: Any?, value: Boolean) {
            preferences.sharedPreferences.edit().putBoolean(key, value).apply()
        }
    }

    private class IntPreference(private val key: String) {
        operator fun getValue(preferences: PMPreferences, property: Any?): Int =
            preferences.sharedPreferences.getInt(key, 0)

        operator fun setValue(preferences: PMPreferences, property: Any?, value: Int) {
            preferences.sharedPreferences.edit().putInt(key, value).apply()
        }
    }

    private class StringPreference(private val key: String) {
        operator fun getValue(preferences: PMPreferences, property: Any?): String =
            preferences.sharedPreferences.getString(key, "") ?: ""

        operator fun setValue(preferences: PMPreferences, property: Any?, value: String) {
            preferences.sharedPreferences.edit().putString(key, value).apply()
        }
    }
}
