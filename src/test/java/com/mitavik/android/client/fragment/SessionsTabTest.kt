/*
 * Checks that the native review prompt, once dismissed with its neutral button, does not show
 * again when the sessions list loads a second time. The test turns the feature flag on and hosts a
 * ParkingSessionFragment in a bare activity. It then feeds the same response twice through
 * onParkingSessionSuccess and counts dialogs with Robolectric's ShadowDialog.
 */
package com.mitavik.android.client.fragment

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.mitavik.ondemand.api.ParkingSessionResponse
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionsTabTest {
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theReviewPromptPutOffWithNotNowStaysAwayOnTheNextLoad() {
        startScreens(ApplicationProvider.getApplicationContext(), server)
        // The flag is set after startScreens, so the prompt is allowed when the first load
        // arrives.
        ConfigBehavior.setFeatureEnabled(FeatureFlag.SHOW_NATIVE_REVIEW_PROMPT, true)
        // an upcoming reservation: counted for the prompt, shown on no tab with reservations off
        val sessions = ParkingSessionResponse().apply {
            actions = arrayListOf(ActionInfo(zone = Zone().apply { typeId = 2 }, startUtc = "2030-01-01T10:00:00", stopUtc = "2030-01-01T12:00:00"))
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ParkingSessionFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.onParkingSessionSuccess(sessions)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // Idling runs whatever the neutral click posted, so its effect is in place before the
        // second load.
        shadowOf(Looper.getMainLooper()).idle()

        fragment.onParkingSessionSuccess(sessions)
        // The shown-dialog list only grows during a test, so a count of one means the second load
        // opened no new prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
