package io.mitavik.core.theme.palette

object EditableColorPaletteProvider {
    val isDefaultPaletteSet: Boolean
        get() = ::defaultAppColorPalette.isInitialized
    /**
     * Must be set before instance is first read, or access throws; isDefaultPaletteSet checks
     * this.
     */
    lateinit var defaultAppColorPalette: AppColorPalette

    // Built once from defaultAppColorPalette on first access
    val instance: PaletteColors by lazy { PaletteColors(defaultAppColorPalette) }
}
