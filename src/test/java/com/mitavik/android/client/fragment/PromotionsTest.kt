/*
 * Exercises the promotion screens: adding a code, prefilling a scanned code, the session's
 * applied-code list and the account's code chooser. setUp starts the mock server through
 * startScreens and stores an auth token. tearDown logs out and flushes, so neither the token nor
 * the providers carry into the next test. show puts a fragment on a fresh activity and attaches a
 * RecordingNavController to the fragment's view, which lets tests count back navigations. Each
 * test queues its server answers in the order the screen asks for them, then checks the request
 * paths in that same order.
 */
package com.mitavik.android.client.fragment

import android.app.Application
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.R
import com.mitavik.android.client.fragment.promotions.ListPromotions
import com.mitavik.android.client.fragment.promotions.ListPromotionsArgs
import com.mitavik.android.client.idleUntil
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.ui.activity.MainActivityViewModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromotionsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        startScreens(app, server)
        // The token is stored before any screen loads; the logout in tearDown clears it again.
        APIInjectorUtils.getNetworkConfigurationProvider(app).pmAuthToken = "token"
    }

    @After
    fun tearDown() {
        server.shutdown()
        APIInjectorUtils.getNetworkConfigurationProvider(app).logout()
        APIInjectorUtils.flush()
    }

    private fun <F : Fragment> show(fragment: F): Triple<AppCompatActivity, F, RecordingNavController> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow creates the view synchronously, so requireView works on the next lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val nav = RecordingNavController(activity)
        // Set on the fragment's root view, where a Navigation lookup from any view inside the
        // fragment finds it.
        Navigation.setViewNavController(fragment.requireView(), nav)
        return Triple(activity, fragment, nav)
    }

    @Test
    fun anAddedCodeReloadsTheZonesCodesAndOtherAnswersShowTheirMessage() {
        // Four answers in request order: the first save gets a 400, the second an Expired error
        // with its own message, and the third Added. The fourth answers the reload of the zone's
        // codes.
        server.enqueue(MockResponse().setResponseCode(400))
        server.enqueue(MockResponse().setBody("""{"addPromoErrors":{"errorType":"Expired","message":"This code has expired"}}"""))
        server.enqueue(MockResponse().setBody("""{"addPromoErrors":{"errorType":"Added"}}"""))
        server.enqueue(MockResponse().setBody("""{"discounts":[{"promoCode":"SAVE10"}]}"""))
        val (activity, add, nav) = show(AddPromotionFragment().apply { arguments = AddPromotionFragmentArgs.Builder(0).build().toBundle() })
        val parkViewModel = ViewModelProvider(activity)[ParkViewModel::class.java]
        // The zone's internal code is what appears in the reload path, /account/promo/zone/z1.
        parkViewModel.currentZoneSelected = Zone().apply { internalZoneCode = "z1" }
        val toasts = ViewModelProvider(activity)[MainActivityViewModel::class.java].toastLiveData
        add.requireView().findViewById<android.widget.EditText>(R.id.promotion_code).setText("SAVE10")
        val save = add.requireView().findViewById<Button>(R.id.save)

        save.performClick()
        // A 400 surfaces as the generic invalid-promo string on the activity's toast LiveData. The
        // Expired answer instead shows its own message as a platform toast.
        idleUntil { toasts.value != null }
        assertEquals(app.getString(R.string.error_invalid_promo), toasts.value)
        save.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "This code has expired" }
        save.performClick()
        // The Added answer pops the screen once and triggers the fourth request.
        idleUntil { nav.pops == 1 }
        // The view model now holds the reloaded list from the fourth answer.
        assertEquals(listOf("SAVE10"), parkViewModel.activePromotionCodes.map { it.promoCode })
        // The three saves share the /account/promos path, so the second and third are skipped and
        // the fourth request is the zone reload.
        assertEquals("/account/promos", server.takeRequest().path)
        repeat(2) { server.takeRequest() }
        assertEquals("/account/promo/zone/z1", server.takeRequest().path)
    }

    @Test
    fun aScannedCodeFillsTheCodeFieldWhenTheScreenResumes() {
        val (activity, add, _) = show(AddPromotionFragment().apply { arguments = AddPromotionFragmentArgs.Builder(0).build().toBundle() })
        val field = add.requireView().findViewById<android.widget.EditText>(R.id.promotion_code)
        // Capping the lifecycle at STARTED and then RESUMED pauses and resumes the fragment
        // without destroying its view.
        fun pauseAndResume() = listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED).forEach {
            activity.supportFragmentManager.beginTransaction().setMaxLifecycle(add, it).commitNow()
        }
        field.setText("TYPED")

        pauseAndResume()
        // With no scan result set, resuming leaves the typed text alone.
        assertEquals("TYPED", field.text.toString())
        // Set on the activity-scoped view model, which the fragment shares; the next resume copies
        // it into the field.
        ViewModelProvider(activity)[ParkViewModel::class.java].scanResult = "SCAN5"
        pauseAndResume()
        assertEquals("SCAN5", field.text.toString())
    }

    @Test
    fun aSessionsListChecksItsAppliedCodesAndSendsTheCheckedOnes() {
        // Session 7 in zone z1 has A and V1 applied, the account owns A and B, and the final empty
        // object answers the update.
        server.enqueue(MockResponse().setBody("""{"actions":[{"id":7,"zone":{"internalZoneCode":"z1"},"priceDetail":{"appliedDiscounts":["A","V1"]}}]}"""))
        server.enqueue(MockResponse().setBody("""{"discounts":[{"promoCode":"A"},{"promoCode":"B"}]}"""))
        server.enqueue(MockResponse().setBody("{}"))
        val (_, list, nav) = show(ListPromotions().apply { arguments = ListPromotionsArgs.Builder(7).build().toBundle() })

        idleUntil { list.items.size == 3 }
        // A is owned and applied, so it is checked. B is owned but not applied, so it is
        // unchecked. V1 is applied but not among the account's codes, so it is listed checked and
        // flagged as a validation.
        assertEquals(
            listOf(Triple("A", true, false), Triple("B", false, false), Triple("V1", true, true)),
            list.items.map { Triple(it.code, it.isChecked, it.isValidation) }
        )
        list.savePromotions()
        idleUntil { nav.pops == 1 }
        // Requests run in order: the session, then the codes for the session's zone, then the
        // update.
        assertEquals("/parking/active/7", server.takeRequest().path)
        assertEquals("/account/promo/zone/z1", server.takeRequest().path)
        val update = server.takeRequest()
        assertEquals("/parking/active/promo/7", update.path)
        // Only checked codes are sent, joined by commas in list order, so B is left out.
        assertEquals("""{"selectedDiscounts":"A,V1"}""", update.body.readUtf8())
    }

    @Test
    fun choosingPromotionsListsTheAccountsCodes() {
        server.enqueue(MockResponse().setBody("""{"discounts":[{"promoCode":"A"},{"promoCode":"B"}]}"""))
        val (_, select, _) = show(SelectPromotions())

        // The adapter is null until the screen sets it up, hence the safe call; the count of 2
        // matches the two codes served.
        idleUntil { select.binding.discountRecycler.adapter?.itemCount == 2 }
        assertEquals("/account/promos", server.takeRequest().path)
    }
}
