/*
 * Mutable postal address; every field is optional and defaults to null.
 */
package com.mitavik.vehicles.api.bmw

data class Address(
    var zipcode: String? = null,
    var state: String? = null,
    var addressLine2: String? = null,
    var addressLine1: String? = null,
    var country: String? = null,
    var city: String? = null
)
