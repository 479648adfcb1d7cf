/*
 * Holds one restriction's code, description, image path and name.
 */
package com.mitavik.android.client.api.dataobjects

data class RestrictionsJSON(
    val code: String,
    val description: String,
    val imagepath: String,
    val name: String
)
