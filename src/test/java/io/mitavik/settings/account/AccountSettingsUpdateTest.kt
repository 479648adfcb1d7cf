/*
 * Runs the account update view models against AccountSettingsUpdateRepo, which is backed by a
 * MockWebServer and a mutable AuthDataVault that starts with a known login. effectsOf subscribes
 * to a model's effect stream on Dispatchers.IO, sends one action, waits a second and returns the
 * non-loading effects. Each test therefore asserts on the full outcome of a single action. Request
 * counts and takeRequest show whether a local check stopped an update before the network, and the
 * vault fields show whether a success rewrote the stored login.
 */
package io.mitavik.settings.account

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import io.mitavik.analytics.logging.Analog
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.repo.user.shared.AuthDataVault
import io.mitavik.settings.account.networking.AccountSettingsUpdateRepo
import io.mitavik.settings.account.networking.UpdateAccountSettingAPIInterface
import io.mitavik.settings.account.networking.models.SlimProfile
import io.mitavik.settings.account.ui.email.UpdateEmailViewActions
import io.mitavik.settings.account.ui.email.UpdateEmailViewEffects
import io.mitavik.settings.account.ui.email.UpdateEmailViewModel
import io.mitavik.settings.account.ui.password.UpdatePasswordViewActions
import io.mitavik.settings.account.ui.password.UpdatePasswordViewEffects
import io.mitavik.settings.account.ui.password.UpdatePasswordViewModel
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewActions
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewEffects
import io.mitavik.settings.account.ui.phonenumber.UpdatePhoneNumberViewModel
import io.mitavik.settings.account.ui.phonenumber.mitavik.MitaVikUpdatePhoneNumberViewModel
import io.mitavik.settings.account.ui.phonenumber.oauth.OAuthUpdatePhoneNumberViewModel
import io.mitavik.api.shared.repo.Repo
import io.mitavik.utils.validators.AndroidPatternValidator
import io.mitavik.utils.viewmodel.BaseViewModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSettingsUpdateTest {
    private val server = MockWebServer().apply { start() }
    /**
     * Starts as an email login with the password the tests treat as correct; tests assign user
     * directly to simulate a phone-number login.
     */
    private val vault = object : AuthDataVault {
        var user = "ann@example.com"
        var pass = "Secret1!"
        override fun setUsernameAndPassword(userName: String, password: String) { user = userName; pass = password }
        override fun setUserId(userId: Int) {}
        override fun setPassword(password: String) { pass = password }
        override fun getPassword() = pass
        override fun setUsername(userName: String) { user = userName }
        override fun getUsername() = user
    }
    private val repo = AccountSettingsUpdateRepo(
        Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
            .create(UpdateAccountSettingAPIInterface::class.java),
        AndroidPatternValidator, vault, object : ConnectivityStatus { override fun isOnline() = true }, Gson(), Dispatchers.IO
    )

    @After
    fun tearDown() = server.shutdown()

    /** Sends the action and returns every effect other than loading seen in the next second. */
    private fun <A, E> BaseViewModel<A, Nothing?, E>.effectsOf(input: A): List<E> {
        // Effects are added on an IO thread while the test thread reads the list, so a
        // copy-on-write list is used.
        val effects = CopyOnWriteArrayList<E>()
        val scope = CoroutineScope(Dispatchers.IO)
        viewEffectStream.onEach { effects += it }.launchIn(scope)
        action(input)
        // The view model also works on IO, so the test waits a fixed second for the request and
        // its effects before stopping collection.
        Thread.sleep(1_000)
        scope.cancel()
        // Loading effects are recognised only by their string form, so any effect whose toString
        // begins with Loading is dropped.
        return effects.filter { it.toString().startsWith("Loading").not() }
    }

    /**
     * Each helper builds a fresh model, so state from one action never carries into the next.
     */
    private fun emailModel() = UpdateEmailViewModel(SavedStateHandle(), Dispatchers.IO, vault, repo, Analog)
    private fun phoneModel() = UpdatePhoneNumberViewModel(SavedStateHandle(), Dispatchers.IO, AndroidPatternValidator, vault, repo, Analog)
    private fun passwordModel() = UpdatePasswordViewModel(SavedStateHandle(), Dispatchers.IO, repo)

    @Test
    fun aWrongOrUnchangedPasswordIsRefusedWithoutARequest() {
        // A password that differs from the vault's is refused as PasswordIncorrect.
        assertEquals(listOf(UpdateEmailViewEffects.PasswordIncorrect),
            emailModel().effectsOf(UpdateEmailViewActions.SaveEmailUpdate("bob@example.com", "wrong")))
        // A new password equal to the current one is refused as PasswordsMatch.
        assertEquals(listOf(UpdatePasswordViewEffects.PasswordsMatch),
            passwordModel().effectsOf(UpdatePasswordViewActions.SavePasswordUpdate("Secret1!", "Secret1!")))
        // Both refusals happen before any request is sent, and the stored login is left alone.
        assertEquals(0, server.requestCount)
        assertEquals("ann@example.com", vault.user)
    }

    @Test
    fun theStoredLoginChangesOnlyWhenTheServerAcceptsItAndOnlyForItsKind() {
        // A 500 reply makes the email update fail and leaves the stored username unchanged.
        server.enqueue(MockResponse().setResponseCode(500))
        assertTrue(emailModel().effectsOf(UpdateEmailViewActions.SaveEmailUpdate("bob@example.com", "Secret1!")).single()
            is UpdateEmailViewEffects.EmailUpdateFailed)
        assertEquals("ann@example.com", vault.user)

        server.enqueue(MockResponse().setBody("""{"mobile":"5550100"}"""))
        // With an email username, a phone update succeeds with usesEmailLogin true. Its profile
        // carries the new mobile and the current password.
        assertEquals(listOf(UpdatePhoneNumberViewEffects.PhoneNumberUpdateSucceeded(
            "ann@example.com", SlimProfile(mobile = "5550100", password = "Secret1!"), usesEmailLogin = true)),
            phoneModel().effectsOf(UpdatePhoneNumberViewActions.SavePhoneNumberUpdate("5550100", "Secret1!")))
        assertEquals("ann@example.com", vault.user)
        // The first recorded request is the email update that got the 500, so it is taken and
        // discarded to reach the phone request.
        server.takeRequest() // the refused email update
        // Only the mobile is in the body; the password is checked locally and not sent.
        assertEquals("""{"mobile":"5550100"}""", server.takeRequest().body.readUtf8())

        // Storing a phone number as the username switches the next update to the phone-login case.
        vault.user = "5550100"
        server.enqueue(MockResponse().setBody("""{"mobile":"5550199"}"""))
        assertTrue((phoneModel().effectsOf(UpdatePhoneNumberViewActions.SavePhoneNumberUpdate("5550199", "Secret1!")).single()
            as UpdatePhoneNumberViewEffects.PhoneNumberUpdateSucceeded).usesEmailLogin.not())
        // With a phone username, the accepted number replaces the stored login and usesEmailLogin
        // is false.
        assertEquals("5550199", vault.user)

        server.enqueue(MockResponse().setBody("""{"email":"bob@example.com"}"""))
        emailModel().effectsOf(UpdateEmailViewActions.SaveEmailUpdate("bob@example.com", "Secret1!"))
        // An accepted email change replaces the stored username even while it holds a phone
        // number.
        assertEquals("bob@example.com", vault.user)
    }

    @Test
    fun anAcceptedPasswordChangeIsStoredAndHandedOnWithTheEmail() {
        server.enqueue(MockResponse().setBody("""{"email":"ann@example.com"}"""))
        // The success effect pairs the account email with the new password.
        assertEquals(listOf(UpdatePasswordViewEffects.PasswordUpdateSucceeded(SlimProfile(email = "ann@example.com", password = "Better2@"))),
            passwordModel().effectsOf(UpdatePasswordViewActions.SavePasswordUpdate("Secret1!", "Better2@")))
        // The vault password is replaced only after the server accepts the change.
        assertEquals("Better2@", vault.pass)
        // Only newPassword is sent; the current password is not part of the body.
        assertEquals("""{"newPassword":"Better2@"}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun theMitaVikScreenChecksThePasswordAndTheOAuthScreenSendsOnlyTheNumber() {
        val mitavik = MitaVikUpdatePhoneNumberViewModel(SavedStateHandle(), Dispatchers.IO, AndroidPatternValidator, vault, repo, Analog)
        // The MitaVik model rejects a wrong password locally, without a request.
        assertEquals(listOf(UpdatePhoneNumberViewEffects.PasswordIncorrect),
            mitavik.effectsOf(UpdatePhoneNumberViewActions.SavePhoneNumberUpdate("5550100", "wrong")))
        assertEquals(0, server.requestCount)

        fun oauth() = OAuthUpdatePhoneNumberViewModel(SavedStateHandle(), Dispatchers.IO, repo, AndroidPatternValidator, vault, Analog)
        server.enqueue(MockResponse().setBody("""{"mobile":"5550100"}"""))
        // The OAuth model sends the number without any password check and leaves the stored
        // username untouched.
        assertEquals(listOf(UpdatePhoneNumberViewEffects.PhoneNumberUpdateSucceeded("", SlimProfile(mobile = "5550100"), usesEmailLogin = true)),
            oauth().effectsOf(UpdatePhoneNumberViewActions.SavePhoneNumberUpdate("5550100", "")))
        assertEquals("""{"mobile":"5550100"}""", server.takeRequest().body.readUtf8())
        assertEquals("ann@example.com", vault.user)

        server.enqueue(MockResponse().setBody("{}"))
        // A reply with no mobile field is treated as a failure carrying Repo.defaultAPIError.
        assertEquals(listOf(UpdatePhoneNumberViewEffects.PhoneNumberUpdateFailed(Repo.defaultAPIError)),
            oauth().effectsOf(UpdatePhoneNumberViewActions.SavePhoneNumberUpdate("5550100", "")))
    }
}
