/*
 * Tests login, registration and screen-chrome logic of the entry flow against a MockWebServer. The
 * server's dispatcher records every request and answers by path. setUp points the global config
 * store's base API URL at the server and flushes APIInjectorUtils before any repo is taken from
 * the injectors. tearDown flushes it again. Login is checked through a LoginViewModel built from a
 * hand-wired UserRepo plus the injector-provided vehicle and payment repos. Registration is driven
 * through the real fragment's button, with checks on field errors, toasts and the request log. The
 * last test calls the toolbar and bottom bar helper directly.
 */
package io.mitavik.entryflow

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.StringField
import io.mitavik.configstore.providers.LocalConfigProvider
import io.mitavik.database.mitavik.MitavikDB
import io.mitavik.entryflow.directions.EntryFlowOptions
import io.mitavik.entryflow.login.LoginViewActions
import io.mitavik.entryflow.login.LoginViewModel
import io.mitavik.entryflow.login.LoginViewState
import io.mitavik.entryflow.registration.NewRegistrationFragment
import io.mitavik.repo.payments.PaymentInjectorUtils
import io.mitavik.repo.user.UserRepo
import io.mitavik.repo.user.shared.AuthDataVault
import io.mitavik.repo.user.wire.interfaces.AuthInterface
import io.mitavik.repo.user.wire.interfaces.UserInterface
import io.mitavik.repo.vehicles.VehicleInjectorUtils
import io.mitavik.ui.activity.MainActivityViewModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EntryFlowTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * This list is thread-safe because the dispatcher appends from the server's threads while the
     * tests read it.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * The dispatcher reads this on every /token request, so a test can change the login answer
     * between two logins.
     */
    private var loginResponse = MockResponse()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // request.path includes the query string, so the payment methods answer is
                // returned only for the exact ReturnOrderedList=true form. Any other path gets an
                // empty JSON object.
                return when (request.path) {
                    "/token" -> loginResponse
                    "/account/identify" -> MockResponse().setBody(
                        """{"canUpgradeMembership":true,"suspended":false,"userProfile":{"email":"ann@example.com"}}"""
                    )
                    "/account/vehicles" -> MockResponse().setBody("""{"count":0,"vehicles":[]}""")
                    "/account/paymentmethods?ReturnOrderedList=true" -> MockResponse().setBody("""{"orderedBillingMethods":[]}""")
                    else -> MockResponse().setBody("{}")
                }
            }
        }
        server.start()
        // Providers are cleared first so that only this test's local store supplies the base URL.
        ConfigBehavior.clearProviders()
        ConfigBehavior.addProvider(LocalConfigProvider(context.getSharedPreferences("entry_test", Context.MODE_PRIVATE)))
        ConfigBehavior.storeStringField(StringField.URL_BASE_API, server.url("/").toString())
        APIInjectorUtils.flush()
    }

    @After
    fun tearDown() {
        server.shutdown()
        APIInjectorUtils.flush()
    }

    /**
     * Throws if a recorded request has no path.
     */
    private fun paths() = requests.map { it.path!! }

    private fun loginViewModel(): LoginViewModel {
        val retrofit = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
        val vault = object : AuthDataVault {
            override fun setUsernameAndPassword(userName: String, password: String) {}
            override fun setUserId(userId: Int) {}
            override fun setPassword(password: String) {}
            override fun getPassword() = ""
            override fun setUsername(userName: String) {}
            override fun getUsername() = ""
        }
        // The user repo is wired by hand to this server. The vehicle and payment repos come from
        // the injectors, and the path checks in the login test show that their requests also reach
        // this server.
        val userRepo = UserRepo(
            MitavikDB.getInstance(context).userDao(), retrofit.create(UserInterface::class.java),
            retrofit.create(AuthInterface::class.java),
            NetworkConfigProvider("net.cytenix.milwaukeev2", context.getSharedPreferences("entry_login", Context.MODE_PRIVATE)),
            vault, object : ConnectivityStatus { override fun isOnline() = true }, Gson(), Dispatchers.IO,
            retrofit.create(io.mitavik.repo.user.wire.interfaces.EmailVerificationAPI::class.java)
        )
        return LoginViewModel(
            SavedStateHandle(), Dispatchers.IO, userRepo,
            VehicleInjectorUtils.getVehicleRepo(context), PaymentInjectorUtils.getPaymentRepo(context)
        )
    }

    private suspend fun LoginViewModel.login(): LoginViewState {
        action(LoginViewActions.LoginUser("ann@example.com", "pw"))
        // Waits up to 5 seconds for the first state that is not EmptyState, which is the login
        // outcome.
        return withTimeout(5_000) { viewStateStream.first { it !is LoginViewState.EmptyState } }
    }

    @Test
    fun loginSucceedsAndRefreshesVehiclesAndPaymentsOrFailsWithTheServerError() = runBlocking {
        loginResponse = MockResponse().setBody("""{"token":"pm-token","userId":7,"email":"ann@example.com"}""")
        // The token answer carries userId 7, which must appear in the success state's auth info.
        val success = loginViewModel().login()
        assertEquals(7, (success as LoginViewState.DidSuccessfullyLogin).authInfo.userId)
        // A successful login is followed by vehicle and payment method fetches.
        assertTrue(paths().contains("/account/vehicles"))
        assertTrue(paths().any { it.startsWith("/account/paymentmethods") })

        // The log is cleared so that the failure checks see only the second login's requests.
        requests.clear()
        loginResponse = MockResponse().setResponseCode(401)
        val failure = loginViewModel().login()
        // A 401 maps to the repo's shared unauthorized error, and no vehicle fetch follows it.
        assertEquals(Repo.unAuthorizedUserError, (failure as LoginViewState.FailedToLogin).error)
        assertFalse(paths().contains("/account/vehicles"))
    }

    @Test
    fun registrationIsRequestedOnlyForAValidEmailAStrongPasswordAndAcceptedTerms() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = NewRegistrationFragment().apply { arguments = Bundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val terms = view.findViewById<CheckBox>(R.id.terms_checkbox)
        // Toasts are read from the activity-scoped MainActivityViewModel, which the fragment is
        // expected to post to.
        val toasts = ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory(activity.application))[MainActivityViewModel::class.java].toastLiveData
        // Fills both fields and the terms box, taps create account, then drains the main looper so
        // the click's effects are visible before checking.
        fun submit(email: String, password: String, accepted: Boolean) {
            fragment.email = email
            fragment.password = password
            terms.isChecked = accepted
            view.findViewById<View>(R.id.create_account_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        submit("not-an-email", "Secret1!", true)
        // An invalid email shows the invalid-email message on the username input layout.
        assertEquals(context.getString(R.string.entryflow_invalid_email_error), view.findViewById<TextInputLayout>(R.id.user_textinputlayout).error)
        // A weak password must not send a request, which the exact request list at the end
        // confirms.
        submit("ann@example.com", "weak", true)
        submit("ann@example.com", "Secret1!", false)
        // Unaccepted terms post the terms-of-service string as a toast.
        assertEquals(context.getString(R.string.entryflow_terms_of_service_button), toasts.value)
        submit("ann@example.com", "Secret1!", true)

        // Polls up to 5 seconds for the first request, then waits 300 ms more so that any extra
        // request is also recorded before the exact-list check.
        val deadline = System.currentTimeMillis() + 5_000
        while (requests.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        Thread.sleep(300)
        assertEquals(listOf("/registration/client"), paths())
        // single() fails if more than one request arrived. The body must contain the entered email
        // and password.
        val body = requests.single().body.readUtf8()
        assertTrue(body.contains("ann@example.com") && body.contains("Secret1!"))
    }

    @Test
    fun forgotPasswordShowsTheToolbarAndHidesTheBottomBar() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The toolbar starts hidden so the test can see it become visible.
        val toolbar = Toolbar(activity).apply { visibility = View.GONE }
        val bottomBar = BottomNavigationView(activity)

        // On the login screen the bottom bar stays visible. On the forgot password screen the bar
        // is hidden and the toolbar is shown.
        EntryFlowOptions.locationsOptions(R.id.loginFragment, toolbar, bottomBar)
        assertEquals(View.VISIBLE, bottomBar.visibility)
        EntryFlowOptions.locationsOptions(R.id.newForgotPasswordFragment, toolbar, bottomBar)
        assertEquals(View.GONE, bottomBar.visibility)
        assertEquals(View.VISIBLE, toolbar.visibility)
    }
}
