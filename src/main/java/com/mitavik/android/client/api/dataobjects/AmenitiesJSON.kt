/*
 * Amenity record with its code, name, description and image path, all non-null.
 */
package com.mitavik.android.client.api.dataobjects

data class AmenitiesJSON (
    val code: String,
    val description: String,
    val imagepath: String,
    val name: String
)
