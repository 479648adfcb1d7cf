/*
 * Converts wire amenity and restriction records into one display type that carries code, name,
 * description and image path, so both kinds can be shown in a single list.
 */
package io.mitavik.map.networking.models.display

import io.mitavik.map.networking.models.wire.location.AmenitiesJsonWT
import io.mitavik.map.networking.models.wire.location.RestrictionsJsonWT

public data class AmenityRestrictionInfo(
    val code: String,
    val name: String,
    val description: String?,
    val imagepath: String?,
) {
    public companion object{
        public fun from(amenitiesJsonWT: AmenitiesJsonWT): AmenityRestrictionInfo {
            return AmenityRestrictionInfo(
                amenitiesJsonWT.code,
                amenitiesJsonWT.name,
                amenitiesJsonWT.description,
                amenitiesJsonWT.imagepath
            )
        }

        public fun from(restrictionsJsonWT: RestrictionsJsonWT): AmenityRestrictionInfo {
            return AmenityRestrictionInfo(
                restrictionsJsonWT.code,
                restrictionsJsonWT.name,
                restrictionsJsonWT.description,
                restrictionsJsonWT.imagepath
            )
        }

        /**
         * Amenities come first and restrictions follow, each keeping its input order. Two empty
         * lists give an empty list, and duplicates are not removed.
         */
        public fun fromListsOf(amenitiesJsonWTs: List<AmenitiesJsonWT>, restrictionsJsonWTs: List<RestrictionsJsonWT>): List<AmenityRestrictionInfo> {
            return amenitiesJsonWTs.map { from(it) } + restrictionsJsonWTs.map { from(it) }
        }
    }
}
