/*
 * Carries the amenity and restriction lists returned for a zone and folds them into one domain
 * Restrictions object.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models.response

import androidx.annotation.Keep

import io.mitavik.repo.ondemand.domain.models.Restrictions

import io.mitavik.repo.ondemand.data.source.remote.api.models.AmenityWT
import io.mitavik.repo.ondemand.data.source.remote.api.models.RestrictionWT

@Keep
data class AmenityRestrictionResponseWT(
    val amenities: List<AmenityWT>,
    val restrictions: List<RestrictionWT>
) {

    /**
     * Entries whose generate call yields null are dropped, so the result can be shorter than the
     * input; empty lists give empty results.
     */
    fun generateZoneAdditions(): Restrictions {
        return Restrictions(
            amenities = amenities.mapNotNull { amenity -> amenity.generateAmenity() },
            restrictions = restrictions.mapNotNull { restriction -> restriction.generateRestriction() }
        )
    }

}
