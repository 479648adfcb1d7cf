/*
 * Covers ActiveSessionsViewModel, RouteViewModel and ActiveSessionViewHolder against a
 * MockWebServer that starts when the test class is built. The sessions JSON uses UTC times
 * relative to that moment, so its running and upcoming windows hold whenever the tests run. The
 * view-model test collects effects on an IO scope and polls viewState with waitFor, because its
 * work runs on Dispatchers.IO. The holder tests bind ActionInfo values directly and read layout
 * params, visibility and the countdown ids recorded in finished.
 */
package com.mitavik.android.features.sessions

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.percentlayout.widget.PercentRelativeLayout
import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.android.client.databinding.ItemActiveSessionCardBinding
import com.mitavik.android.features.sessions.active.ActiveSessionViewHolder
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.zone.Zone
import com.mitavik.android.client.useServer
import com.mitavik.android.features.sessions.active.ActiveSessionActions
import com.mitavik.android.features.sessions.active.ActiveSessionViewEffects
import com.mitavik.android.features.sessions.active.ActiveSessionViewState
import com.mitavik.android.features.sessions.active.ActiveSessionsViewModel
import com.mitavik.android.features.sessions.router.RouteViewModel
import io.mitavik.analytics.firebase.FirebaseAnalyticsEventLogger
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.networking.api.TicketTakeoverInterface
import io.mitavik.networking.repo.TicketTakeoverRepo
import io.mitavik.notifications.ParkingNotificationProvider
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActiveSessionsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer().apply { start() }
    /**
     * Local date-time with no offset, the form the session JSON uses.
     */
    private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    /**
     * Now in UTC shifted by the given minutes; negative values give past times.
     */
    private fun at(minutes: Long) = ZonedDateTime.now(ZoneOffset.UTC).plusMinutes(minutes).format(format)

    /** A running session (7), an upcoming one in a reservation zone (8), one with no zone (9). */
    private val sessions = """{"actions":[
        {"id":7,"masterId":70,"startUtc":"${at(-30)}","stopUtc":"${at(30)}","zone":{"typeId":1}},
        {"id":8,"masterId":80,"startUtc":"${at(60)}","stopUtc":"${at(120)}","zone":{"typeId":2}},
        {"id":9,"masterId":90,"startUtc":"${at(-30)}","stopUtc":"${at(30)}"}]}"""

    @After
    fun tearDown() {
        server.shutdown()
        APIInjectorUtils.flush()
    }

    /**
     * Polls every 10 ms for up to 10 seconds, then asserts once more, so a condition never met
     * fails the test.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(done())
    }

    @Test
    fun theListLeavesOutZonelessAndUpcomingReservationSessionsAndDropsAnExpiredOne() {
        useServer(context, server)
        server.enqueue(MockResponse().setBody(sessions))
        // The ticket repository gets its own Retrofit on the same server, always reports online
        // and runs on Dispatchers.IO.
        val tickets = TicketTakeoverRepo(
            Retrofit.Builder().baseUrl(server.url("/")).build().create(TicketTakeoverInterface::class.java),
            NetworkConfigProvider("app", context.getSharedPreferences("net", Context.MODE_PRIVATE)),
            object : ConnectivityStatus { override fun isOnline() = true },
            dispatcher = Dispatchers.IO
        )
        val viewModel = ActiveSessionsViewModel(
            tickets, MitaVikRepo(context), FirebaseAnalyticsEventLogger(context),
            ParkingNotificationProvider(context, ConfigBehavior, context.getSharedPreferences("user", Context.MODE_PRIVATE)),
            SavedStateHandle(), Dispatchers.IO
        )
        val effects = mutableListOf<ActiveSessionViewEffects>()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { viewModel.viewEffectStream.collect { synchronized(effects) { effects += it } } }
        // Gives the collector time to subscribe before the action, so the first Loading effect is
        // not missed.
        Thread.sleep(100)

        viewModel.action(ActiveSessionActions.FetchActiveSessions)
        waitFor { (viewModel.viewState as ActiveSessionViewState.CurrentSessionState).currentSessions.isNotEmpty() }

        val shown = (viewModel.viewState as ActiveSessionViewState.CurrentSessionState).currentSessions
        // Of the three sessions only 7 remains: 9 has no zone, and 8 is an upcoming one in a zone
        // of typeId 2.
        assertEquals(listOf(7), shown.map { it.id })
        // Remaining time runs from now to the stop: about 30 minutes.
        val remaining = shown[0].stopDateUtc.toInstant().toEpochMilli() - shown[0].nowDateUtc.toInstant().toEpochMilli()
        // at(30) was computed when the class was built, so by now slightly less than 30 minutes
        // remain; the range allows up to a minute of drift.
        assertTrue(remaining in 29 * 60_000L..30 * 60_000L)
        // A DisplayError is also emitted during this run; the effects list must still begin with
        // Loading(true).
        waitFor { synchronized(effects) { effects.any { it is ActiveSessionViewEffects.DisplayError } } }
        assertTrue(synchronized(effects) { effects.first() } == ActiveSessionViewEffects.Loading(true))

        // When the card's countdown runs out, the expired session leaves the list.
        viewModel.action(ActiveSessionActions.RemoveParkingSession(7))
        waitFor { (viewModel.viewState as ActiveSessionViewState.CurrentSessionState).currentSessions.isEmpty() }
        scope.cancel()
    }

    @Test
    fun theRouterFindsTheSessionByIdAndReportsAnErrorWhenItIsGone() = runBlocking(Dispatchers.IO) {
        useServer(context, server)
        // The list is queued twice, one copy for each getSession call below.
        server.enqueue(MockResponse().setBody(sessions))
        server.enqueue(MockResponse().setBody(sessions))
        val router = RouteViewModel(MitaVikRepo(context))

        val found = router.getSession(8).first()
        // No session has id 5, so this lookup must come back with an error.
        val missing = router.getSession(5).first()

        assertEquals(8, found.result.id)
        assertTrue(missing.hasError)
    }

    private val finished = mutableListOf<Int>()
    /**
     * Only the countdown callback does anything: it records the finished session's id for the
     * detach test.
     */
    private val listener = object : ActiveSessionViewHolder.OnActiveSessionListener {
        override fun onExtendSession(parkingSession: ActionInfo) {}
        override fun onStopSession(parkingSession: ActionInfo) {}
        override fun onFindMyCar(parkingSession: ActionInfo) {}
        override fun onViewSessionDetails(parkingSession: ActionInfo) {}
        override fun onEnterPromo(parkingSession: ActionInfo) {}
        override fun onCancelSession(parkingSession: ActionInfo) {}
        override fun onCountDownTimerFinished(activeSessionId: Int) { finished += activeSessionId }
    }

    @Test
    fun theCardSplitsTheFooterBetweenExtendAndStopOrGivesStopTheWholeWidth() {
        val themed = ContextThemeWrapper(context, net.cytenix.milwaukeev2.R.style.AppTheme)
        val holder = ActiveSessionViewHolder(ItemActiveSessionCardBinding.inflate(LayoutInflater.from(themed)))
        // Reads the percent width a footer button gets inside its PercentRelativeLayout.
        fun widthPercent(view: View) = (view.layoutParams as PercentRelativeLayout.LayoutParams).percentLayoutInfo.widthPercent

        // With both canExtend and canStop, extend and stop each take 45% of the footer.
        holder.bind(ActionInfo(id = 1, stopUtc = at(30), canExtend = true, canStop = true), listener)
        assertEquals(View.VISIBLE, holder.binding.activeSessionExtend.visibility)
        assertEquals(0.45f, widthPercent(holder.binding.activeSessionExtend))
        assertEquals(0.45f, widthPercent(holder.binding.activeSessionStop))

        // The same holder rebound with only canStop hides extend, and stop must take the whole
        // width instead of keeping 45%.
        holder.bind(ActionInfo(id = 2, stopUtc = at(30), canStop = true), listener)
        assertEquals(View.GONE, holder.binding.activeSessionExtend.visibility)
        assertEquals(1f, widthPercent(holder.binding.activeSessionStop))
    }

    @Test
    fun aDetachedCardStopsItsCountdownAndRestartsItWhenAttachedAgain() {
        // A real activity's content view, so the card is actually attached to and detached from a
        // window.
        val content = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .findViewById<ViewGroup>(android.R.id.content)
        val holder = ActiveSessionViewHolder(ItemActiveSessionCardBinding.inflate(LayoutInflater.from(content.context)))
        content.addView(holder.itemView)
        // The stop is one minute away, so idling the main looper for two minutes is more than
        // enough for the countdown to run out.
        holder.bind(ActionInfo(id = 3, stopUtc = at(1), zone = Zone().apply { garageImplementations = emptyList() }), listener)

        content.removeView(holder.itemView)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        // While detached, no finish is reported even though the stop time has passed.
        assertEquals(emptyList<Int>(), finished)

        content.addView(holder.itemView)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        // Reattached, the countdown runs again and reports session 3 as finished.
        assertEquals(listOf(3), finished)
    }
}
