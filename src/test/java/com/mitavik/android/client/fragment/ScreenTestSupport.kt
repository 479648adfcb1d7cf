package com.mitavik.android.client.fragment

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigator
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navigation
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.R
import com.mitavik.android.client.utils.MapItem
import io.mitavik.api.shared.models.ActionInfo
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.google.firebase.FirebaseApp
import com.mitavik.android.client.useServer
import io.mitavik.api.providers.PhxxRetrofitProvider
import io.mitavik.configstore.ConfigBehavior
import okhttp3.mockwebserver.MockWebServer

/**
 * The screens' world: the API host is the mock server and, as on a device, Retrofit callbacks
 * arrive on the main thread; Firebase and the config store are set up.
 */
fun startScreens(app: Application, server: MockWebServer) {
    server.start()
    useServer(app, server)
    val main = Handler(Looper.getMainLooper())
    PhxxRetrofitProvider.retrofit = PhxxRetrofitProvider.retrofit!!.newBuilder().callbackExecutor { main.post(it) }.build()
    // As on a device, uncaught exceptions have a default handler for Firebase's crash reporter to hand on to.
    if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
    if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
    ConfigBehavior.initialize(app.getSharedPreferences("screens_test", Context.MODE_PRIVATE), false)
}

@Navigator.Name("test")
private class TestNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
}

/** A NavController whose graph holds one plain destination; it counts the pops. */
internal class RecordingNavController(context: Context) : NavController(context) {
    var pops = 0
    init {
        navigatorProvider.addNavigator(TestNavigator())
        graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(navigatorProvider.getNavigator(TestNavigator::class.java).createDestination().apply { id = 1 })
            setStartDestination(1)
        }
    }
    override fun popBackStack(): Boolean { pops++; return true }
    override fun navigateUp(): Boolean { pops++; return true }
}

/**
 * The reservation detail for [info], opened as the sessions list opens it (the map item on the
 * activity's ParkViewModel), in a nav host whose graph [destinations] builds; the main looper has run.
 */
internal fun showReservationDetail(info: ActionInfo, destinations: NavGraphBuilder.() -> Unit): Pair<AppCompatActivity, NavHostFragment> {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    ViewModelProvider(activity)[ParkViewModel::class.java].mapItem = MapItem(43.0f, -87.9f, info)
    activity.setContentView(FrameLayout(activity).apply { id = R.id.nav_host_fragment })
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, host).commitNow()
    val nav = host.navController
    @Suppress("DEPRECATION")
    nav.setGraph(nav.navigatorProvider.navigation(R.id.nav_graph, R.id.reservationDetailScreenFragment, destinations), null)
    shadowOf(Looper.getMainLooper()).idle()
    return activity to host
}
