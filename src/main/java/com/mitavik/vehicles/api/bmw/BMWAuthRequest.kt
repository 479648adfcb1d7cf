/*
 * Credentials and scope for a BMW authorization request, all nullable.
 */
package com.mitavik.vehicles.api.bmw

data class BMWAuthRequest(
    var grantType: String? = null,
    var clientId: String? = null,
    var clientSecret: String? = null,
    var scope: String? = null
)
