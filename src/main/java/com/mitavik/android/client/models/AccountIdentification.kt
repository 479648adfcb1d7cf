/*
 * Holds an account's membership, billing, suspension, location and nested zone, vehicle, payment,
 * promotion and config data as Gson reads it from JSON, with each property bound to the key in its
 * SerializedName annotation.
 */
package com.mitavik.android.client.models

import com.google.gson.annotations.SerializedName

class AccountIdentification {
    @SerializedName("activeSessions")
    var activeSessions: ActiveSessions? = null

    @SerializedName("canUpgradeMembership")
    var canUpgradeMembership: Boolean = false

    /**
     * Stays 0 when the key is absent, because the class has a no-argument constructor that sets
     * these starting values.
     */
    @SerializedName("currentMembershipTypeId")
    var currentMembershipTypeId: Int = 0

    @SerializedName("currentMembershipTypeName")
    var currentMembershipTypeName: String? = null

    @SerializedName("favoriteZones")
    var favoriteZones: FavoriteZones? = null

    @SerializedName("hasBillingMethod")
    var hasBillingMethod: Boolean = false

    /**
     * Latitude and longitude stay as text here and are never parsed into numbers.
     */
    @SerializedName("lat")
    var lat: String? = null

    @SerializedName("lon")
    var lon: String? = null

    @SerializedName("membershipSubscriptionDeviceType")
    var membershipSubscriptionDeviceType: String? = null

    @SerializedName("paymentMethods")
    var paymentMethods: PaymentMethods? = null

    @SerializedName("promotions")
    var promotions: Promotions? = null

    /**
     * Starts as false, so a missing key reads as not suspended.
     */
    @SerializedName("suspended")
    var suspended: Boolean = false

    @SerializedName("suspendedMessage")
    var suspendedMessage: String? = null

    @SerializedName("suspendedReason")
    var suspendedReason: String? = null

    @SerializedName("systemConfig")
    var systemConfig: SystemConfig? = null

    @SerializedName("vehicles")
    var vehicles: Vehicles? = null
}
