/*
 * Maps string keys to filter codes; from() returns the entry whose key matches exactly and falls
 * back to DEFAULT for any other string.
 */
package io.mitavik.map.ui.filtering

enum class FilteringAttributeCode(val key: String) {
    ONSTREET("ONSTREET"),
    OFFSTREET("OFFSTREET"),
    DISABLED("DISABLED"),
    CHARGE("CHARGE"),
    VALET("VALET"),
    LOADING("LOADING"),
    DEFAULT("DEFAULT");

    companion object {
        fun from(key: String): FilteringAttributeCode {
            return values().firstOrNull {
                it.key == key
            } ?: DEFAULT
        }
    }
}
