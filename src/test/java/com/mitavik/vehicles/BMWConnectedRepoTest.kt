/*
 * Checks that the connected-services repo fetches a client token, a signup URL and customer
 * details in sequence, and stores the token and signup state in PMPreferences. A freshly built
 * repo must read both back, which is how a restart is simulated. The second test seeds those
 * stored values, then checks the form and JSON bodies sent for pairing data, login and vehicle
 * pairing. All calls go through one Retrofit interface pointed at a MockWebServer, whose responses
 * are consumed in enqueue order.
 */
package com.mitavik.vehicles

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.mitavik.vehicles.api.bmw.ExternalVehicleDetails
import com.mitavik.vehicles.api.bmw.repo.BMWConnectedRepo
import com.mitavik.vehicles.api.bmw.repo.BMWInterface
import com.mitavik.vehicles.util.bmwConnectState
import com.mitavik.vehicles.util.bmwConnectToken
import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.providers.GsonProvider
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.repo.vehicles.models.BMWVehicles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BMWConnectedRepoTest {
    private val server = MockWebServer().apply { start() }
    /**
     * Shared by every repo built in a test, so a second repo sees what the first one wrote.
     */
    private val preferences = PMPreferences(ApplicationProvider.getApplicationContext())
    private val bmwInterface = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson)).build()
        .create(BMWInterface::class.java)

    /**
     * Builds a new instance each time over the same interface and preferences, so any value it
     * holds must have come from preferences.
     */
    private fun newRepo() = BMWConnectedRepo(bmwInterface, preferences, object : ConnectivityStatus {
        override fun isOnline() = true
    }, GsonProvider.gson, Dispatchers.Unconfined)

    private fun json(body: String) = MockResponse().setBody(body)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theLinkKeepsTheTokenAndTheSignupStateAcrossRestartsAndSendsThemForTheDetails() = runBlocking {
        server.enqueue(json("""{"access_token":"abc","token_type":"Bearer"}"""))
        // The state value "st-9" sits only inside the signupUrl query, and the details request
        // below expects it, so the repo must take it from there.
        server.enqueue(json("""{"signupUrl":"https://bmw.example/signup?client=pm&state=st-9","provider":"bmwapi"}"""))
        server.enqueue(json("""{"bmwVehicles":[{"vin":"V1","vrn":"ABC1"}]}"""))
        val repo = newRepo()

        // Order matters: the token from the first call authorizes the later two, and the state
        // from the second is needed by the third.
        repo.getBMWConnectedAuthUsingClientCredentials()
        repo.getBMWConnectedSignupUrl()
        val details = repo.getBMWConnectedDetails("code-1", true)

        assertEquals("V1", details.success?.bmwVehicles?.single()?.vin)
        // The token request itself is discarded. The signup request, the second one, must already
        // carry the new token.
        server.takeRequest()
        assertEquals("Bearer  abc", server.takeRequest().getHeader("Authorization"))
        val detailsRequest = server.takeRequest()
        assertEquals("Bearer  abc", detailsRequest.getHeader("Authorization"))
        // The path combines the provider from the signup response, the state from its URL, then
        // the authorization code and new-customer flag passed in.
        assertEquals(
            "/registration/connectedservices/customerdetails?provider=bmwapi&state=st-9&authorizationcode=code-1&newcustomer=true",
            detailsRequest.path
        )
        val restarted = newRepo()
        assertEquals("Bearer  abc" to "st-9", restarted.token to restarted.state)
    }

    @Test
    fun pairingSendsTheStoredUserAndStateAndLogsInBeforePairingTheVehicles() = runBlocking {
        // Seeded before the repo is built, so the repo has only stored values to work from.
        preferences.userId = 77
        preferences.sharedPreferences.bmwConnectToken = "Bearer  t"
        preferences.sharedPreferences.bmwConnectState = "st-1"
        val repo = newRepo()
        // Consumed in order by the pairing-data call, the login, then the pairing.
        server.enqueue(MockResponse())
        server.enqueue(json("login"))
        server.enqueue(json("paired"))

        repo.getBMWConnectedLoginPairingData("pw", "ann")
        val paired = repo.bmwLoginPhonnix(ExternalVehicleDetails(arrayOf(BMWVehicles().apply { vin = "V1" })), "ann", "pw")

        assertEquals("userId=77&userpassword=pw&provider=bmwapi&username=ann&state=st-1", server.takeRequest().body.readUtf8())
        // The returned body is the pairing response, so the login response is not what the caller
        // gets.
        assertEquals("paired", paired.success?.string())
        val login = server.takeRequest()
        assertEquals("/account/login" to "Bearer  t", login.path to login.getHeader("Authorization"))
        assertEquals("""{"ExternalState":"st-1","Provider":"bmwapi","currentpassword":"pw","username":"ann"}""", login.body.readUtf8())
        val pair = server.takeRequest()
        assertEquals("/registration/connectedservices/vehicles" to "Bearer  t", pair.path to pair.getHeader("Authorization"))
        // Carries the stored state and user id, with the vehicles nested under
        // externalVehicleDetails.vehicles.
        assertEquals(
            """{"state":"st-1","userId":77,"provider":"bmwapi","externalVehicleDetails":{"vehicles":[{"vin":"V1"}]}}""",
            pair.body.readUtf8()
        )
    }
}
