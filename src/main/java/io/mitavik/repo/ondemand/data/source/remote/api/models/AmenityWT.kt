/*
 * Maps an amenity from the wire to the domain model, keeping only name and code.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models

import io.mitavik.repo.ondemand.domain.models.Amenity

data class AmenityWT(val code: String, val description: String, val imagepath: String, val name: String) {
    /**
     * An empty code yields null, which callers must handle.
     */
    fun generateAmenity(): Amenity? = if (code.isNotEmpty())  Amenity(name, code ) else null
}
