/*
 * Names the ways a zone can be selected, each paired with the display label held in
 * formattedValue.
 */
package io.mitavik.analytics.constants

enum class ZoneSelectMethod(val formattedValue: String) {
    PIN("Pin"),
    QR_SCAN("QR Scan"),
    FAVORITE_RECENT_LIST("Favorite/Recent List"),
    DEEPLINK("Deeplink"),
    MULTI_ZONE_DIALOG("Multi Zone Dialog"),
    AUTO_SELECT_DISTANCE("Auto Select Distance"),
    AUTO_SELECT_SEARCH("Auto Select Search")
}
