/*
 * Holds a signup URL and provider; both default to empty strings.
 */
package com.mitavik.vehicles.api.bmw

data class BMWSignupResponse(
    var signupUrl: String = "",
    var provider: String = ""
)
