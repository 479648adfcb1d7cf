/*
 * Checks that the onboarding continue button records that onboarding was seen, then moves on by
 * deep link to the new-location permission screen. The fragment sits in a Robolectric activity's
 * content view. A recording NavController is bound to the fragment's view, so navigate calls are
 * captured instead of being resolved against a navigation graph.
 */
package io.mitavik.onboarding

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import io.mitavik.onboarding.utils.hasViewedOnboarding
import io.mitavik.utils.extensions.AppSharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingFlowTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Only the deep-link navigate overload is overridden; the other overloads keep NavController's
     * own behaviour.
     */
    private class RecordingNavController(context: Context) : NavController(context) {
        val routes = mutableListOf<Uri>()
        override fun navigate(deepLink: Uri, navOptions: NavOptions?) {
            routes += deepLink
        }
    }

    @Test
    fun continueMarksOnboardingViewedAndMovesOnToTheLocationPrompt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = OnboardingFragment()
        // Adding into a container and using commitNow creates the view before requireView is
        // called.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val navController = RecordingNavController(activity)
        // Binding the controller to the view is what lets navigation lookups from the fragment's
        // view find the recording controller.
        Navigation.setViewNavController(fragment.requireView(), navController)
        // The prefs start fresh, so the flag is false before the click.
        assertFalse(context.AppSharedPrefs.hasViewedOnboarding)

        fragment.requireView().findViewById<android.view.View>(R.id.continue_button).performClick()
        // Work posted by the click only runs once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(context.AppSharedPrefs.hasViewedOnboarding)
        // Exactly one navigation, to the permission deep link.
        assertEquals(listOf(Uri.parse("app://io.mitavik.permissions/newlocation")), navController.routes)
    }
}
