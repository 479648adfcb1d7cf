/*
 * A Fragment shows a Compose screen of five titled cards and a promotion chip row, stacked in one
 * vertically scrolling column. onCreateView builds a ComposeView that runs Body inside AppTheme.
 * Body calls the card composables in a fixed order, then PromotionChips. Each card passes a title
 * icon and text to TitleCard with an empty content block.
 */
package io.mitavik.ui.graph.display

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.Fragment
import io.mitavik.core.theme.AppTheme
import io.mitavik.ui.components.IconSpec
import io.mitavik.ui.components.PromotionChips
import io.mitavik.ui.components.TitleCard
import io.mitavik.ui.R.drawable as DrawableRes

class ConfirmationViewLayoutsFragment : Fragment() {

    @Composable
    fun Body() {
        // rememberScrollState keeps the same state across recompositions. That one instance drives
        // the column's verticalScroll and is also passed to PromotionChips, which therefore
        // receives the column's scroll position.
        val scrollState = rememberScrollState()
        // Modifiers apply outer to inner, so padding comes before background and the background
        // colour fills only the area inside the medium padding.
        Column(
            Modifier
                .verticalScroll(scrollState)
                .padding(AppTheme.spacing.medium)
                .background(AppTheme.colors.palette.background),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            LocationDetailsCard()
            VehicleDetailsCard()
            DurationDetailsCard()
            PaymentMethodDetailsCard()
            PriceDetailsDetailsCard()

            PromotionChips(scrollState = scrollState, onClick = {})
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView uses the fragment's context. requireContext throws if the fragment is
        // not attached, but it is attached while onCreateView runs.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Body()
                }
            }
        }
    }

    @Composable
    fun LocationDetailsCard() {
        TitleCard(
            titleIcon = IconSpec(DrawableRes.icAddCCPurple),
            titleText = "Location Details"
        ) {
        }
    }

    @Composable
    fun VehicleDetailsCard() {
        // The vehicle card is the only one with an actions slot. Tapping its icon button shows a
        // long Toast using the fragment's context.
        TitleCard(
            titleIcon = IconSpec(DrawableRes.icCarManager),
            titleText = "Vehicle",
            actions = {
                IconButton(onClick = {
                    Toast.makeText(requireContext(), "Imagg", Toast.LENGTH_LONG).show()
                }) {
                    // With contentDescription set to null, accessibility services get no label for
                    // this edit icon.
                    Icon(
                        painter = painterResource(id = DrawableRes.ic_edit),
                        contentDescription = null,
                        tint = AppTheme.colors.palette.primary
                    )
                }
            }) {
        }
    }

    @Composable
    fun DurationDetailsCard() {
        TitleCard(
            titleIcon = IconSpec(DrawableRes.icTime),
            titleText = "Duration"
        ) {
        }
    }

    @Composable
    fun PaymentMethodDetailsCard() {
        TitleCard(
            titleIcon = IconSpec(DrawableRes.icCards),
            titleText = "Payment Method"
        ) {
        }
    }

    @Composable
    fun PriceDetailsDetailsCard() {
        TitleCard(
            titleIcon = IconSpec(DrawableRes.icReceipt),
            titleText = "Price Details"
        ) {
        }
    }
}
