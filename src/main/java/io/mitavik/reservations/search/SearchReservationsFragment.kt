/*
 * Hosts a Compose search screen for reservations inside a fragment, turning each user gesture into
 * an action submitted to the view model. Screen state flows one way from the view model's uiState
 * into SearchReservationsScreen, which picks an empty-state, results-list or loading layout.
 * One-off effects travel separately on effectFlowPublic and are turned into navigation calls.
 * Focus clearing runs alongside several actions so the keyboard closes when the user leaves the
 * query field. The window is switched to edge-to-edge drawing in onStart, which the screen's
 * inset-based padding relies on.
 */
package io.mitavik.reservations.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.compose.foundation.layout.WindowInsets
import io.mitavik.core.theme.AppTheme
import io.mitavik.repo.reservations.data.source.remote.di.ReservationsProvider
import io.mitavik.repo.reservations.domain.models.compact.CompactEvent
import io.mitavik.repo.reservations.domain.models.compact.CompactItem
import io.mitavik.reservations.ReservationsScreen
import io.mitavik.reservations.search.components.EmptyStateSection
import io.mitavik.reservations.search.components.SearchAppBar
import io.mitavik.reservations.search.components.SearchReservationsList
import io.mitavik.reservations.search.components.UpcomingEventsSection
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import io.mitavik.reservations.R
import io.mitavik.reservations.navigateToReservationsScreen
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchReservationsFragment : BaseFragment() {

    /**
     * Built lazily on first access, so requireContext() inside only runs once the fragment is
     * attached. The factory lambda ignores its first parameter and passes the supplied dispatcher
     * through, and the view model starts with the Load action.
     */
    private val viewModel: SearchReservationsViewModel by viewModels {
        val reservationsRepo =
            ReservationsProvider.provideReservationsRepo(requireContext())
        BaseViewModelFactory2(this, arguments) {
                _, dispatcher ->
            SearchReservationsViewModel(
                reservationsRepo,
                action = SearchReservationsAction.Load,
                dispatcher = dispatcher
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DisposeOnViewTreeLifecycleDestroyed ties disposal of the composition to the fragment's
        // view lifecycle, so it is torn down in onDestroyView rather than whenever the view is
        // detached.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val focusManager = LocalFocusManager.current
                // Each lambda below is recreated on recomposition and forwards one action. The
                // ones that also call clearFocus drop focus from the query field, which dismisses
                // the keyboard, while typing and picking an upcoming event leave focus where it
                // is.
                val clearQueryAction: () -> Unit = {
                    viewModel.submitAction(SearchReservationsAction.ClearSearch)
                }

                val updateQueryAction: (String) -> Unit = {
                    viewModel.submitAction(SearchReservationsAction.Search(it))
                }

                val selectSearchResultAction: (CompactItem) -> Unit = {
                    viewModel.submitAction(SearchReservationsAction.ShowMapForLocation(it))
                    focusManager.clearFocus()
                }

                val selectUpcomingEventAction: (CompactEvent) -> Unit = {
                    viewModel.submitAction(SearchReservationsAction.ShowMapForPlace(it))
                }

                val viewAllResultsAction: () -> Unit = {
                    viewModel.submitAction(SearchReservationsAction.ResetPage)
                    focusManager.clearFocus()
                }

                val changeSearchLocationAction: () -> Unit = {
                    viewModel.submitAction(SearchReservationsAction.ShowNearbyMap)
                    focusManager.clearFocus()
                }

                val exitToMapViewAction: () -> Unit = {
                    viewModel.submitAction(SearchReservationsAction.OpenMap)
                    focusManager.clearFocus()
                }

                AppTheme {
                    // collectAsState subscribes to uiState, so each new state value recomposes the
                    // screen with the latest snapshot.
                    SearchReservationsScreen(
                        state = viewModel.uiState.collectAsState().value,
                        clearQueryAction = clearQueryAction,
                        updateQueryAction = updateQueryAction,
                        selectSearchResultAction = selectSearchResultAction,
                        viewAllResultsAction = viewAllResultsAction,
                        selectUpcomingEventAction = selectUpcomingEventAction,
                        changeSearchLocationAction = changeSearchLocationAction,
                        exitToMapViewAction = exitToMapViewAction,
                    )
                }
            }
        }
    }

    @Composable
    fun SearchReservationsScreen(
        state: SearchReservationsState,
        clearQueryAction: () -> Unit,
        updateQueryAction: (String) -> Unit,
        selectSearchResultAction: (CompactItem) -> Unit,
        viewAllResultsAction: () -> Unit,
        selectUpcomingEventAction: (CompactEvent) -> Unit,
        changeSearchLocationAction: () -> Unit,
        exitToMapViewAction: () -> Unit
    ) {
        val focusManager = LocalFocusManager.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .background(AppTheme.colors.materialColors().surface)
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            focusManager.clearFocus()
                        }
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SearchAppBar(
                modifier = Modifier.fillMaxWidth(),
                query = state.query,
                onQueryChange = updateQueryAction,
                onClearQuery = clearQueryAction,
                onSearchFocus = { focusManager.clearFocus() },
                title = stringResource(R.string.search_title)
            )

            CurrentLocationComponent(
                location = "Houston, TX",
                modifier = Modifier
                    .padding(AppTheme.spacing.medium)
                    .clickable(onClick = changeSearchLocationAction)
            )

            // Layouts are chosen in order: no results and not loading shows the empty state, any
            // results show the list even while loading, and only no results while loading shows
            // the spinner. For example, null results with isLoading true fall through to the last
            // branch.
            if (state.searchResults.isNullOrEmpty() && !state.isLoading) {
                Column(
                    modifier = Modifier.padding(
                        start = AppTheme.spacing.medium,
                        end = 0.dp,
                        top = 0.dp,
                        bottom = AppTheme.spacing.large
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    EmptyStateSection(
                        emptyStateList = state.emptyStateResults,
                        isNoResultsState = state.query.length >= 3,
                        onRowClick = selectSearchResultAction,
                        onNoResultsClick = exitToMapViewAction
                    )
                    // The upcoming events block is skipped entirely when the list is empty,
                    // leaving only the empty-state section.
                    if (state.upcomingEvents.isNotEmpty()) {
                        UpcomingEventsSection(
                            upcomingEvents = state.upcomingEvents,
                            onItemClick = selectUpcomingEventAction
                        )
                    }
                }
            } else if (!state.searchResults.isNullOrEmpty()) {
                SearchReservationsList(
                    modifier = Modifier.padding(
                        with(LocalDensity.current) {
                            PaddingValues(
                                start = AppTheme.spacing.small,
                                end = AppTheme.spacing.small,
                                // Keeps the list clear of the keyboard, never below zero
                                bottom = (
                                    WindowInsets.ime.getBottom(this).toDp() -
                                        56.dp -
                                        WindowInsets.navigationBars.getBottom(this).toDp()
                                    ).coerceAtLeast(0.dp)
                            )
                        }
                    ),
                    searchResults = state.searchResults,
                    searchDisplayCount = state.page,
                    onRowClick = selectSearchResultAction,
                    onViewAllClick = viewAllResultsAction
                )
            } else if (state.isLoading) {
                // weight(1f) gives the box all remaining column height, so the spinner centres in
                // the space below the app bar and location row.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        // Collection is launched in the fragment's lifecycleScope from onCreate, and
        // flowWithLifecycle cancels it when the lifecycle drops below STARTED and restarts it on
        // the next start, so navigation effects are not handled while the fragment is stopped.
        viewModel.effectFlowPublic.onEach {
            handleEffect(it)
        }.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    private fun handleEffect(effect: SearchReservationsEffect) {
        when (effect) {
            is SearchReservationsEffect.Navigate -> {
                // The effect's argument and screen are passed straight through to the navigation
                // helper, with this fragment as the origin.
                navigateToReservationsScreen(
                    fragment = this,
                    args = effect.arg,
                    screenName = effect.screen
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        activity?.window?.let {
            // Turning off decor fitting lets content draw behind the system bars, so insets reach
            // the composition and statusBarsPadding and the ime and navigation bar inset reads get
            // real values. The safe calls skip this when the fragment has no activity or window.
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
    }
}
