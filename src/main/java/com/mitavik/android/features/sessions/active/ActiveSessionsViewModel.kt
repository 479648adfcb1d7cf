/*
 * Turns screen actions into repository calls for the user's active parking sessions and sends the
 * outcome back as view state (the session list) or as one-off view effects (loading, errors, data
 * preloaded for the extend and reservation screens). Each action runs in its own coroutine on the
 * injected dispatcher. Every repository call returns a flow, and each emission is checked for a
 * result first, then a loading state, then an error. The activeSessions field holds the shared
 * list. A fetch replaces it, while stop, cancel and remove build a new list from it and publish
 * that list as the next CurrentSessionState.
 */
package com.mitavik.android.features.sessions.active

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.android.features.sessions.active.ActiveSessionViewEffects.DisplayError
import com.mitavik.android.features.sessions.active.ActiveSessionViewEffects.ExtendSessionWithTimeAndOptions
import com.mitavik.android.features.sessions.active.ActiveSessionViewEffects.FetchedBookableReservationZone
import com.mitavik.android.features.utils.exceptions.NonExistentZoneForActiveSessionException
import io.mitavik.analytics.events.AnalyticsEvents
import io.mitavik.analytics.firebase.FirebaseAnalyticsEventLogger
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.utils.DurationUtil
import io.mitavik.map.R
import io.mitavik.networking.repo.TicketTakeoverRepo
import io.mitavik.notifications.ParkingNotificationProvider
import io.mitavik.utils.utils.DateFormatHelper
import io.mitavik.utils.viewmodel.BaseViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber

class ActiveSessionsViewModel(
    private val ticketTakeoverRepo: TicketTakeoverRepo,
    private val mitaVikRepository: MitaVikRepo,
    internal val firebaseAnalyticsEventLogger: FirebaseAnalyticsEventLogger,
    internal val parkingNotificationProvider: ParkingNotificationProvider,
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    backPressureInterval: Long = 350
) : BaseViewModel<
        ActiveSessionActions,
        ActiveSessionViewState,
        ActiveSessionViewEffects>(
    handle,
    dispatcher,
    backPressureInterval
) {

    /**
     * The pattern uses hh with the a marker, so times come out on a 12-hour clock: 14:05 is
     * formatted as 02:05 PM. Locale.US keeps the marker as AM or PM whatever the device language.
     */
    val sdf = DateFormatHelper.getSimpleFormat(
        "yyyy-MM-dd hh:mm a",
        Locale.US
    )

    /**
     * This is the list last sent to the view. It is only ever reassigned, never edited in place,
     * so a list already inside an emitted state is not changed by later edits.
     */
    var activeSessions: List<ActionInfo> = listOf()

    override fun initViewState(): ActiveSessionViewState {
        // Starts with no sessions, so the screen is empty until the first fetch emits a result.
        return ActiveSessionViewState.CurrentSessionState(listOf())
    }

    override fun action(input: ActiveSessionActions) {
        // Each action gets a separate coroutine, so a fetch that keeps collecting a long-lived
        // flow does not hold up a stop or cancel.
        viewModelScope.launch(dispatcher) {
            when (input) {
                ActiveSessionActions.FetchActiveSessions -> fetchActiveSessions()
                is ActiveSessionActions.StopActiveSessions -> stopActiveSession(input.parkingSession)
                is ActiveSessionActions.PreloadExtendFragmentData -> retrieveExtensionInfoForParkingSession(input.parkingSession)
                is ActiveSessionActions.PreloadBookReservationZone -> retrieveBookReservationZone(input.parkingSession)
                is ActiveSessionActions.CancelActiveSessions -> cancelSession(input.parkingSession)
                is ActiveSessionActions.RemoveParkingSession -> {
                    // This removal is local only and makes no repository call. It drops every
                    // entry whose id matches, so duplicates all go. If nothing matches, the same
                    // list is still published again.
                    activeSessions = activeSessions.toMutableList().apply { removeAll(filter { it.id == input.id }) }
                    updateViewState(ActiveSessionViewState.CurrentSessionState(activeSessions))
                }
            }
        }
    }

    private suspend fun fetchActiveSessions() {
        // Every emission is handled, so a flow that emits loading and then a result updates the
        // view once for each.
        mitaVikRepository.getActiveSessionsFlow().collect { result ->
            when {
                result.hasResult -> {
                    val list = mutableListOf<ActionInfo>()
                    result.result.forEach {
                        // For example, a session in a zone of type 2 that is upcoming is dropped
                        // without notice. A session with no zone is also dropped, but it raises an
                        // error effect and is logged with its masterId. A null zone never matches
                        // the first branch, because null is not equal to 2. So three sessions with
                        // two missing zones give one list entry and two error effects.
                        val add = when {
                            // upcoming sessions in zones of type 2 are not shown
                            it.zone?.typeId == 2 && it.isUpcoming() -> false
                            it.zone == null -> {
                                updateViewEffect(DisplayError(net.cytenix.milwaukeev2.R.string.zone_failed))
                                Timber.e(NonExistentZoneForActiveSessionException(it.masterId))
                                false
                            }
                            else -> true
                        }
                        if (add) list.add(it)
                    }
                    // The whole list is replaced, so entries removed locally come back if the
                    // server still returns them.
                    activeSessions = list
                    updateViewState(ActiveSessionViewState.CurrentSessionState(activeSessions))
                }
                result.hasLoadingState -> {
                    updateViewEffect(ActiveSessionViewEffects.Loading(result.isLoading))
                }
                result.hasError -> {
                    // The 404 and 400 codes and the unauthorized code are shown as an empty list
                    // with no message. Any other code shows the server's message through
                    // FetchingSessionsFailed.
                    when (result.error.code) {
                        "PHXX-404",
                        "PHXX-400" -> {
                            updateViewState(ActiveSessionViewState.CurrentSessionState(listOf()))
                        }
                        Repo.unAuthorizedUserError.code -> {
                            updateViewState(ActiveSessionViewState.CurrentSessionState(listOf()))
                        }
                        else -> {
                            updateViewEffect(
                                ActiveSessionViewEffects.FetchingSessionsFailed(
                                    result.error.message
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    private suspend fun stopActiveSession(parkingSession: ActionInfo) {
        mitaVikRepository.stopParkingSession(parkingSession).collect { result ->
            when {
                result.hasResult -> {
                    // On success the session's notification is cancelled and the stop is logged
                    // before the list changes.
                    parkingNotificationProvider.cancelNotificationForActiveSession(
                        parkingSession.id
                    )
                    firebaseAnalyticsEventLogger.log(AnalyticsEvents.ActiveSessionStopped)
                    // remove matches by equality and drops only the first equal entry. This
                    // differs from the id-based removal used by RemoveParkingSession.
                    activeSessions = activeSessions.toMutableList().apply { remove(parkingSession) }
                    updateViewState(ActiveSessionViewState.CurrentSessionState(activeSessions))
                }
                result.hasLoadingState -> {
                    updateViewEffect(ActiveSessionViewEffects.Loading(result.isLoading))
                }
                result.hasError -> {
                    updateViewEffect(DisplayError(R.string.error_message))
                }
            }
        }
    }

    private suspend fun retrieveExtensionInfoForParkingSession(parkingSession: ActionInfo) {
        // A missing zone and a missing code both become an empty string, so the check below
        // handles both and no request is sent.
        val internalZoneCode = parkingSession.zone?.internalZoneCode ?: ""
        if (internalZoneCode.isEmpty()) {
            updateViewEffect(DisplayError(R.string.error_message))
            return
        }
        mitaVikRepository.getExtensionInfoForParkingSession(
            internalZoneCode,
            parkingSession.id
        )
            .collect { result ->
                when {
                    result.hasResult -> {
                        val zones = result.result.zones
                        // return@collect skips only this emission and collection goes on. No
                        // effect is sent, so the user sees nothing for a result without zones.
                        // Only the first zone is used.
                        if (zones.isNullOrEmpty()) return@collect
                        val zoneResult: Zone = zones[0]
                        val durations =
                            DurationUtil.getDurationOptions(zoneResult.parkInfo)
                        updateViewEffect(
                            ExtendSessionWithTimeAndOptions(
                                zoneResult,
                                durations
                            )
                        )
                    }
                    result.hasLoadingState -> {
                        updateViewEffect(ActiveSessionViewEffects.Loading(result.isLoading))
                    }
                    result.hasError -> {
                        updateViewEffect(DisplayError(R.string.error_message))
                    }
                }
            }
    }

    private suspend fun retrieveBookReservationZone(parkingSession: ActionInfo) {
        // Only a null zone or a null code stops here. An empty code is passed on to the request,
        // unlike in the extension preload.
        val internalZoneCode = parkingSession.zone?.internalZoneCode ?: run {
            updateViewEffect(DisplayError(R.string.error_message))
            return
        }
        // The session's start and stop times are sent to the repository as strings in the sdf
        // pattern.
        val startDateTime = sdf.format(parkingSession.startDateUtc)
        val endDateTime = sdf.format(parkingSession.stopDateUtc)
        mitaVikRepository.getBookReservationZone(
            internalZoneCode,
            startDateTime,
            endDateTime
        ).collect { result ->
            when {
                result.hasResult -> {
                    updateViewEffect(
                        FetchedBookableReservationZone(
                            result.result,
                            parkingSession
                        )
                    )
                }
                result.hasLoadingState -> {
                    updateViewEffect(ActiveSessionViewEffects.Loading(result.isLoading))
                }
                result.hasError -> {
                    // The 400 and 404 codes are taken to mean there are no bookable zones. The
                    // effect is still sent, with an empty list, so the reservation flow receives
                    // the session. Other codes show the generic error.
                    when (result.error.code) {
                        "PHXX-400" -> {
                            updateViewEffect(
                                FetchedBookableReservationZone(
                                    emptyList(),
                                    parkingSession
                                )
                            )
                        }
                        "PHXX-404" -> {
                            updateViewEffect(
                                FetchedBookableReservationZone(
                                    emptyList(),
                                    parkingSession
                                )
                            )
                        }
                        else -> {
                            updateViewEffect(DisplayError(R.string.error_message))
                        }
                    }
                }
            }
        }
    }

    private suspend fun cancelSession(parkingSession: ActionInfo) {
        val gatedExternalUuid = parkingSession.gatedExternalUuid
        // A session without a gated external UUID returns without showing any effect or loading
        // state.
        if (gatedExternalUuid.isNullOrBlank()) return
        ticketTakeoverRepo.cancelTicketTakeoverSession(gatedExternalUuid).collect { result ->
            when {
                result.hasResult -> {
                    // The session is removed by equality as in stop, but no notification is
                    // cancelled and nothing is logged to analytics.
                    activeSessions = activeSessions.toMutableList().apply { remove(parkingSession) }
                    updateViewState(ActiveSessionViewState.CurrentSessionState(activeSessions))
                }
                result.hasLoadingState -> updateViewEffect(ActiveSessionViewEffects.Loading(result.isLoading))
                result.hasError -> updateViewEffect(DisplayError(R.string.error_message))
            }
        }
    }
}
