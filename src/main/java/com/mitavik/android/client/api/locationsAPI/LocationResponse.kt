/*
 * Carries optional cluster and zone lists, either of which may be null.
 */
package com.mitavik.android.client.api.locationsAPI

data class LocationResponse(
    var clusters: List<Cluster>?,
    var zones: List<Zone>?
)
