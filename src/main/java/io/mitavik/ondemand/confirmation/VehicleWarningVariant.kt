/*
 * Selects a warning variant by its declaration position, so reordering the constants changes the
 * mapping.
 */
package io.mitavik.ondemand.confirmation

enum class VehicleWarningVariant {
    SmallInline,
    LargeInCard,
    Dialog;

    companion object {
        fun fromIndex(index: Int): VehicleWarningVariant {
            return try {
                values()[index]
            } catch (ex: Exception) {
                SmallInline
            }
        }
    }
}
