/*
 * Renders the duration section of a confirmation screen as a titled card with an edit pencil,
 * choosing its body from the zone type. Start-duration zones show the selected duration beside an
 * updates text that is copied from the latest state every 15 seconds, not on each recomposition.
 * Start-stop zones show the parking time limit, and other zone types render nothing. DurationCard
 * supplies the shared icon, title and edit action, and each detail composable fills its content
 * slot.
 */
package io.mitavik.ondemand.confirmation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import io.mitavik.ondemand.OnDemandResources
import io.mitavik.ondemand.OnDemandIcons
import io.mitavik.ondemand.views.EditablePencilIndicator
import io.mitavik.ondemand.views.MaxParkingMessage
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneType
import io.mitavik.ui.components.IconSpec
import io.mitavik.ui.components.TitleCard
import io.mitavik.ui.components.VerticalTwoItemDetail
import io.mitavik.utils.utils.Text
import io.mitavik.ondemand.formatting.formatDuration
import io.mitavik.ondemand.texts.resolve
import androidx.compose.ui.platform.LocalContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

@Composable
fun DurationCard(
    editDurationAction: () -> Unit,
    content: @Composable () -> Unit
) {
    // The pencil gets editDurationAction through its editVehicleAction parameter, and the
    // "editDuration" tag lets UI tests find it.
    TitleCard(
        titleIcon = IconSpec(OnDemandIcons.duration),
        titleText = Text.StringText(stringResource(OnDemandResources.durationTitle)).resolve(),
        actions = {
            EditablePencilIndicator(
                modifier = Modifier.testTag("editDuration"),
                contentDescription = stringResource(OnDemandResources.editDurationDescription),
                editVehicleAction = editDurationAction
            )
        }
    ) {
        content()
    }
}

@Composable
fun DurationDetailsComponent(
    durationViewState: DurationViewState,
    editDurationAction: () -> Unit
) {
    // Any zone type besides START_DURATION and STARTSTOP takes the empty branch, so no card is
    // drawn at all.
    when (durationViewState.zoneType) {
        ZoneType.START_DURATION -> StartDurationDetails(
            durationViewState,
            editDurationAction
        )

        ZoneType.STARTSTOP -> StartStopDetails(
            durationViewState,
            editDurationAction
        )

        else -> {}
    }
}

@Composable
fun StartDurationDetails(
    durationViewState: DurationViewState,
    editDurationAction: () -> Unit
) {
    // With no remember keys, this keeps the first updates value and changes only when the effect
    // loop writes it, so a new durationViewState.updates can take up to 15 seconds to appear.
    var updatesOnScreen by remember {
        mutableStateOf(durationViewState.updates)
    }
    // rememberUpdatedState lets the running loop see the newest durationViewState without
    // restarting it.
    val currentViewState by rememberUpdatedState(durationViewState)
    // Refresh the shown updates text every 15 seconds.
    LaunchedEffect(Unit) {
        // Keyed on Unit, this loop starts once when the card enters composition and is cancelled
        // when it leaves; it reads the latest durationViewState on each pass.
        while (true) {
            updatesOnScreen = currentViewState.updates
            delay(TimeUnit.SECONDS.toMillis(15))
        }
    }
    DurationCard(
        editDurationAction = editDurationAction,
    ) {
        // selectedDuration is read as minutes, so 90 becomes a 90-minute Duration before
        // formatDuration turns it into text; unlike updates, it follows state at once.
        VerticalTwoItemDetail(
            title1 = stringResource(OnDemandResources.durationLabel),
            body1 = Text.StringText(
                formatDuration(durationViewState.selectedDuration.toDuration(DurationUnit.MINUTES), LocalContext.current.resources)
            ).resolve(),
            title2 = stringResource(OnDemandResources.updatesLabel),
            body2 = Text.StringText(
                updatesOnScreen
            ).resolve()
        )
    }
}

@Composable
fun StartStopDetails(
    durationViewState: DurationViewState,
    editDurationAction: () -> Unit
) {
    DurationCard(editDurationAction = editDurationAction) {
        // Start-stop zones show only the limit, so selectedDuration and updates go unused here.
        MaxParkingMessage(
            maxParkingTime = durationViewState.parkingTimeLimit
        )
    }
}
