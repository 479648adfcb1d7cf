/*
 * Exception whose message embeds the given zone number for location-zone failures.
 */
package com.mitavik.android.features.utils.exceptions

class InvalidLocationZoneException(zoneNumber: String) : Exception("Issue with Location Zone: $zoneNumber!")
