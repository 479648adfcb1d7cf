/*
 * Exception whose message embeds the number of the zone at fault.
 */
package com.mitavik.android.features.utils.exceptions

class InvalidZoneException(zoneNumber: String) : Exception("Issue with Zone: $zoneNumber!")
