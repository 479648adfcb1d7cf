/*
 * Login request body passed to bmwLoginPhonnix; all four fields are required and non-null.
 */
package com.mitavik.vehicles.api.bmw

data class PhonnixLoginRequest(
    val ExternalState: String,
    val Provider: String,
    val currentpassword: String,
    val username: String

)
