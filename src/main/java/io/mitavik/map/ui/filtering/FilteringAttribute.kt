/*
 * Models a selectable map filter and builds one from restriction info sent with map data. Equality
 * and hashing go by code alone. from() copies only the type of the matching preset attribute. Two
 * list helpers pick out the loading-zone entry or the entries of one type and enabled state.
 */
package io.mitavik.map.ui.filtering

import androidx.annotation.DrawableRes
import io.mitavik.map.networking.models.display.AmenityRestrictionInfo

data class FilteringAttribute(
    val name: String,
    @DrawableRes val icon: Int = 0,
    val code: FilteringAttributeCode,
    var count: Int = 0,
    val type: FilteringAttributeType,
    var enabled: Boolean = false,
    val description: String? = "",
) {

    /**
     * Equal to a FilteringAttribute with the same code, or to an AmenityRestrictionInfo whose code
     * string maps through FilteringAttributeCode.from to this code; hashCode agrees because it
     * also uses code alone.
     */
    override fun equals(other: Any?): Boolean {
        return if (code == (other as? FilteringAttribute)?.code) {
            true
        } else {
            code == FilteringAttributeCode.from((other as? AmenityRestrictionInfo)?.code ?: "")
        }
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    companion object {
        fun from(
            attributes: List<FilteringAttribute>,
            amenityRestrictionInfo: AmenityRestrictionInfo
        ): FilteringAttribute {
            val code = FilteringAttributeCode.from(amenityRestrictionInfo.code)
            val name = amenityRestrictionInfo.name
            val description = amenityRestrictionInfo.description
            // first throws NoSuchElementException when no preset has the code; for example, an
            // unknown string maps to DEFAULT and then needs a DEFAULT preset in the list.
            return attributes.first {
                it.code == FilteringAttributeCode.from(amenityRestrictionInfo.code)
            }.also {
                // This inner return exits from() itself: the result takes name, code and
                // description from the info and only type from the preset, while icon, count and
                // enabled fall back to their defaults.
                return FilteringAttribute(name, code = code, type = it.type, description = description)
            }
        }
    }
}

fun List<FilteringAttribute>.getLoadingZoneAttribute(): FilteringAttribute? {
    return this.firstOrNull { it.type == FilteringAttributeType.LOADING_ZONE }
}

fun List<FilteringAttribute>.filterByTypeAndEnabled(
    type: FilteringAttributeType,
    enabled: Boolean
): List<FilteringAttribute> {
    return this.filter { it.type == type && it.enabled == enabled }
}
