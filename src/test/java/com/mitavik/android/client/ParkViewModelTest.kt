/*
 * Drives ParkViewModel against a MockWebServer that useServer installs as the API host, with a
 * Wi-Fi network in place. Responses are queued in the order the test makes its calls. Callbacks
 * and LiveData updates that land on the main looper are waited for with idleUntil. tearDown shuts
 * the server down and flushes APIInjectorUtils.
 */
package com.mitavik.android.client

import android.app.Application
import androidx.lifecycle.Observer
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.mitavik.android.client.paging.HistoryDataSource
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.interfaces.ZoneOptionsCallback
import com.mitavik.ondemand.api.ZoneOptions
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.ActionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParkViewModelTest {
    private val application: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private lateinit var viewModel: ParkViewModel

    /**
     * The server has to be started before useServer reads its URL, and the view model is built
     * only after the API host has been swapped.
     */
    @Before
    fun setUp() {
        server.start()
        useServer(application, server)
        viewModel = ParkViewModel(application)
    }

    @After
    fun tearDown() {
        server.shutdown()
        APIInjectorUtils.flush()
    }

    @Test
    fun zoneOptionsArriveOnMainAndTheirCodeAndSpaceRuleGoOnTheRequest() {
        server.enqueue(MockResponse().setBody(
            """{"payBySpace":true,"spaceValidationFlag":true,"accessCodeOption":"Required","internalZoneCode":"Z7"}"""
        ))
        // This second response is used by the Z8 call: a 404 whose pmerrormessage header becomes
        // the text passed to onZoneOptionsError.
        server.enqueue(MockResponse().setResponseCode(404).addHeader("pmerrormessage", "Zone not found"))
        var options: ZoneOptions? = null
        var error: String? = null
        val callback = object : ZoneOptionsCallback {
            override fun onZoneOptionsSuccess(zoneResponse: ZoneOptions) { options = zoneResponse }
            override fun onZoneOptionsError(errorMessage: String) { error = errorMessage }
        }

        viewModel.getZoneOptions("Z7", callback)
        // idleUntil runs the main looper until onZoneOptionsSuccess has stored the response.
        idleUntil { options != null }
        assertEquals("/zoneoptions/Z7", server.takeRequest().path)
        val received = options!!
        assertTrue(received.payBySpace)
        assertEquals("Required", received.accessCodeOption)

        viewModel.activeRequest.spaceNumber = "12"
        viewModel.activeRequest.accessCode = "9999"
        // resetModelForZone runs on the IO dispatcher while the test blocks until it ends. It is
        // expected to copy the zone code and the space rule from the options and to clear the
        // space number and access code set just above.
        runBlocking { withContext(Dispatchers.IO) { viewModel.resetModelForZone(received) } }
        assertEquals("Z7", viewModel.activeRequest.internalZoneCode)
        assertTrue(viewModel.activeRequest.isSpaceValidation)
        assertEquals("", viewModel.activeRequest.spaceNumber)
        assertEquals("", viewModel.activeRequest.accessCode)

        viewModel.getZoneOptions("Z8", callback)
        idleUntil { error != null }
        assertEquals("Zone not found", error)
    }

    @Test
    fun historyPagesFillTheCacheFromTheServerAndListNewestFirst() {
        server.enqueue(MockResponse().setBody(
            """{"actions":[{"id":1,"startUtc":"2026-01-02T08:00:00"},{"id":2,"startUtc":"2026-03-04T08:00:00"},{"id":3,"startUtc":"2026-02-03T08:00:00"}],"totalPages":1}"""
        ))
        viewModel.buildHistory()
        var pages: PagedList<ActionInfo>? = null
        val observer = Observer<PagedList<ActionInfo>> { pages = it }
        // observeForever makes the LiveData active without a lifecycle owner, and the observer is
        // removed once three items have arrived.
        viewModel.historyPagedListData.observeForever(observer)

        idleUntil { pages?.size == 3 }
        viewModel.historyPagedListData.removeObserver(observer)

        // The single request asks for page 1 with a page size of 10.
        assertEquals("/parking/history/1/10", server.takeRequest().path)
        // Ids come back ordered by start time, newest first: id 2 starts latest, then 3, then 1,
        // whatever their order in the response.
        assertEquals(listOf(2, 3, 1), pages!!.snapshot().map { it.id })
    }

    @Test
    fun aHistoryPageThatCannotBeFetchedComesBackEmpty() {
        // With the server down the fetch fails, and the data source is expected to answer with an
        // empty page rather than an error.
        server.shutdown()
        var page: List<ActionInfo>? = null
        HistoryDataSource(application).loadInitial(PageKeyedDataSource.LoadInitialParams(10, false),
            object : PageKeyedDataSource.LoadInitialCallback<Long, ActionInfo>() {
                override fun onResult(data: List<ActionInfo>, position: Int, totalCount: Int, previousPageKey: Long?, nextPageKey: Long?) = Unit
                override fun onResult(data: List<ActionInfo>, previousPageKey: Long?, nextPageKey: Long?) { page = data }
            })
        // page is read right after loadInitial returns, so the result must be delivered on the
        // calling thread.
        assertEquals(emptyList<ActionInfo>(), page)
    }
}
