/*
 * Maps each display element role to a fixed string id, letting layout code tag and find elements.
 */
package io.mitavik.durationpicker.components

internal enum class DurationPickerDisplayComponentViews(val layoutId: String) {
    LARGE_VALUE("largeValue"),
    SMALL_VALUE("smallValue"),
    COLON("colon"),
    LARGE_UNIT("largeUnit"),
    SMALL_UNIT("smallUnit"),
    PLACEHOLDER_TEXT("placeholderText"),
}
