/*
 * Keeps the on/off state of the map's transit, places and availability layers, reads it from
 * SharedPreferences when the view state is built, and writes back each change made through action.
 * initViewState loads the stored flags into the atomic fields. action updates a flag, persists it,
 * logs an analytics event and calls updateMapLayerToggleState. That method rebuilds the view state
 * from the fields and sends the combined style set through a conflated channel, exposed as
 * mapStyleUpdate. The init block emits a starting style set and view state on the dispatcher.
 */
@file:Suppress("DEPRECATION_ERROR") // ConflatedBroadcastChannel.asFlow

package io.mitavik.map

import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.mitavik.analytics.events.AnalyticsEventLogger
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.map.analytics.MapOptionsAnalyticsEvents
import io.mitavik.map.utils.AvailabilityFeatureFlag
import io.mitavik.utils.viewmodel.BaseViewModel
import java.util.EnumSet
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch

public class MapLayerViewModel(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    backPressureInterval: Long = 350L,
    private val sharedPreferences: SharedPreferences,
    private val configBehavior: ConfigBehavior,
    private val eventLogger: AnalyticsEventLogger
) : BaseViewModel<MapActions, MapLayerViewState, Nothing>(handle, dispatcher, backPressureInterval) {

    /**
     * Conflated, so only the newest style set is kept, and each new collector of mapStyleUpdate
     * first receives the latest value sent.
     */
    private val _mapMoveAction = ConflatedBroadcastChannel<EnumSet<MapStyleState>>()

    /**
     * These are var because initViewState replaces both instances with the persisted values; after
     * that, action only calls set on them.
     */
    private var placesEnabled = AtomicBoolean(false)
    private var transitEnabled = AtomicBoolean(false)

    /**
     * Mirrors the AVAILABILITY_STATE_HAS_BEEN_TOGGLED preference. It is loaded in initViewState
     * and becomes true on the first assignment through the setter below.
     */
    private var hasAvailabilityCheckBeenUsedHistorically = false

    public val mapStyleUpdate: Flow<EnumSet<MapStyleState>> get() = _mapMoveAction.asFlow()

    /**
     * The setter runs only on assignment, as in action, not on a set call. The first assignment
     * ever also stores the toggled marker, so later launches read the stored value instead of the
     * feature-flag default.
     */
    internal var availabilityFetchEnabled: AtomicBoolean = AtomicBoolean(false)
        set(value) {
            if (!hasAvailabilityCheckBeenUsedHistorically) {
                // Both keys go through one editor, so they are applied together.
                sharedPreferences.edit().apply {
                    putBoolean(AVAILABILITY_STATE_HAS_BEEN_TOGGLED, true)
                    putBoolean(LAST_KNOWN_AVAILABILITY_ENABLED, value.get())
                }.apply()

                hasAvailabilityCheckBeenUsedHistorically = true
            } else {
                sharedPreferences.edit().putBoolean(LAST_KNOWN_AVAILABILITY_ENABLED, value.get()).apply()
            }

            field = value
        }

    init {
        viewModelScope.launch(dispatcher) { _mapMoveAction.send(getMapState(transitEnabled.get(), placesEnabled.get())) }
        viewModelScope.launch(dispatcher) { updateViewState(viewState) }
    }

    override fun initViewState(): MapLayerViewState {
        hasAvailabilityCheckBeenUsedHistorically = sharedPreferences.getBoolean(AVAILABILITY_STATE_HAS_BEEN_TOGGLED, false)
        // Example: if the user has never toggled, the DefaultAvailabilityLayerCheckState flag
        // decides; once they have toggled, the stored last value wins even if that flag changes.
        val availabilityEnabled: Boolean = if (hasAvailabilityCheckBeenUsedHistorically) {
            sharedPreferences.getBoolean(LAST_KNOWN_AVAILABILITY_ENABLED, false)
        } else {
            ConfigBehavior.isFeatureEnabled(AvailabilityFeatureFlag.DefaultAvailabilityLayerCheckState)
        }
        // A missing key reads as false, so a layer starts off until the user turns it on.
        transitEnabled = AtomicBoolean(sharedPreferences.getBoolean(LAST_KNOWN_TRANSIT_ENABLED, false))
        placesEnabled = AtomicBoolean(sharedPreferences.getBoolean(LAST_KNOWN_PLACES_ENABLED, false))
        // Sets the held instance rather than assigning, so nothing is stored and the toggled
        // marker stays unset until the user actually toggles.
        availabilityFetchEnabled.set(availabilityEnabled)
        // Places and transit start visible; availability is shown only when the
        // AvailabilityLayerEnabled flag is on.
        return MapLayerViewState(
            availability = MapLayerOptionsState(
                ConfigBehavior.isFeatureEnabled(AvailabilityFeatureFlag.AvailabilityLayerEnabled),
                availabilityEnabled
            ),
            places = MapLayerOptionsState(true, placesEnabled.get()),
            transit = MapLayerOptionsState(true, transitEnabled.get())
        )
    }

    private fun getMapState(
        transitEnabled: Boolean,
        placesEnabled: Boolean
    ): EnumSet<MapStyleState> = when {
        transitEnabled && placesEnabled -> MapStyleState.TRANSIT.and(MapStyleState.PLACES)
        placesEnabled -> EnumSet.of(MapStyleState.PLACES)
        transitEnabled -> EnumSet.of(MapStyleState.TRANSIT)
        else -> EnumSet.of(MapStyleState.NONE)
    }

    override fun action(input: MapActions) {
        when (input) {
            is MapActions.UpdateMapTransitEnabled -> {
                // The flag is set before updateMapLayerToggleState, so the launched coroutine
                // reads the new value.
                transitEnabled.set(input.enabled)
                sharedPreferences.edit().putBoolean(LAST_KNOWN_TRANSIT_ENABLED, input.enabled).apply()

                val event = if (input.enabled) MapOptionsAnalyticsEvents.SelectedTransit else MapOptionsAnalyticsEvents.DeselectedTransit
                eventLogger.log(event)

                updateMapLayerToggleState()

                println("UpdateMapTransitEnabled: ${transitEnabled.get()}")
            }

            is MapActions.UpdateMapPlacesEnabled -> {
                placesEnabled.set(input.enabled)
                sharedPreferences.edit().putBoolean(LAST_KNOWN_PLACES_ENABLED, input.enabled).apply()

                val event = if (input.enabled) MapOptionsAnalyticsEvents.SelectedPlaces else MapOptionsAnalyticsEvents.DeselectedPlaces
                eventLogger.log(event)
                updateMapLayerToggleState()
            }

            is MapActions.UpdateAvailabilityFetchState -> {
                // This uses assignment rather than set so that the custom setter persists the
                // choice.
                availabilityFetchEnabled = AtomicBoolean(input.shouldFetch)
                updateMapLayerToggleState()

                val event = if (input.shouldFetch) MapOptionsAnalyticsEvents.SelectedAvailability else MapOptionsAnalyticsEvents.DeselectedAvailability
                eventLogger.log(event)
            }

            else -> Unit
        }
    }

    /**
     * Reads the atomic fields rather than an action's input, so each launch reflects the latest
     * flags. Places and transit visibility is carried over from the current view state, and
     * availability visibility is re-read from its feature flag.
     */
    internal fun updateMapLayerToggleState() {
        viewModelScope.launch(dispatcher) {
            val isTransitVisible = synchronized(viewState.transit) { viewState.transit.visible }
            val isPlacesVisible = synchronized(viewState.places) { viewState.places.visible }

            val mapLayerState = getMapState(transitEnabled.get(), placesEnabled.get())
            println("updateMapLayerToggleState:${mapLayerState}")


            updateViewState(
                viewState
                    .copy(
                        availability = MapLayerOptionsState(
                            ConfigBehavior.isFeatureEnabled(AvailabilityFeatureFlag.AvailabilityLayerEnabled),
                            availabilityFetchEnabled.get()
                        )
                    )
                    .copy(places = MapLayerOptionsState(isPlacesVisible, placesEnabled.get()))
                    .copy(transit = MapLayerOptionsState(isTransitVisible, transitEnabled.get()))
            )
            // Sent after updateViewState, so the view state is updated before map collectors see
            // the new style set.
            _mapMoveAction.send(mapLayerState)
        }
    }

    /**
     * These strings are the SharedPreferences keys, and renaming one makes previously stored
     * values unreadable.
     */
    private companion object {
        const val AVAILABILITY_STATE_HAS_BEEN_TOGGLED: String = "AVAILABILITY_STATE_HAS_BEEN_TOGGLED"
        const val LAST_KNOWN_AVAILABILITY_ENABLED: String = "LAST_KNOWN_AVAILABILITY_ENABLED"
        const val LAST_KNOWN_PLACES_ENABLED: String = "LAST_KNOWN_PLACES_ENABLED"
        const val LAST_KNOWN_TRANSIT_ENABLED: String = "LAST_KNOWN_TRANSIT_ENABLED"
    }
}
