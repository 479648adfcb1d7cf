package io.mitavik.ui.graph.display

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import io.mitavik.core.theme.AppTheme
import io.mitavik.ui.components.button.ButtonType
import io.mitavik.ui.components.button.GPayButton
import io.mitavik.ui.components.button.MitaVikButton
import io.mitavik.ui.components.button.MitaVikOutlineButton
import io.mitavik.ui.components.button.MitaVikTextButton
import io.mitavik.ui.R.drawable as DrawableRes
import io.mitavik.ui.R.string as StringRes

/**
 * Shows the button variants side by side in one scrolling column, each with a no-op click handler
 * except the last.
 */
class ComposeButtonLayoutsFragment: Fragment() {

    /**
     * Every button here except GPayButton takes this label, so changing it relabels all of them at
     * once.
     */
    private val buttonText = "Button"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached, but onCreateView only runs while
        // it is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                // remember keeps this flag across recompositions only, so it resets to true
                // whenever the fragment's view is created again and the last button starts out in
                // its loading state.
                var isLoading by remember { mutableStateOf(true) }

                AppTheme {
                    // The white background comes after verticalScroll in the modifier chain, so it
                    // is drawn on the scrolled content rather than on a fixed viewport.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .fillMaxWidth()
                            .background(color = Color.White),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        MitaVikTextButton(onClick = {}, text = buttonText)
                        // Each of these calls passes one ButtonType value so the variants sit side
                        // by side; the first call leaves the type at its default.
                        MitaVikTextButton(onClick = {}, text = buttonText, type = ButtonType.Neutral)
                        MitaVikTextButton(
                            onClick = {},
                            text = buttonText,
                            type = ButtonType.Destructive
                        )
                        MitaVikTextButton(
                            onClick = {},
                            text = buttonText,
                            type = ButtonType.Informational
                        )
                        GPayButton(onClick = {})
                        // The icon is given as a Pair whose first value is a drawable resource and
                        // whose second is a string resource.
                        MitaVikTextButton(
                            onClick = {},
                            text = buttonText,
                            icon = DrawableRes.buttonIcon to StringRes.buttonIconLabel
                        )
                        MitaVikOutlineButton(onClick = {}, text = buttonText)
                        // fillMaxWidth comes before padding, so the button spans the full column
                        // width with 16 dp inset on each side.
                        MitaVikButton(
                            onClick = {},
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            text = buttonText
                        )
                        // Clicking flips isLoading, which recomposes this button with the opposite
                        // loading value, provided the button still reports clicks while it is
                        // loading.
                        MitaVikButton(
                            onClick = { isLoading = !isLoading },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            text = buttonText,
                            loading = isLoading
                        )

                    }
                }
            }
        }
    }

}
