/*
 * Checks RegistrationRepo's login, profile update and reminder calls against a MockWebServer: the
 * requests it builds and what it stores or reports. Login is a suspend call run inside
 * runBlocking. The listener-based calls are waited for with call, which hands each block its own
 * latch for the listener to count down. The network configuration provider is held for the whole
 * test, so its login state can be read after a login and logged out in tearDown.
 */
package com.mitavik.android.client

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.mitavik.android.client.api.ReminderOptionResponse
import com.mitavik.android.client.api.ReminderValueSettings
import com.mitavik.android.client.api.ValidateProfileResponse
import com.mitavik.android.client.api.repo.RegistrationRepo
import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.database.mitavik.MitavikDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationRepoTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val config = APIInjectorUtils.getNetworkConfigurationProvider(context)
    private lateinit var repo: RegistrationRepo

    @Before
    fun setUp() {
        server.start()
        useServer(context, server)
        // A plain Gson is passed, together with the connectivity status that useServer has set to
        // Wi-Fi.
        repo = RegistrationRepo(context, APIInjectorUtils.getAndroidConnectivityStatus(context), Gson())
    }

    /** Runs one asynchronous call and waits for its callback. */
    private fun call(block: (CountDownLatch) -> Unit) {
        val latch = CountDownLatch(1)
        // The listener must count the latch down. If it never does, for example through an onError
        // that ignores it, the test fails after five seconds.
        block(latch)
        assertTrue(latch.await(5, TimeUnit.SECONDS))
    }

    @After
    fun tearDown() {
        server.shutdown()
        // The provider is logged out before the injector is flushed, undoing what the login test
        // stored through it.
        config.logout()
        APIInjectorUtils.flush()
    }

    @Test
    fun loginStoresTheTokenAndUserOnlyWhenATokenCameBack() = runBlocking {
        // A 200 whose body carries errorCode 401: the failure comes in the body, and the repo must
        // not save a login from it.
        server.enqueue(MockResponse().setBody("""{"errorCode":401,"errorMessage":"bad"}"""))
        server.enqueue(MockResponse().setBody("""{"token":"pm-token","userId":7,"clientId":3,"email":"ann@example.com"}"""))
        // The third response answers the account lookup that follows a successful login.
        server.enqueue(MockResponse().setBody(
            """{"canUpgradeMembership":true,"currentMembershipTypeId":1,"suspended":false,"userProfile":{"email":"ann@example.com","mobile":"5550100"}}"""
        ))

        assertEquals(401, repo.loginExistingUser("ann@example.com", "wrong").success?.errorCode)
        assertFalse(config.isLoggedIn())

        assertEquals(7, repo.loginExistingUser("ann@example.com", "pw").success?.userId)
        assertEquals("pm-token", config.pmAuthToken)
        assertEquals(7, PMPreferences(context).userId)
        // The saved user is read from the database on the IO dispatcher.
        assertEquals("ann@example.com", withContext(Dispatchers.IO) { MitavikDB.getInstance(context).userDao().select()?.email })

        // Discards the failed attempt's request, so the next one taken is the successful login.
        server.takeRequest()
        val login = server.takeRequest()
        assertEquals("/token", login.path)
        // A fixed Basic Authorization value and a fixed JSON body of app fields are expected.
        assertEquals("Basic YW5uQGV4YW1wbGUuY29tOnB3", login.getHeader("Authorization"))
        assertEquals("""{"appId":"PhonixxApi","appVersion":"1","scope":"Api"}""", login.body.readUtf8())
        assertEquals("/account/identify", server.takeRequest().path)
    }

    @Test
    fun profileUpdatesSendOnlyTheChangedFieldAndReportTheServersMessage() {
        // Only the email update gets a body to read. The phone update gets a 400 whose
        // pmerrormessage header becomes the error text.
        server.enqueue(MockResponse().setBody("""{"email":"new@example.com","mobile":"5550100"}"""))
        server.enqueue(MockResponse().setResponseCode(400).addHeader("pmerrormessage", "Phone number is invalid"))
        val results = mutableListOf<Any?>()
        // Builds a listener bound to one call's latch; both outcomes add to results and count
        // down.
        fun listener(latch: CountDownLatch) = object : RegistrationRepo.UpdateProfileListener {
            override fun onSuccess(response: ValidateProfileResponse?) { results.add(response?.email); latch.countDown() }
            override fun onError(errorMessage: String) { results.add(errorMessage); latch.countDown() }
        }

        call { repo.updateEmailAddress("new@example.com", listener(it)) }
        call { repo.updatePhoneNumber("1", listener(it)) }

        // The email update's body holds the email field and no other profile field.
        assertEquals("""{"email":"new@example.com"}""", server.takeRequest().body.readUtf8())
        val phone = server.takeRequest()

        assertEquals("PUT", phone.method)
        assertEquals("/account/profile", phone.path)
        assertEquals("""{"mobile":"1"}""", phone.body.readUtf8())
        assertEquals(listOf<Any?>("new@example.com", "Phone number is invalid"), results)
    }

    @Test
    fun reminderSettingsAreReadPerOptionAndMethodAndSentOneOptionAtATime() {
        // Three reminder entries, each with an option id, a method and a flag; an option can
        // appear once per method.
        server.enqueue(MockResponse().setBody(
            """{"reminders":[{"optionId":45,"method":"Email","value":true},{"optionId":23,"method":"Sms","value":true},{"optionId":23,"method":"Email","value":false}]}"""
        ))
        // An empty 200 reply is enough for the update's onSuccess.
        server.enqueue(MockResponse())
        var options: ReminderOptionResponse? = null
        call { latch ->
            repo.getNotificationSettings(object : RegistrationRepo.NotificationSettingsListener {
                override fun onSuccess(response: ReminderOptionResponse?) { options = response; latch.countDown() }
                // Errors leave the latch alone, so a failure shows up as call timing out.
                override fun onError(errorMessage: String) {}
            })
        }
        call { latch ->
            repo.setNotificationSetting(ReminderValueSettings.instanceForOption(212, "Email", true), object : RegistrationRepo.GenericListener {
                override fun onSuccess() = latch.countDown()
                override fun onError(errorMessage: String) {}
            })
        }

        val read = options!!
        // Option 45 by email maps to isSessionStartEmail, and option 23 maps to the
        // fifteen-minutes-remaining flags per method. The receipt flag has no entry and reads
        // false.
        assertTrue(read.isSessionStartEmail)
        assertTrue(read.isFifteenMinutesRemainingSms)
        assertFalse(read.isFifteenMinutesRemainingEmail)
        assertFalse(read.isReceiptEmail)
        assertEquals("/account/reminders", server.takeRequest().path)
        val update = server.takeRequest()
        assertEquals("PUT", update.method)
        // The update carries one entry for the single option set, in the same shape as the read.
        assertEquals("""{"reminders":[{"optionId":212,"method":"Email","value":true}]}""", update.body.readUtf8())
    }
}
