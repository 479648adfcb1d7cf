/*
 * Compose widgets for adding and choosing vehicles. VehicleSelector puts a header with its own add
 * action above a radio list that starts truncated. It keeps its own expand state and passes a
 * visible-item limit into RadioGroup, while the caller owns the selected value and receives each
 * change.
 */
package io.mitavik.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import io.mitavik.core.theme.AppTheme
import io.mitavik.ui.components.button.LargeCallToActionButton
import io.mitavik.ui.components.button.MitaVikTextButton
import io.mitavik.ui.R.drawable as DrawableRes
import io.mitavik.ui.R.string as StringRes

/**
 * Passes the click straight to a large call-to-action button tagged "addVehicle".
 */
@Composable
fun AddVehicleLargeButton(onClick: () -> Unit) {
    LargeCallToActionButton(
        modifier = Modifier.testTag("addVehicle"),
        onClick = onClick
    ) {
        Text(stringResource(StringRes.add_vehicle))
    }
}

@Composable
fun VehicleSelector(
    items: List<RadioItem>,
    modifier: Modifier = Modifier,
    selectedValue: Int,
    onSelectionChanged: (index: Int, vin: Int) -> Unit,
    initialItemsShown: Int = 2,
    onVehicleAddClick: () -> Unit
) {

    // Visible-item limit for RadioGroup: initialItemsShown while collapsed, items.size once
    // expanded.
    var itemsShowLimit by remember { mutableStateOf(initialItemsShown) }
    var moreButtonState by remember { mutableStateOf(true) }
    // Once set to false, nothing sets it back to true, so the toggle stays hidden while this state
    // is remembered.
    var displayShowButton by remember { mutableStateOf(true) }

    Surface(Modifier.fillMaxWidth()) {
        Column(modifier) {
            VehicleSelectorHeader(onVehicleAddClick)

            RadioGroup(
                radioItems = items,
                itemShowLimit = itemsShowLimit,
                selectedValue = selectedValue,
                onSelectionChanged = { i, v ->
                    onSelectionChanged(i, v)
                    // Hide "show more" button when user has already selected
                    // a vehicle from non displayed vehicles list.
                    if (v >= initialItemsShown) {
                        // This branch runs when the second callback value is at least
                        // initialItemsShown. With the default of 2, a value of 3 hides the toggle
                        // and shows every item.
                        displayShowButton = false
                        itemsShowLimit = items.size
                    }
                }
            )

            // With the default of 2 and only two items, the toggle is never drawn.
            if (displayShowButton && items.size > initialItemsShown) {
                // Each click swaps between showing all items and the initial count. With 5 items,
                // the first click shows 5 and switches the label to "show less", and the next
                // click returns to 2.
                MitaVikTextButton(
                    modifier = Modifier.testTag("moreVehicles"),
                    text = if (moreButtonState) stringResource(StringRes.show_more) else
                        stringResource(StringRes.show_less),
                    onClick = {
                        itemsShowLimit = if (moreButtonState) items.size else initialItemsShown
                        moreButtonState = !moreButtonState
                    })
            }
        }
    }
}

/**
 * The title sits at the start and the add button at the end. The button reuses the "addVehicle"
 * test tag from AddVehicleLargeButton.
 */
@Composable
fun VehicleSelectorHeader(onVehicleAddClick: () -> Unit) {
    Box(Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(StringRes.your_vehicles),
            modifier = Modifier.align(Alignment.CenterStart),
            style = AppTheme.typography.materialTypography().subtitle1
        )
        MitaVikTextButton(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .testTag("addVehicle"),
            onClick = onVehicleAddClick,
            text = stringResource(StringRes.add),
            icon = Pair(DrawableRes.ic_add, StringRes.add_vehicle)
        )
    }
}
