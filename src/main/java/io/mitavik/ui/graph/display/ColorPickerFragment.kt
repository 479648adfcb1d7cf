/*
 * Provides a screen for editing each color of the editable app palette as an eight-digit hex
 * string. Before the view is built, onCreate makes the DEBUG palette the provider's default if no
 * default has been set. The Compose content keeps one remembered text state per palette color,
 * seeded from the provider's current instance. It renders a row for each state through
 * ColorEntryComponent. Each value passed to a row's onValueChange is checked with isValidColorHex:
 * valid text is parsed and written into the provider's instance, and the text state is updated
 * either way so that partial input stays visible. The private MutableState extensions at the end
 * only read or assign the state's value.
 */
package io.mitavik.ui.graph.display

import android.graphics.Color.parseColor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import io.mitavik.core.theme.AppTheme
import io.mitavik.core.theme.palette.AppColorPalette
import io.mitavik.core.theme.palette.EditableColorPaletteProvider
import io.mitavik.ui.components.BackButtonTopBarScaffold
import io.mitavik.ui.components.InputField
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.extensions.navigateBack

/**
 * A class to allow for editing the [AppColorPalette] values.
 */
class ColorPickerFragment : BaseFragment() {
    /**
     * Accepts a string only if it has exactly eight characters and every one is a hex digit, which
     * is the AARRGGBB form that parseColor reads after a leading #. Regex.matches requires the
     * whole input to match, not just a part of it. So "ff6200ee" passes, while "6200ee" fails on
     * length and "ff6200eg" fails on the regex.
     */
    private fun isValidColorHex(hex: String): Boolean {
        return hex.length == 8 && Regex("[0-9a-fA-F]+").matches(hex)
    }

    /**
     * Draws one palette row: a 35dp square swatch of the current color, followed by an input field
     * labelled with colorName. The row holds no state of its own. The caller owns colorHex and
     * must store what onValueChange receives, or the field will not change.
     */
    @Composable
    fun ColorEntryComponent(colorName: String, colorHex: String, onValueChange: (value: String) -> Unit) {
        Row(
            modifier = Modifier
                .padding(top = AppTheme.dimens.itemSpacing, bottom = AppTheme.dimens.itemSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The swatch is drawn only for text that passes isValidColorHex. parseColor throws
            // IllegalArgumentException on malformed input, and the field often holds half-typed
            // text.
            if (isValidColorHex(colorHex)) {
                Box(
                    modifier = Modifier
                        .padding(end = AppTheme.dimens.contentPadding)
                        .width(35.dp)
                        .height(35.dp)
                        .background(Color(parseColor("#$colorHex")))
                )
            } else {
                // A spacer with the same width and end padding takes the swatch's place, so the
                // input field keeps its horizontal position while the text is invalid.
                Spacer(modifier = Modifier
                    .padding(end = AppTheme.dimens.contentPadding)
                    .width(35.dp))
            }
            // errorMessage is always null here, so invalid hex shows only as a missing swatch.
            InputField(
                value = colorHex,
                errorMessage = null,
                label = colorName,
                onValueChange = onValueChange
            )
        }

    }

    /**
     * Runs before onCreateView, so the default-palette check below happens before any composition
     * in this fragment reads the provider.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A default that is already set is left untouched. The DEBUG palette becomes the default
        // only when none is set.
        if (!EditableColorPaletteProvider.isDefaultPaletteSet) {
            EditableColorPaletteProvider.defaultAppColorPalette = AppColorPalette.DEBUG
        }
    }

    /**
     * Returns a ComposeView instead of inflating a layout. All of the screen's UI is built in the
     * Compose content below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle owner. The remembered
            // color states are therefore dropped when the fragment's view is destroyed, and they
            // are seeded again from the provider when the view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Back navigation pops through the fragment's NavController. Valid colors were
                    // already written to the provider as they were entered, so leaving needs no
                    // save step.
                    BackButtonTopBarScaffold(
                        title = "Color Palette",
                        barBackgroundColor = AppTheme.colors.barColor,
                        iconTint = AppTheme.colors.materialColors().primary,
                        onBackButtonPressed = {
                            findNavController().navigateBack()
                        }) {
                        // Each color has its own remembered text state, seeded once with
                        // Integer.toHexString of the color's ARGB int. For example, opaque
                        // 0xFF6200EE becomes "ff6200ee". toHexString drops leading zeros, so a
                        // color whose alpha is below 0x10 gives fewer than eight digits, and its
                        // row starts with a spacer instead of a swatch.
                        val primaryState = remember {
                            mutableStateOf(
                                Integer.toHexString(
                                    EditableColorPaletteProvider.instance.primary.toArgb()
                                )
                            )
                        }
                        // remember runs its initializer only on the first composition. Later
                        // writes to the provider do not reseed this text, and neither do writes to
                        // any of the states below.
                        val primaryVariantState = remember {
                            mutableStateOf(
                                Integer.toHexString(
                                    EditableColorPaletteProvider.instance.primaryVariant.toArgb()
                                )
                            )
                        }
                        val secondaryState = remember {
                            mutableStateOf(
                                Integer.toHexString(
                                    EditableColorPaletteProvider.instance.secondary.toArgb()
                                )
                            )
                        }
                        val secondaryVariantState = remember {
                            mutableStateOf(
                                Integer.toHexString(
                                    EditableColorPaletteProvider.instance.secondaryVariant.toArgb()
                                )
                            )
                        }
                        val onPrimaryState = remember {
                            mutableStateOf(
                                Integer.toHexString(
                                    EditableColorPaletteProvider.instance.onPrimary.toArgb()
                                )
                            )
                        }
                        val onSecondaryState = remember {
                            mutableStateOf(
                                Integer.toHexString(
                                    EditableColorPaletteProvider.instance.onSecondary.toArgb()
                                )
                            )
                        }
                        // Its row is labelled onPrimaryVariantText and maps one-to-one to the
                        // provider property of the same name.
                        val onPrimaryVariantTextState = remember {
                            mutableStateOf(
                                Integer.toHexString(
                                    EditableColorPaletteProvider.instance.onPrimaryVariantText.toArgb()
                                )
                            )
                        }
                        val backgroundState = remember {
                            mutableStateOf(
                                Integer.toHexString(
                                    EditableColorPaletteProvider.instance.background.toArgb()
                                )
                            )
                        }
                        // Declared before onBackgroundState, but the rows below place onBackground
                        // before Surface. Declaration order has no effect on layout.
                        val surfaceState = remember {
                            mutableStateOf(
                                Integer.toHexString(
                                    EditableColorPaletteProvider.instance.surface.toArgb()
                                )
                            )
                        }
                        val onBackgroundState = remember {
                            mutableStateOf(
                                Integer.toHexString(
                                    EditableColorPaletteProvider.instance.onBackground.toArgb()
                                )
                            )
                        }
                        val onSurfaceState = remember {
                            mutableStateOf(
                                Integer.toHexString(
                                    EditableColorPaletteProvider.instance.onSurface.toArgb()
                                )
                            )
                        }
                        val errorState = remember {
                            mutableStateOf(
                                Integer.toHexString(
                                    EditableColorPaletteProvider.instance.error.toArgb()
                                )
                            )
                        }
                        val onErrorState = remember {
                            mutableStateOf(
                                Integer.toHexString(
                                    EditableColorPaletteProvider.instance.onError.toArgb()
                                )
                            )
                        }
                        // The column scrolls vertically so that all thirteen rows stay reachable.
                        // rememberScrollState keeps the scroll offset across recompositions.
                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .verticalScroll(rememberScrollState())
                                .padding(AppTheme.dimens.contentPadding),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Every row follows the same pattern. The field shows the state's raw
                            // text, the provider is written only for valid hex, and the text is
                            // stored regardless. Typing "ff62" leaves primary unchanged but shows
                            // "ff62". Completing "ff6200ee" sets primary to Color(0xFF6200EE) and
                            // brings the swatch back.
                            ColorEntryComponent(
                                colorName = "Primary",
                                colorHex = primaryState.getPrimaryColor(),
                                onValueChange = {
                                    if (isValidColorHex(it)) {
                                        // The # prefix is required by parseColor. With eight
                                        // digits it reads the first pair as alpha, so "80ff0000"
                                        // gives half-transparent red.
                                        EditableColorPaletteProvider.instance.primary =
                                            Color(parseColor("#${it}"))
                                    }
                                    primaryState.updatePrimaryColor(it)
                                }
                            )

                            ColorEntryComponent(
                                colorName = "Primary Variant",
                                colorHex = primaryVariantState.getPrimaryVariantColor(),
                                onValueChange = {
                                    if (isValidColorHex(it)) {
                                        // Same rule as the primary row: an invalid value never
                                        // reaches the provider, so primaryVariant keeps its last
                                        // valid color.
                                        EditableColorPaletteProvider.instance.primaryVariant =
                                            Color(parseColor("#${it}"))
                                    }
                                    primaryVariantState.updatePrimaryVariantColor(it)
                                }
                            )

                            ColorEntryComponent(
                                colorName = "Secondary",
                                colorHex = secondaryState.getSecondaryColor(),
                                onValueChange = {
                                    if (isValidColorHex(it)) {
                                        EditableColorPaletteProvider.instance.secondary =
                                            Color(parseColor("#${it}"))
                                    }
                                    secondaryState.updateSecondaryColor(it)
                                }
                            )

                            ColorEntryComponent(
                                colorName = "Secondary Variant",
                                colorHex = secondaryVariantState.getSecondaryVariantColor(),
                                onValueChange = {
                                    if (isValidColorHex(it)) {
                                        // The provider is written before the text state. Both
                                        // happen inside the same callback, before the
                                        // recomposition that the state change schedules.
                                        EditableColorPaletteProvider.instance.secondaryVariant =
                                            Color(parseColor("#${it}"))
                                    }
                                    secondaryVariantState.updateSecondaryVariantColor(it)
                                }
                            )

                            ColorEntryComponent(
                                colorName = "onPrimary",
                                colorHex = onPrimaryState.getOnPrimaryColor(),
                                onValueChange = {
                                    if (isValidColorHex(it)) {
                                        EditableColorPaletteProvider.instance.onPrimary =
                                            Color(parseColor("#${it}"))
                                    }
                                    onPrimaryState.updateOnPrimaryColor(it)
                                }
                            )

                            ColorEntryComponent(
                                colorName = "onSecondary",
                                colorHex = onSecondaryState.getOnSecondaryColor(),
                                onValueChange = {
                                    if (isValidColorHex(it)) {
                                        // If this write is skipped for invalid input, the provider
                                        // and the displayed text stay out of step until a valid
                                        // value is entered.
                                        EditableColorPaletteProvider.instance.onSecondary =
                                            Color(parseColor("#${it}"))
                                    }
                                    onSecondaryState.updateOnSecondaryColor(it)
                                }
                            )

                            ColorEntryComponent(
                                colorName = "onPrimaryVariantText",
                                colorHex = onPrimaryVariantTextState.getOnPrimaryVariantTextColor(),
                                onValueChange = {
                                    if (isValidColorHex(it)) {
                                        EditableColorPaletteProvider.instance.onPrimaryVariantText =
                                            Color(parseColor("#${it}"))
                                    }
                                    onPrimaryVariantTextState.updateOnPrimaryVariantTextColor(it)
                                }
                            )

                            ColorEntryComponent(
                                colorName = "background",
                                colorHex = backgroundState.getBackgroundColor(),
                                onValueChange = {
                                    if (isValidColorHex(it)) {
                                        // The background row's swatch is drawn from the text
                                        // state, not from the provider, so it reflects what is
                                        // typed even while the two differ.
                                        EditableColorPaletteProvider.instance.background =
                                            Color(parseColor("#${it}"))
                                    }
                                    backgroundState.updateBackgroundColor(it)
                                }
                            )

                            ColorEntryComponent(
                                colorName = "onBackground",
                                colorHex = onBackgroundState.getOnBackgroundColor(),
                                onValueChange = {
                                    if (isValidColorHex(it)) {
                                        EditableColorPaletteProvider.instance.onBackground =
                                            Color(parseColor("#${it}"))
                                    }
                                    onBackgroundState.updateOnBackgroundColor(it)
                                }
                            )

                            ColorEntryComponent(
                                colorName = "Surface",
                                colorHex = surfaceState.getSurfaceColor(),
                                onValueChange = {
                                    if (isValidColorHex(it)) {
                                        // The surface row is displayed after onBackground,
                                        // although surfaceState was created before
                                        // onBackgroundState.
                                        EditableColorPaletteProvider.instance.surface =
                                            Color(parseColor("#${it}"))
                                    }
                                    surfaceState.updateSurfaceColor(it)
                                }
                            )

                            ColorEntryComponent(
                                colorName = "onSurface",
                                colorHex = onSurfaceState.getOnSurfaceColor(),
                                onValueChange = {
                                    if (isValidColorHex(it)) {
                                        EditableColorPaletteProvider.instance.onSurface =
                                            Color(parseColor("#${it}"))
                                    }
                                    onSurfaceState.updateOnSurfaceColor(it)
                                }
                            )

                            ColorEntryComponent(
                                colorName = "error",
                                colorHex = errorState.getErrorColor(),
                                onValueChange = {
                                    if (isValidColorHex(it)) {
                                        // For error and onError the same validity check applies:
                                        // only exactly eight hex digits change the provider.
                                        EditableColorPaletteProvider.instance.error =
                                            Color(parseColor("#${it}"))
                                    }
                                    errorState.updateErrorColor(it)
                                }
                            )

                            // Last row. It uses the same pattern, with onErrorState as its text
                            // state and onError as its palette property.
                            ColorEntryComponent(
                                colorName = "onError",
                                colorHex = onErrorState.getOnErrorColor(),
                                onValueChange = {
                                    if (isValidColorHex(it)) {
                                        EditableColorPaletteProvider.instance.onError =
                                            Color(parseColor("#${it}"))
                                    }
                                    onErrorState.updateOnErrorColor(it)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns the text held by the state. Every get* extension in this file does only this, so which
 * one a row calls makes no difference to the result.
 */
private fun MutableState<String>.getPrimaryColor(): String {
    return value
}

/**
 * Forwards to setPrimaryColor. Each update* extension forwards in the same way to its matching
 * set* extension.
 */
private fun MutableState<String>.updatePrimaryColor(value: String) {
    setPrimaryColor(value)
}

private fun MutableState<String>.getPrimaryVariantColor(): String {
    return value
}

private fun MutableState<String>.updatePrimaryVariantColor(value: String) {
    setPrimaryVariantColor(value)
}

private fun MutableState<String>.getSecondaryColor(): String {
    return value
}

private fun MutableState<String>.updateSecondaryColor(value: String) {
    setSecondaryColor(value)
}

private fun MutableState<String>.getSecondaryVariantColor(): String {
    return value
}

private fun MutableState<String>.updateSecondaryVariantColor(value: String) {
    setSecondaryVariantColor(value)
}

private fun MutableState<String>.getOnPrimaryColor(): String {
    return value
}

private fun MutableState<String>.updateOnPrimaryColor(value: String) {
    setOnPrimaryColor(value)
}

/**
 * Like the other getters, this reads value. Since the read happens during composition, the row
 * recomposes when the state changes.
 */
private fun MutableState<String>.getOnSecondaryColor(): String {
    return value
}

private fun MutableState<String>.updateOnSecondaryColor(value: String) {
    setOnSecondaryColor(value)
}

private fun MutableState<String>.getOnPrimaryVariantTextColor(): String {
    return value
}

private fun MutableState<String>.updateOnPrimaryVariantTextColor(value: String) {
    setOnPrimaryVariantTextColor(value)
}

private fun MutableState<String>.getBackgroundColor(): String {
    return value
}

private fun MutableState<String>.updateBackgroundColor(value: String) {
    setBackgroundColor(value)
}

private fun MutableState<String>.getSurfaceColor(): String {
    return value
}

/**
 * Forwards to setSurfaceColor, which is defined directly below instead of with the other setters.
 */
private fun MutableState<String>.updateSurfaceColor(value: String) {
    setSurfaceColor(value)
}

/**
 * Assigning value on a MutableState schedules recomposition of the composables that read it. This
 * is how the typed text reaches the field and the swatch.
 */
private fun MutableState<String>.setSurfaceColor(value: String) {
    this.value = value
}

private fun MutableState<String>.getOnBackgroundColor(): String {
    return value
}

private fun MutableState<String>.updateOnBackgroundColor(value: String) {
    setOnBackgroundColor(value)
}

/**
 * Reads onSurfaceState's text, which may be partial or invalid hex, because the state stores input
 * before it is validated.
 */
private fun MutableState<String>.getOnSurfaceColor(): String {
    return value
}

private fun MutableState<String>.updateOnSurfaceColor(value: String) {
    setOnSurfaceColor(value)
}

private fun MutableState<String>.getErrorColor(): String {
    return value
}

private fun MutableState<String>.updateErrorColor(value: String) {
    setErrorColor(value)
}

private fun MutableState<String>.getOnErrorColor(): String {
    return value
}

private fun MutableState<String>.updateOnErrorColor(value: String) {
    setOnErrorColor(value)
}

/**
 * The set* extensions assign the state's value directly and do no validation. Validity is checked
 * only in the onValueChange lambdas, before the provider is written.
 */
private fun MutableState<String>.setPrimaryColor(value: String) {
    this.value = value
}

private fun MutableState<String>.setPrimaryVariantColor(value: String) {
    this.value = value
}

private fun MutableState<String>.setSecondaryColor(value: String) {
    this.value = value
}

private fun MutableState<String>.setSecondaryVariantColor(value: String) {
    this.value = value
}

private fun MutableState<String>.setOnPrimaryColor(value: String) {
    this.value = value
}

/**
 * Assigns the text as given, including input that isValidColorHex rejected.
 */
private fun MutableState<String>.setOnSecondaryColor(value: String) {
    this.value = value
}

private fun MutableState<String>.setOnPrimaryVariantTextColor(value: String) {
    this.value = value
}

private fun MutableState<String>.setBackgroundColor(value: String) {
    this.value = value
}

private fun MutableState<String>.setOnBackgroundColor(value: String) {
    this.value = value
}

private fun MutableState<String>.setOnSurfaceColor(value: String) {
    this.value = value
}

private fun MutableState<String>.setErrorColor(value: String) {
    this.value = value
}

/**
 * Last of the setters. It is reached only through updateOnErrorColor, from the onError row's
 * onValueChange.
 */
private fun MutableState<String>.setOnErrorColor(value: String) {
    this.value = value
}
