/*
 * Checks the OAuth login and create-account view models against a MockWebServer, asserting which
 * requests they send and which effects or states they emit. The dispatcher serves token, identify,
 * vehicle and payment-method replies and logs each path. `tokenStatus` lets a test make
 * `/connect/token` fail. `userRepo` wires a real UserRepo to Retrofit interfaces on that server,
 * with a vault that stores nothing and connectivity that is always online. `effectsOf` sends one
 * action and gathers what the model emits for a second. The last two tests cover flag-driven
 * navigation directions and the bar visibility that AuthFlowOptions applies per destination.
 */
package io.mitavik.authflow

import android.app.Application
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.authflow.account.create.OAuthCreateAccountViewModel
import io.mitavik.authflow.common.AccountAction
import io.mitavik.authflow.common.AuthAccountTypeSelectionAction.RequestCredentialExchange
import io.mitavik.authflow.common.AuthAccountTypeSelectionViewEffect
import io.mitavik.authflow.common.AuthAccountTypeSelectionViewEffect.TokenExchangeFailed
import io.mitavik.authflow.common.AuthAccountTypeSelectionViewEffect.TokenExchangeSuccessful
import io.mitavik.authflow.common.OAuthLoginViewEffects
import io.mitavik.authflow.common.LoginState
import io.mitavik.authflow.common.OAuthTokenType
import io.mitavik.authflow.login.OAuthLoginViewModel
import io.mitavik.routes.AuthAccountGlobalGraphDirections
import io.mitavik.routes.AuthGlobalGraphDirections
import io.mitavik.routes.EntryGlobalGraphDirections
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.configstore.models.StringField
import io.mitavik.configstore.providers.LocalConfigProvider
import io.mitavik.database.mitavik.MitavikDB
import io.mitavik.repo.identity.IdentityRepo
import io.mitavik.repo.identity.IdentityRepoUseCase
import io.mitavik.utils.validators.AndroidPatternValidator
import io.mitavik.utils.viewmodel.BaseViewModel
import io.mitavik.repo.user.UserRepo
import io.mitavik.repo.user.shared.AuthDataVault
import io.mitavik.repo.user.wire.interfaces.AuthInterface
import io.mitavik.repo.user.wire.interfaces.UserInterface
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OAuthLoginTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val paths = CopyOnWriteArrayList<String>()
    /**
     * Read when each request arrives, so setting 400 mid-test makes later credential exchanges
     * fail while the body stays the same.
     */
    private var tokenStatus = 200

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths += request.path!!
                return when (request.path) {
                    "/connect/token" -> MockResponse().setResponseCode(tokenStatus)
                        .setBody("""{"access_token":"acc","expires_in":3600,"refresh_token":"ref","scope":"Api"}""")
                    "/token" -> MockResponse().setBody("""{"token":"pm-token","userId":7,"email":"ann@example.com"}""")
                    "/account/identify" -> MockResponse().setBody(
                        """{"canUpgradeMembership":false,"suspended":false,"userProfile":{"email":"ann@example.com"}}"""
                    )
                    "/account/vehicles" -> MockResponse().setBody("""{"count":0,"vehicles":[]}""")
                    "/account/paymentmethods?ReturnOrderedList=true" -> MockResponse().setBody("""{"orderedBillingMethods":[]}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        ConfigBehavior.clearProviders()
        ConfigBehavior.addProvider(LocalConfigProvider(context.getSharedPreferences("auth_test", Context.MODE_PRIVATE)))
        ConfigBehavior.storeStringField(StringField.URL_BASE_API, server.url("/").toString())
        APIInjectorUtils.flush()
    }

    @After
    fun tearDown() {
        server.shutdown()
        APIInjectorUtils.flush()
    }

    private fun userRepo(): UserRepo {
        // Built on the server's root URL so every repo interface talks to the mock server.
        val retrofit = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
        // Keeps nothing and returns empty credentials, so the repo can run without the key store.
        val vault = object : AuthDataVault {
            override fun setUsernameAndPassword(userName: String, password: String) {}
            override fun setUserId(userId: Int) {}
            override fun setPassword(password: String) {}
            override fun getPassword() = ""
            override fun setUsername(userName: String) {}
            override fun getUsername() = ""
        }
        val config = NetworkConfigProvider("net.cytenix.milwaukeev2", context.getSharedPreferences("auth_login", Context.MODE_PRIVATE))
        // Called on each fresh config before the repo is built, over the same preferences file.
        config.logout()
        return UserRepo(
            MitavikDB.getInstance(context).userDao(), retrofit.create(UserInterface::class.java),
            retrofit.create(AuthInterface::class.java), config, vault,
            object : ConnectivityStatus { override fun isOnline() = true }, Gson(), Dispatchers.IO,
            retrofit.create(io.mitavik.repo.user.wire.interfaces.EmailVerificationAPI::class.java)
        )
    }

    /**
     * A new view model and repo per call, so effects from one exchange don't leak into the next.
     */
    private fun viewModel() = OAuthLoginViewModel(
        SavedStateHandle(), Dispatchers.IO, identityRepo = IdentityRepoUseCase.initWithContext(context), userRepo = userRepo()
    )

    /** Sends the action and returns every effect the view model emits in the next second. */
    private fun <A, E> effectsOf(vm: BaseViewModel<A, *, E>, action: A): List<E> {
        val effects = CopyOnWriteArrayList<E>()
        // The collector runs on its own IO scope, off the test thread that sleeps below.
        val scope = CoroutineScope(Dispatchers.IO)
        vm.viewEffectStream.onEach { effects += it }.launchIn(scope)
        vm.action(action)
        // A fixed one-second window; anything emitted later is not in the result, and cancelling
        // the scope stops the collector.
        Thread.sleep(1_000)
        scope.cancel()
        return effects
    }

    private fun effectsOf(email: String, password: String) = effectsOf(viewModel(), RequestCredentialExchange(email, password))

    @Test
    fun signInFromTheAuthSelectionOpensTheOAuthLoginOnlyWithTheOAuthFlowOn() {
        ConfigBehavior.setFeatureEnabled(FeatureFlag.OAUTH_FLOW_ENABLED, true)
        // Direction objects compare by value, so equality shows which route `actionGlobalLogin`
        // resolves to under each flag state.
        assertEquals(AuthGlobalGraphDirections.actionGlobalOAuthLogin(), AuthAccountGlobalGraphDirections.actionGlobalLogin())
        ConfigBehavior.setFeatureEnabled(FeatureFlag.OAUTH_FLOW_ENABLED, false)
        assertEquals(EntryGlobalGraphDirections.actionGlobalNewRegistration(), AuthAccountGlobalGraphDirections.actionGlobalLogin())
    }

    @Test
    fun blankFieldsAreReportedWithoutAnyRequest() {
        assertEquals(listOf(OAuthLoginViewEffects.EmailAndPasswordAreInvalid), effectsOf(" ", ""))
        assertEquals(listOf(OAuthLoginViewEffects.EmailInvalid), effectsOf("", "pw"))
        assertEquals(listOf(OAuthLoginViewEffects.PasswordInvalid), effectsOf("ann@example.com", ""))
        // Validation fails before any network call, so nothing was logged.
        assertEquals(emptyList<String>(), paths)
    }

    @Test
    fun theCredentialFlagPicksTheTokenEndpointAndSuccessFetchesTheUserValues() {
        ConfigBehavior.setFeatureEnabled(FeatureFlag.CREDENTIAL_BASED_OAUTH_ENABLED, true)
        // `single()` also asserts that exactly one success was emitted.
        val oauth = effectsOf("ann@example.com", "pw").filterIsInstance<TokenExchangeSuccessful>().single()
        assertEquals(OAuthTokenType.MITAVIK, oauth.tokenType)
        assertEquals("ann@example.com", oauth.userEntity.email)
        // With the credential flag on, the exchange hits `/connect/token` and then
        // `/account/identify`; the vehicle fetch comes later, so it is only checked for presence.
        assertEquals(listOf("/connect/token", "/account/identify"), paths.take(2))
        assertTrue(paths.contains("/account/vehicles"))

        // Cleared so `paths.first()` below reflects only the second exchange.
        paths.clear()
        ConfigBehavior.setFeatureEnabled(FeatureFlag.CREDENTIAL_BASED_OAUTH_ENABLED, false)
        assertEquals(1, effectsOf("ann@example.com", "pw").filterIsInstance<TokenExchangeSuccessful>().size)
        // With the flag off, the first request is `/token` instead.
        assertEquals("/token", paths.first())

        ConfigBehavior.setFeatureEnabled(FeatureFlag.CREDENTIAL_BASED_OAUTH_ENABLED, true)
        // The same body with a 400 status must give one failure and no success.
        tokenStatus = 400
        val effects = effectsOf("ann@example.com", "pw")
        assertEquals(1, effects.filterIsInstance<TokenExchangeFailed>().size)
        assertTrue(effects.none { it is TokenExchangeSuccessful })
    }

    @Test
    fun theCreateAccountScreensStoredLoginEndsInSuccessWithTheUserValuesOrShowsTheRefusal() {
        ConfigBehavior.setFeatureEnabled(FeatureFlag.CREDENTIAL_BASED_OAUTH_ENABLED, true)
        // A local function so each call gets a fresh create-account model and repo; the email
        // padded with spaces still reaches success.
        fun states() = effectsOf(
            OAuthCreateAccountViewModel(
                SavedStateHandle(), Dispatchers.IO, emailValidator = AndroidPatternValidator,
                identityRepo = IdentityRepo.create(context), userRepo = userRepo()
            ),
            AccountAction.LoginWithCredentials(" ann@example.com ", "pw")
        )

        val success = states().filterIsInstance<LoginState.Success>().single()
        assertEquals(OAuthTokenType.MITAVIK, success.tokenType)
        // No vehicles, payment methods or favourite zones on the account.
        assertEquals(Triple(false, false, false), success.emailVerification)
        assertTrue(paths.contains("/account/vehicles"))

        // A refused token exchange shows up as a ShowError state rather than Success.
        tokenStatus = 400
        val refused = states()
        assertEquals(1, refused.filterIsInstance<LoginState.ShowError>().size)
        assertTrue(refused.none { it is LoginState.Success })
    }

    @Test
    fun authScreensHideTheToolbarAndBottomBar() {
        // A real activity supplies the context that Toolbar and BottomNavigationView need.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val toolbar = Toolbar(activity)
        val bottomBar = BottomNavigationView(activity)

        // The old login destination leaves the toolbar visible; the OAuth login hides both bars.
        AuthFlowOptions.locationsOptions(R.id.loginFragment, toolbar, bottomBar)
        assertEquals(View.VISIBLE, toolbar.visibility)
        AuthFlowOptions.locationsOptions(R.id.oauthlogin, toolbar, bottomBar)
        assertEquals(View.GONE, toolbar.visibility)
        assertEquals(View.GONE, bottomBar.visibility)
        // create account and the email verification it goes on to show their own toolbar
        for (destination in listOf(R.id.oauthCreateAccountFragment, R.id.emailVerificationFragment)) {
            // Reset on every pass so the GONE that follows comes from this destination's call, not
            // from the one before.
            toolbar.visibility = View.VISIBLE
            AuthFlowOptions.locationsOptions(destination, toolbar, bottomBar)
            assertEquals(View.GONE, toolbar.visibility)
        }
    }
}
