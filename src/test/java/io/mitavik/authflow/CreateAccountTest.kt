/*
 * Drives the create-account screen end to end under Robolectric, with a MockWebServer standing in
 * for the API. setUp points the config store's base URL at the server and turns on new-user email
 * verification. The dispatcher logs every request path in order, answers `/registration/client`
 * with whatever `registration` holds when the request arrives, and answers `/token` with a fixed
 * token. Each test opens the screen through `screen()`, fills it with `submit`, and waits with
 * `idleUntil` for a destination or view state. It then checks the logged paths and the resulting
 * UI.
 */
package io.mitavik.authflow

import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.fragment.GraphHost
import com.mitavik.android.client.idleUntil
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.authflow.databinding.AccountAlreadyExistDialogFragmentBinding
import io.mitavik.authflow.databinding.OauthCreateAccountFragmentBinding
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.configstore.models.StringField
import io.mitavik.configstore.providers.LocalConfigProvider
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateAccountTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val paths = CopyOnWriteArrayList<String>()
    /**
     * A var so a test can change the registration reply between submits; the dispatcher reads it
     * per request.
     */
    private var registration = """{"success":true}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Appended on the server's thread and read on the test thread, which is why
                // `paths` is a CopyOnWriteArrayList.
                paths += request.path!!
                return when (request.path) {
                    "/registration/client" -> MockResponse().setBody(registration)
                    "/token" -> MockResponse().setBody("""{"token":"pm-token","userId":7,"email":"ann@example.com"}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // The providers are cleared first so this test's local preferences are the only source for
        // the base URL and flag set below.
        ConfigBehavior.clearProviders()
        ConfigBehavior.addProvider(LocalConfigProvider(context.getSharedPreferences("create_test", Context.MODE_PRIVATE)))
        ConfigBehavior.storeStringField(StringField.URL_BASE_API, server.url("/").toString())
        ConfigBehavior.setFeatureEnabled(FeatureFlag.NEW_USER_EMAIL_VERIFICATION_ENABLED, true)
        // Installed before any screen is built, so an AndroidKeyStore lookup made during the flow
        // finds the in-memory provider.
        FakeAndroidKeyStore.install()
        APIInjectorUtils.flush()
    }

    @After
    fun tearDown() {
        server.shutdown()
        APIInjectorUtils.flush()
    }

    /** The create-account screen, reached by its deep link from the app's graph. */
    private fun screen(): Pair<GraphHost, OauthCreateAccountFragmentBinding> {
        val host = GraphHost(R.xml.nav_graph, R.id.auth_graph, bundleOf())
        host.nav.navigate(Uri.parse("app://io.mitavik.entry/auth/createaccount"))
        // Lets navigation and fragment view creation finish, so `requireView()` below has a view
        // to bind.
        host.idle()
        return host to OauthCreateAccountFragmentBinding.bind(host.fragment.requireView())
    }

    /**
     * Sets both fields on every call, replacing earlier entries, and clicks create, which runs
     * validation before any request.
     */
    private fun OauthCreateAccountFragmentBinding.submit(email: String, password: String) {
        this.email.setText(email)
        passwordTextinputedittext.setText(password)
        createAccountButton.performClick()
    }

    @Test
    fun aNewAccountGoesOnToVerifyItsEmail() {
        val (host, binding) = screen()
        binding.submit("ann@example.com", "Secret1!")

        idleUntil { host.nav.currentDestination?.id == R.id.emailVerificationFragment }
        // Registration must come before the token request; `take(2)` ignores anything fetched
        // after that.
        assertEquals(listOf("/registration/client", "/token"), paths.take(2))
        val args = host.nav.currentBackStackEntry!!.arguments!!
        assertEquals("ann@example.com", args.getString("email"))
        // A new account with nothing on it comes from the dialog-style origin.
        assertEquals(1, args.getInt("origin"))
    }

    @Test
    fun theFormIsCheckedBeforeSendingAndAnEmailInUseOpensTheAccountExistsSheet() {
        val (host, binding) = screen()
        // Both fields are bad here, but only the email error is awaited and checked.
        binding.submit("not-an-email", "weak")
        idleUntil { binding.emailLayout.error != null }
        assertEquals(context.getString(R.string.invalid_email), binding.emailLayout.error)

        binding.submit("ann@example.com", "weak")
        // The well-formed email clears its error, yet the weak password still blocks sending, so
        // no path has been logged.
        idleUntil { binding.emailLayout.error == null }
        assertEquals(emptyList<String>(), paths)

        registration = """{"success":false,"errors":["Password must be 8 characters"]}"""
        binding.submit("ann@example.com", "Secret1!")
        idleUntil { binding.errorMessageView.visibility == View.VISIBLE }
        // A server-side password complaint shows in the error message view, not on the password
        // field.
        assertNull(binding.passwordLayout.error)

        registration = """{"success":false,"errors":["Email address already used by another account"]}"""
        binding.submit("ann@example.com", "Secret1!")
        // An "already used" error from registration opens the account-exists sheet instead of the
        // error message.
        idleUntil { host.nav.currentDestination?.id == R.id.accountAlreadyExistDialogFragment }
        host.idle()
        val sheet = host.nav.currentBackStackEntry!!
        assertFalse(sheet.arguments!!.getBoolean("showTryAlternativeLogin"))
        // The sheet is the last child fragment of the activity's first fragment, so its view can
        // be bound and checked.
        val dialog = host.activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.last()
        assertEquals(View.GONE, AccountAlreadyExistDialogFragmentBinding.bind(dialog.requireView()).tryAlternativeLoginButton.visibility)
    }

    @Test
    fun theButtonShowsTheFailureTextOnlyWhenACreateRequestFails() {
        val (_, binding) = screen()
        val label = context.getString(R.string.authflow_create_account)
        binding.submit("not-an-email", "weak")
        idleUntil { binding.emailLayout.error != null }
        assertEquals(label, binding.createAccountButton.text.toString())

        registration = """{"success":false}"""
        binding.submit("ann@example.com", "Secret1!")
        // Waits for loading to end as well, because the button text is only final once loading has
        // stopped.
        idleUntil { binding.errorMessageView.visibility == View.VISIBLE && !binding.createAccountButton.isLoading }
        // The generic error replaces the label only after a failed request; the earlier invalid
        // form left the label unchanged.
        assertEquals(context.getString(R.string.generic_error), binding.createAccountButton.text.toString())
    }
}
