package com.mitavik.android.client.fragment

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigator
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
