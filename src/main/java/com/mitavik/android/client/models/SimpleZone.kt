/*
 * Mutable zone description whose four text fields all start null.
 */
package com.mitavik.android.client.models

class SimpleZone {
    var nickName: String? = null
    var internalZoneCode: String? = null
    var signageCode: String? = null
    var location: String? = null
}
