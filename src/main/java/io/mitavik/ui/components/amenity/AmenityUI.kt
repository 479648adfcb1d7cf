/*
 * Ties each amenity to two Android resource ids, a string for its label and a drawable for its
 * icon, which AmenityListItem resolves when it renders. The ids stay private and are read only
 * through the two getters.
 */
package io.mitavik.ui.components.amenity

import io.mitavik.ui.R.drawable as DrawableRes
import io.mitavik.ui.R.string as StringRes

enum class AmenityUI(private val nameId: Int, private val imageId: Int) {
    CHARGE(StringRes.amenityCharge, DrawableRes.icAmenityCharge),
    COVERED(StringRes.amenityCovered, DrawableRes.icAmenityCovered),
    LIGHT(StringRes.amenityLight, DrawableRes.icAmenityLight),
    OFFSTREET(StringRes.amenityOffstreet, DrawableRes.icAmenityOffstreet),
    ONSTREET(StringRes.amenityOnstreet, DrawableRes.icAmenityOnstreet),
    FOOD(StringRes.amenityFood, DrawableRes.icAmenityFood),
    BIKEHUB(StringRes.amenityBikehub, DrawableRes.icAmenityBikehub),
    SCOOTERHUB(StringRes.amenityScooterhub, DrawableRes.icAmenityScooterhub),
    /**
     * Declaration order sets the order the preview lists amenities in, and therefore which four
     * show when collapsed.
     */
    TNC(StringRes.amenityTnc, DrawableRes.icAmenityTnc);

    fun getNameId() = nameId

    fun getImageId() = imageId
}
