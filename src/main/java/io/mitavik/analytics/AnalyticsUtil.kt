/*
 * Collects Firebase event names and parameter keys as constants and logs events through one
 * FirebaseAnalytics instance cached in the companion. Each logFirebase overload first calls
 * checkFirebase, which fetches the instance on first use, then sends the event with either no
 * parameters or the given Bundle. The constants are plain strings, so Firebase records the value,
 * not the constant's name.
 */
package io.mitavik.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.JvmStatic

class AnalyticsUtil {
  companion object {
    private val TAG = "AnalyticsUtil"

    /**
     * Changing any value here renames the event in Firebase, since logFirebase passes the string
     * unchanged to logEvent.
     */
    const val FIREBASE_PARK_FRAGMENT_SEARCH_AREA = "Park_Tab_Search_Area"
    const val FIREBASE_PARK_FRAGMENT_SEARCH_NO_PARKING = "Park_Tab_Search_Area_No_Parking"
    const val FIREBASE_PARK_FRAGMENT_NEARBY_ZONE = "Park_Tab_Nearby_Zone"
    const val FIREBASE_PARK_FRAGMENT_QR_CODE = "Park_Tab_Qr_Code"
    const val FIREBASE_PARK_FRAGMENT_DEEPLINK = "Park_Tab_Deeplink"
    const val FIREBASE_PARK_FRAGMENT_MAP_ZOOM_LEVEL = "Park_Tab_Map_Zoom_Level_Change"
    const val FIREBASE_PARK_FRAGMENT_MAP_PANNING = "Park_Tab_Map_Panning"
    const val FIREBASE_PARK_FRAGMENT_MAP_PIN = "Park_Tab_Map_Zone_Pin"
    /**
     * Short camel-case strings like this one are parameter keys for a Bundle, not event names.
     */
    const val FIREBASE_BUNDLE_ZONE_TYPE = "zoneType"
    const val FIREBASE_PARK_FRAGMENT_SUPPLIER_PIN = "Park_Tab_Supplier_Pin"

    // on demand zone detail analytics
    const val FIREBASE_ONDEMAND_SET_DURATION = "OnDemand_Zone_Detail_Set_Duration"
    const val FIREBASE_ONDEMAND_ZONE_DETAIL = "OnDemand_Get_Zone_Detail"
    const val FIREBASE_ONDEMAND_SHOW_SET_DURATION = "OnDemand_Zone_Detail_Show_Set_Duration"
    const val FIREBASE_ONDEMAND_SET_DURATION_CANCEL = "OnDemand_Zone_Detail_Set_Duration_Cancel"
    const val FIREBASE_ONDEMAND_ZONE_DETAIL_ADD_VEHICLE = "OnDemand_Zone_Detail_Add_Vehicle"
    const val FIREBASE_ONDEMAND_ZONE_DETAIL_MORE_VEHICLE = "OnDemand_Zone_Detail_Show_More_Vehicle"
    const val FIREBASE_ONDEMAND_ZONE_DETAIL_LESS_VEHICLE = "OnDemand_Zone_Detail_Show_Less_Vehicle"
    const val FIREBASE_ONDEMAND_ZONE_DETAIL_VEHICLE_CHANGED = "OnDemand_Zone_Detail_Vehicle_Changed"
    const val FIREBASE_ONDEMAND_ZONE_DETAIL_SHOW_START_STOP = "OnDemand_Zone_Detail_Show_Start_Stop"
    const val FIREBASE_ONDEMAND_ZONE_DETAIL_PROCEED_CHECKOUT = "OnDemand_Zone_Detail_Proceed_Checkout"
    const val FIREBASE_ONDEMAND_ZONE_DETAIL_SELECT_ZONE = "OnDemand_Zone_Detail_Select_Zone"
    const val FIREBASE_ONDEMAND_ZONE_DETAIL_CHANGE_DURATION = "OnDemand_Zone_Detail_Change_Duration"
    /**
     * Like zoneType above, these three are parameter keys, usable in the Bundle given to the
     * two-argument logFirebase.
     */
    const val FIREBASE_BUNDLE_TIME_BLOCKS = "timeBlocks"
    const val FIREBASE_BUNDLE_SELECTED_DURATION = "selectedDuration"
    const val FIREBASE_BUNDLE_PAYMENT_OPTIONS = "paymentOptions"

    // reserve
    const val FIREBASE_RESERVE_FRAGMENT_SEARCH_AREA = "Reserve_Tab_Search_Area"
    const val FIREBASE_RESERVE_FRAGMENT_SEARCH_NO_PARKING = "Reserve_Tab_Search_Area_No_Parking"

    // active tab
    const val FIREBASE_ACTIVE_TAB = "Active_Tab_Select"
    /**
     * Active tab events share the Active_Tab_ prefix, except the upcoming-session API name below.
     */
    const val FIREBASE_ACTIVE_TAB_FIND_MY_CAR = "Active_Tab_Find_My_Car"
    const val FIREBASE_ACTIVE_TAB_REMINDER = "Active_Tab_Set_Reminder"
    const val FIREBASE_ACTIVE_TAB_EXTEND_SESSION = "Active_Tab_Extend_Session"
    const val FIREBASE_ACTIVE_TAB_STOP_SESSION = "Active_Tab_Stop_Session"
    const val FIREBASE_ACTIVE_TAB_PROMO_CODE = "Active_Tab_Promo_Code"
    const val FIREBASE_ACTIVE_TAB_INFORMATION_ICON = "Active_Tab_Information_Icon"
    const val FIREBASE_ACTIVE_UPCOMING_SESSION_API = "Active_Upcoming_Session_API"

    // upcoming tab
    const val FIREBASE_UPCOMING_TAB = "Upcoming_Tab_Select"

    // history
    const val FIREBASE_HISTORY_TAB = "History_Tab_Select"
    const val FIREBASE_HISTORY_TAB_API = "History_Tab_API"
    const val FIREBASE_HISTORY_TAB_REFRESH = "History_Tab_Pull_Refresh"
    const val FIREBASE_HISTORY_TAB_DETAILS = "History_Tab_Show_Details"

    // zone search
    const val FIREBASE_ZONE_SEARCH_FAVORITE = "Zone_Search_Favorite_Zone"
    const val FIREBASE_ZONE_SEARCH_NEARBY = "Zone_Search_Nearby_Zone"
    const val FIREBASE_ZONE_SEARCH_RECENT = "Zone_Search_Recent_Zone"
    const val FIREBASE_ZONE_SEARCH_ENTER_NUMBER = "Zone_Search_Enter_Zone_Number"
    const val FIREBASE_ZONE_SEARCH_QR_CODE = "Zone_Search_Qr_Code"

    // app switch
    const val FIREBASE_APP_SWITCH_ACTIVE_TAB = "App_Switch_Active_Tab"
    const val FIREBASE_APP_SWITCH_UPCOMING_TAB = "App_Switch_Upcoming_Tab"

    // park flow
    const val FIREBASE_PARK_CONFIRMATION_BACK_PRESSED = "Park_Confirmation_Back_Pressed"
    const val FIREBASE_PARK_CONFIRMATION_CHANGE_PAYMENT = "Park_Confirmation_Change_Payment_Method"
    const val FIREBASE_PARK_CONFIRMATION_CHANGE_LPN = "Park_Confirmation_Change_Vehicle Lpn"
    const val FIREBASE_PARK_CONFIRMATION_CHANGE_DURATION = "Park_Confirmation_Change_Duration"
    const val FIREBASE_PARK_CONFIRMATION_GPAY_SHEET = "Park_Confirmation_GPay_Sheet"
    const val FIREBASE_PARK_CONFIRMATION_START_PARKING = "Park_Confirmation_Start_Parking"
    const val FIREBASE_PARK_CONFIRMATION_PROMO_CODES = "Park_Confirmation_Select_Promo_Codes"

    /**
     * Null until the first logFirebase call; after that the same instance serves every later call,
     * whatever context is passed.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    @JvmStatic
    fun logFirebase(context: Context, event: String) {
      checkFirebase(context)
      // Passing null sends the event with no parameters.
      firebaseAnalytics?.logEvent(event, null)
    }

    @JvmStatic
    fun logFirebase(context: Context, event: String, bundle: Bundle) {
      checkFirebase(context)
      // The bundle is forwarded as-is, so its keys and values become the event's parameters.
      firebaseAnalytics?.logEvent(event, bundle)
    }

    @JvmStatic
    private fun checkFirebase(context: Context) {
      // Only the first context passed is used to obtain the instance.
      if (firebaseAnalytics == null) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
      }
    }
  }
}
