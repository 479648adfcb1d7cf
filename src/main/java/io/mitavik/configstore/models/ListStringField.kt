/*
 * Keys for list settings, stored as one comma-separated string.
 */
package io.mitavik.configstore.models

enum class ListStringField(override val key: String): Field {
    ON_DEMAND_FILTERING_ATTRIBUTES(key = "on_demand_filtering_attributes")
}
