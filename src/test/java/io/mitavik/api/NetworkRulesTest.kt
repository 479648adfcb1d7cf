/*
 * Covers the network layer's rules. The OkHttp client from OkHttpProvider adds auth, key and app
 * headers, and on a 401 asks the delegate once for a new token. It retries with that token, or
 * hands the 401 back if none is returned. NetworkConfigProvider keeps tokens in SharedPreferences
 * until logout. safelyRequestNetworkResult maps each kind of failure to an Error, and maps the
 * offline case to one without running the block.
 */
package io.mitavik.api

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import io.mitavik.api.auth.TokenRefreshDelegate
import io.mitavik.api.config.AccessToken
import io.mitavik.api.config.NetworkConfig
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.api.providers.OkHttpProvider
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyRequestNetworkResult
import io.mitavik.utils.loading.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * Backed by the "network_test" preferences file, which the later tests reopen by name to check
     * what was stored.
     */
    private val config = NetworkConfigProvider("net.cytenix.milwaukeev2", context.getSharedPreferences("network_test", Context.MODE_PRIVATE))

    @Before
    fun setUp() {
        server.start()
        OkHttpProvider.flush()
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Clears the stored tokens so the next test does not start logged in.
        config.logout()
    }

    @Test
    fun requestsCarryTheKeysAndA401IsRetriedOnceWithTheRefreshedToken() {
        config.accessToken = AccessToken("old-token", 0, 3600)
        config.pmAuthToken = "pm-token"
        var refreshes = 0
        val delegate = object : TokenRefreshDelegate {
            override val networkConfig: NetworkConfig = config
            override fun refreshBearerToken(): String {
                refreshes++
                return "new-token"
            }
        }
        // The 401 triggers a refresh, and the 200 answers the retry.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("ok"))
        val client = OkHttpProvider.create(config, "MKE Park", "2.1.0", delegate)

        val response = client.newCall(Request.Builder().url(server.url("/zones")).build()).execute()

        assertEquals(200, response.code)
        // The refresh ran exactly once, for the single 401.
        assertEquals(1, refreshes)
        val first = server.takeRequest()
        assertEquals("Bearer old-token", first.getHeader("Authorization"))
        assertEquals("pm-token", first.getHeader("PMAuthenticationToken"))
        assertEquals(config.apiKey, first.getHeader("x-api-key"))
        assertEquals("net.cytenix.milwaukeev2", first.getHeader("SourceAppKey"))
        assertEquals(true, first.getHeader("User-Agent")?.startsWith("MKE Park/2.1.0 (Android "))
        // The retried request carries the refreshed token in place of the old one.
        assertEquals("Bearer new-token", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun a401WithoutANewTokenIsHandedBack() {
        val delegate = object : TokenRefreshDelegate {
            override val networkConfig: NetworkConfig = config
            override fun refreshBearerToken(): String? = null
        }
        server.enqueue(MockResponse().setResponseCode(401))
        val client = OkHttpProvider.create(config, "MKE Park", "2.1.0", delegate)

        // With no new token the client does not retry, so the caller gets the 401 and the server
        // saw one request.
        assertEquals(401, client.newCall(Request.Builder().url(server.url("/zones")).build()).execute().code)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun tokensSurviveInPreferencesUntilLogout() {
        config.accessToken = AccessToken("token", 100, 3600)
        // A second provider reading the same preferences file sees the token the first one stored.
        val reread = NetworkConfigProvider("net.cytenix.milwaukeev2", context.getSharedPreferences("network_test", Context.MODE_PRIVATE))
        assertEquals(AccessToken("token", 100, 3600), reread.accessToken)
        assertEquals(true, reread.isLoggedIn())

        config.logout()
        // After logout a provider over the same file finds no token.
        assertNull(NetworkConfigProvider("x", context.getSharedPreferences("network_test", Context.MODE_PRIVATE)).accessToken)
    }

    private fun repo(online: Boolean) = object : Repo {
        override val dispatcher = Dispatchers.Unconfined
        override val gson = Gson()
        override val connectivityStatus = object : ConnectivityStatus {
            override fun isOnline() = online
        }
    }

    /**
     * Builds the HttpException a Retrofit call would throw, with the given status, JSON body and
     * optional pmerrormessage header.
     */
    private fun httpError(code: Int, body: String, header: String? = null): HttpException {
        val raw = okhttp3.Response.Builder()
            .request(Request.Builder().url("https://api.metered.example/").build())
            .protocol(okhttp3.Protocol.HTTP_1_1).code(code).message("Failed")
            .apply { if (header != null) header("pmerrormessage", header) }
            .build()
        return HttpException(Response.error<Any>(body.toResponseBody("application/json".toMediaType()), raw))
    }

    @Test
    fun failuresMapToTheirErrors() = runBlocking {
        var called = false
        // Offline short-circuits to the no-network error, and the block never runs.
        assertEquals(Repo.noNetworkFoundError, repo(false).safelyRequestNetworkResult { called = true }.error)
        assertEquals(false, called)

        val online = repo(true)
        assertEquals("data", online.safelyRequestNetworkResult { "data" }.success)
        assertEquals(Repo.unAuthorizedUserError, online.safelyRequestNetworkResult<Unit> { throw httpError(401, "") }.error)
        // A 400 with a JSON body yields its code and message; the body's error field is not used.
        assertEquals(Error("PK-12", "Zone closed"),
            online.safelyRequestNetworkResult<Unit> { throw httpError(400, """{"code":"PK-12","error":"closed","message":"Zone closed"}""") }.error)
        // A 500 with the header uses the header text, and the code becomes "PHXX-500".
        assertEquals(Error("PHXX-500", "Server down"),
            online.safelyRequestNetworkResult<Unit> { throw httpError(500, "oops", header = "Server down") }.error)
        // With no header and a non-JSON body, the code is "PM-503" and the message is the HTTP
        // status message.
        assertEquals(Error("PM-503", "Failed"), online.safelyRequestNetworkResult<Unit> { throw httpError(503, "oops") }.error)
        assertEquals(Repo.networkTimeOutError, online.safelyRequestNetworkResult<Unit> { throw SocketTimeoutException() }.error)
        val fallback = Error("X-1", "Fallback")
        // An exception with no specific mapping returns the caller's fallback error.
        assertEquals(fallback, online.safelyRequestNetworkResult<Unit>(fallback) { throw IllegalStateException() }.error)
    }
}
