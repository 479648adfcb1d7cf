/*
 * Lists the selectable palettes; EditableColorPaletteProvider builds PaletteColors from whichever
 * one is set.
 */
package io.mitavik.core.theme.palette

enum class AppColorPalette {
    DEBUG,
    MITAVIK,
    PARKCOLUMBUS,
    PARKDSM,
    PARKBOSTON,
    PARK915,
    FWPARK,
    GOMOBILEPGH,
    METERUP,
    MKEPARK,
    MPLSPARKING,
    HOUSTON,
    PARKING717,
    PARKLANCASTER,
    PARKLOUIE
}
