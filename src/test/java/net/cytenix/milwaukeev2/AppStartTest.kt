package net.cytenix.milwaukeev2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.google.chart.QrChartRequestHandler
import com.mitavik.android.client.MitaVikApplication
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.authflow.FakeAndroidKeyStore
import io.mitavik.configstore.models.StringField
import io.mitavik.configstore.providers.LocalConfigProvider
import java.io.File
import java.lang.reflect.Method
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

/**
 * The program's start, run the way Android runs it with Robolectric as the host: the manifest's
 * Application, then the manifest's launcher activity, with the app's API served by stubs/server on
 * port 80 and the app pointed at it through its own settings. The README's start command runs this
 * class; it grants location at the prompt, prints the screen that is shown (destination and visible
 * texts) and writes a screenshot to app/target/start-screen.png.
 */
@RunWith(AppStartTest.AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun startsFromTheLauncherToTheFirstScreen() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is MitaVikApplication)
        // The sessions host is the phxx host without its port, so the server runs on port 80.
        val server = StubServer().start(80)
        try {
            start(app, server)
        } finally {
            server.stop()
        }
    }

    private fun start(app: android.app.Application, server: StubServer) {
        pointAt(app, server)
        val activity = launch(app)
        val nav = activity.findNavController(com.mitavik.android.client.R.id.nav_host_fragment)
        if (nav.currentDestination!!.id == com.mitavik.android.client.R.id.locationPermissionFragment) {
            // The user takes the prompt's button, then allows location when Android asks.
            activity.findViewById<View>(com.mitavik.android.client.R.id.request_permission)!!.performClick()
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions.first())
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
            settle()
        }

        val destination = nav.currentDestination!!
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        println("Screen: ${app.resources.getResourceEntryName(destination.id)} (${destination.displayName})")
        println("Visible texts: ${texts.joinToString(" | ")}")

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")

        // With location granted, the splash screen routes on to the park map.
        assertEquals(com.mitavik.android.client.R.id.parkFragment, destination.id)
    }

    companion object {
        /** Points the app's hosts at [server] through its own settings, on a Wi-Fi network. */
        fun pointAt(app: android.app.Application, server: StubServer) {
            val local = LocalConfigProvider(app.getSharedPreferences("config.behavior", Context.MODE_PRIVATE))
            listOf(StringField.URL_BASE_API, StringField.URL_AUTH_API, StringField.URL_BASE_BMW_API, StringField.URL_PRIMARY_API)
                .forEach { local.setField(it, server.baseUrl()) }
            APIInjectorUtils.flush()
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            val wifi = ShadowNetworkCapabilities.newInstance()
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        }

        /** The manifest's launcher activity, created the way Android does, once the app has settled. */
        fun launch(app: android.app.Application): Activity {
            val launcher = app.packageManager.queryIntentActivities(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
            ).first().activityInfo
            val intent = Intent(Intent.ACTION_MAIN).setClassName(app, launcher.name)
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(launcher.name) as Class<Activity>, intent).setup().get()
            settle()
            return activity
        }

        /** Lets the app settle (the main looper runs what the screens post, background work ends),
         * for 40 rounds or until [until] holds. */
        fun settle(until: () -> Boolean = { false }) {
            repeat(40) {
                if (until()) return
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                Thread.sleep(25)
            }
        }
    }

    /** Robolectric as the app's host, playing Android's part: it creates the manifest's content
     * providers (Facebook's init provider) before Application.onCreate, Retrofit takes the Android
     * platform (enqueue() callbacks arrive on the main thread, as on Dalvik), the device has its
     * AndroidKeyStore (the tests' in-memory one), a spinner selects as Android's does (no
     * position is onNothingSelected, not onItemSelected(-1)), and Picasso reaches the QR chart
     * service through its stand-in. */
    class AppHostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        // As on Android, an uncaught exception has a default handler before the app starts (the
        // platform's logs it). The app's crash reporter makes itself the JVM's handler and hands on
        // to that one; after each test the host's is back, so that later tests keep theirs.
        private var uncaught: Thread.UncaughtExceptionHandler? = null
        private val platformHandler = Thread.UncaughtExceptionHandler { thread, e ->
            System.err.println("FATAL EXCEPTION: ${thread.name}")
            e.printStackTrace()
        }

        override fun finallyAfterTest(method: FrameworkMethod) {
            try {
                super.finallyAfterTest(method)
            } finally {
                Thread.setDefaultUncaughtExceptionHandler(uncaught)
                System.clearProperty("robolectric.useRealSpinnerSelection")
            }
        }

        // A sandbox of its own: Retrofit picks its platform once per class loader, so other tests'
        // sandboxes keep theirs.
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquireClass(AppHostRunner::class.java).build()

        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler(platformHandler)
            uncaught = Thread.getDefaultUncaughtExceptionHandler()
            System.setProperty("robolectric.useRealSpinnerSelection", "true")
            val environment = (sandbox as AndroidSandbox).testEnvironment
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
            val vm = System.getProperty("java.vm.name")
            System.setProperty("java.vm.name", "Dalvik")
            try {
                Class.forName("retrofit2.Platform", true, sandbox.robolectricClassLoader)
            } finally {
                System.setProperty("java.vm.name", vm)
            }
            val keyStore = sandbox.bootstrappedClass<Any>(FakeAndroidKeyStore::class.java)
            keyStore.getMethod("install").invoke(keyStore.getField("INSTANCE").get(null))
            super.beforeTest(sandbox, method, bootstrappedMethod)
            // Picasso's requests for the QR chart host go to its stand-in (stubs/), as the device would reach the service
            val app = sandbox.bootstrappedClass<Any>(RuntimeEnvironment::class.java).getMethod("getApplication").invoke(null)
            sandbox.bootstrappedClass<Any>(QrChartRequestHandler::class.java).methods.first { it.name == "install" }.invoke(null, app)
        }
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
