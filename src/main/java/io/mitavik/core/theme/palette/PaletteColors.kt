package io.mitavik.core.theme.palette

import androidx.compose.ui.graphics.Color

/**
 * The editable colors of one palette; the debug palette has its own primary so that it shows.
 */
class PaletteColors(palette: AppColorPalette) {
    var primary: Color = if (palette == AppColorPalette.DEBUG) Color(0xFF8E24AA) else Color(0xFF1565C0)
    var primaryVariant: Color = Color(0xFF0D47A1)
    var secondary: Color = Color(0xFF00897B)
    var secondaryVariant: Color = Color(0xFF00695C)
    var onPrimary: Color = Color.White
    var onSecondary: Color = Color.White
    var onPrimaryVariantText: Color = Color.White
    var background: Color = Color.White
    var surface: Color = Color.White
    var onBackground: Color = Color(0xFF212121)
    var onSurface: Color = Color(0xFF212121)
    var error: Color = Color(0xFFC62828)
    var onError: Color = Color.White
}
