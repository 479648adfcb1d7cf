/*
 * Checks SearchReservationsViewModel against a fake API that records every query and always
 * returns eight venues. Unconfined dispatchers make each action finish before processAction
 * returns, so state and logged analytics can be read right after each call.
 */
package io.mitavik.reservations.search

import android.app.Application
import com.google.gson.Gson
import io.mitavik.analytics.AnalyticsLogger
import io.mitavik.analytics.events.AnalyticsEvent
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.repo.reservations.data.repository.ReservationsRepository
import io.mitavik.repo.reservations.data.source.remote.api.ReservationsApi
import io.mitavik.repo.reservations.data.source.remote.models.SearchVenuesWT
import io.mitavik.repo.reservations.data.source.remote.models.request.SearchResponseWT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchReservationsViewModelTest {
    private val queries = mutableListOf<String?>()
    private val logged = mutableListOf<AnalyticsEvent>()
    private val api = object : ReservationsApi {
        override suspend fun getSearchResults(name: String?, eventsOnly: Boolean, combineEvents: Boolean): SearchResponseWT {
            queries += name
            // Eight results are more than the six shown at first, which lets the test observe the
            // page limit.
            return SearchResponseWT(null, (1..8).map { SearchVenuesWT(it, "Venue $it", "", "1 Main St", 43.0, -87.9, "", true) })
        }
    }
    private val viewModel = SearchReservationsViewModel(
        ReservationsRepository(api, object : ConnectivityStatus { override fun isOnline() = true }, Gson(), Dispatchers.Unconfined),
        object : AnalyticsLogger { override fun log(event: AnalyticsEvent) { logged += event } },
        null, Dispatchers.Unconfined, Dispatchers.Unconfined
    )

    @Test
    fun shortQueriesOnlyClearAndASearchShowsSixResultsUntilViewAll() = runBlocking {
        viewModel.processAction(SearchReservationsAction.Search("ba"))
        // A two-letter query updates the state but must not reach the API; three letters is the
        // first length that does.
        assertEquals(emptyList<String?>(), queries)
        assertEquals("ba", viewModel.uiState.value.query)

        viewModel.processAction(SearchReservationsAction.Search("bar"))
        assertEquals(listOf<String?>("bar"), queries)
        assertEquals(8, viewModel.uiState.value.searchResults.size)
        // All eight results are kept in the state, while page 6 limits how many are shown.
        assertEquals(6, viewModel.uiState.value.page)

        viewModel.processAction(SearchReservationsAction.ResetPage)
        // Resetting sets page to -1 and should log exactly one event, a SearchDismissed.
        assertEquals(-1, viewModel.uiState.value.page)
        assertTrue(logged.single() is SearchDismissed)
    }
}
