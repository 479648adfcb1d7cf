package com.mitavik.vehicles.api.bmw

import com.google.gson.annotations.SerializedName

/**
 * Answer of auth/connect/token; SerializedName maps each property to its snake_case JSON key.
 */
data class BMWAuthResponse(
    @SerializedName("access_token") var accessToken: String? = null,
    @SerializedName("token_type") var tokenType: String? = null
)
