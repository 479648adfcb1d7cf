/*
 * Robolectric tests for LocationPermissionFragment's first-run location prompt. launch hosts the
 * fragment in a real activity and attaches a nav controller that records deep links instead of
 * navigating. The tests can then check both the permission request the activity received and where
 * the fragment sent the user. The tests cover three things: the enable and ignore buttons, a
 * direct permission result, and the Permission value reported by the analytics event. They also
 * check the hasRequestedLocationPermission flag read from the shared preferences returned by
 * APIInjectorUtils.
 */
package io.mitavik.permissions

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.permissions.utils.PermissionAnalyticsEvents.InitialLocationPermissionRequested
import io.mitavik.permissions.utils.PermissionUtils
import io.mitavik.permissions.utils.hasRequestedLocationPermission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationPermissionFlowTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The deep link every path is expected to end on.
     */
    private val mapRoute = Uri.parse("app://io.mitavik.map/ondemand")

    /**
     * Only the navigate(Uri, NavOptions?) overload is recorded, and nothing is pushed onto a back
     * stack.
     */
    private class RecordingNavController(context: Context) : NavController(context) {
        val routes = mutableListOf<Uri>()
        override fun navigate(deepLink: Uri, navOptions: NavOptions?) {
            routes += deepLink
        }
    }

    private fun launch(): Triple<AppCompatActivity, LocationPermissionFragment, RecordingNavController> {
        // setup() drives the activity through creation and resume so a fragment can be added.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = LocationPermissionFragment()
        // commitNow attaches the fragment synchronously, so requireView() works straight after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val navController = RecordingNavController(activity)
        // Sets the controller on the fragment's view so a lookup from that view finds the
        // recording one.
        Navigation.setViewNavController(fragment.requireView(), navController)
        return Triple(activity, fragment, navController)
    }

    @Test
    fun enableAsksForFineAndCoarseLocationUnlessFineIsGranted() {
        val (activity, fragment, navController) = launch()

        // Without a grant, enable requests fine and coarse location together and does not navigate
        // yet.
        fragment.requireView().findViewById<android.view.View>(R.id.enable_button).performClick()
        assertEquals(
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        )
        assertTrue(navController.routes.isEmpty())

        // Granting only fine location is enough for the second click to navigate.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        fragment.requireView().findViewById<android.view.View>(R.id.enable_button).performClick()
        assertEquals(listOf(mapRoute), navController.routes)
    }

    @Test
    fun anAnswerToTheRequestIsRememberedAndLeadsToTheMap() {
        val (_, fragment, navController) = launch()
        assertFalse(APIInjectorUtils.getSharedPrefs(context).hasRequestedLocationPermission)

        // Called directly to simulate the system's answer. Both permissions are denied, yet the
        // flag is still expected to be stored and the map opened.
        fragment.onRequestPermissionsResult(
            PermissionUtils.REQUEST_LOCATION,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)
        )

        assertTrue(APIInjectorUtils.getSharedPrefs(context).hasRequestedLocationPermission)
        assertEquals(listOf(mapRoute), navController.routes)
    }

    @Test
    fun skippingGoesToTheMapWithoutRecordingARequest() {
        val (activity, fragment, navController) = launch()

        fragment.requireView().findViewById<android.view.View>(R.id.ignore_button).performClick()

        // Skipping is expected to request nothing and leave the flag unset.
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertFalse(APIInjectorUtils.getSharedPrefs(context).hasRequestedLocationPermission)
        assertEquals(listOf(mapRoute), navController.routes)
    }

    @Test
    fun theEventReportsTheFineLocationAnswer() {
        // Reads the Permission argument the event would log for a given result code.
        fun reported(result: Int?) = InitialLocationPermissionRequested(result).args()["Permission"]

        assertEquals("Granted", reported(PackageManager.PERMISSION_GRANTED))
        assertEquals("Denied", reported(PackageManager.PERMISSION_DENIED))
        // A null result stands for the user never answering, and is expected to report Skipped.
        assertEquals("Skipped", reported(null))
    }
}
