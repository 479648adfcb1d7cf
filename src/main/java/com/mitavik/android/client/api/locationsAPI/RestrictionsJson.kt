/*
 * Holds one restriction's code, name, description and image path as plain strings.
 */
package com.mitavik.android.client.api.locationsAPI

data class RestrictionsJson(
        val code: String,
        val description: String,
        val imagepath: String,
        val name: String
)
