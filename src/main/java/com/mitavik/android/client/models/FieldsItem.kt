/*
 * Describes one result column, and every property is null when it is absent.
 */
package com.mitavik.android.client.models

data class FieldsItem(
        val columnID: Int? = null,
        val name: String? = null,
        val dataTypeID: Int? = null,
        val format: String? = null,
        val tableID: Int? = null,
        val dataTypeModifier: Int? = null,
        val dataTypeSize: Int? = null
)
