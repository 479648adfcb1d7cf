/*
 * Runs app repositories end to end against an in-process StubServer rather than queued responses.
 * signedIn points the config store at the server, reports Wi-Fi, and creates and logs in an
 * account through UserRepo. Each test then calls real repositories and checks the server's
 * answers. Callback and LiveData results are waited for on the main looper with idleUntil, and
 * suspend calls run in runBlocking. tearDown stops the server, logs out, clears the config
 * providers and flushes the injector.
 */
package com.mitavik.android.client

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.api.FavoriteZone
import com.mitavik.android.client.api.OffstreetSessionInfo
import com.mitavik.android.client.api.dataobjects.AmentityRestrictionResponse
import com.mitavik.android.client.api.repo.AmenityRestrictionRepo
import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.android.client.api.repo.ParkingSessionRepo
import com.mitavik.android.client.interfaces.GenericCallback
import com.mitavik.android.client.interfaces.ZoneDetailInfoCallback
import com.mitavik.ondemand.api.OnDemandInjectorUtils
import com.mitavik.ondemand.api.ZoneResponse
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.StringField
import io.mitavik.configstore.providers.LocalConfigProvider
import io.mitavik.repo.payments.PaymentInjectorUtils
import io.mitavik.repo.user.UserRepo
import io.mitavik.repo.vehicles.VehicleInjectorUtils
import io.mitavik.repo.user.shared.AuthDataVault
import io.mitavik.repo.user.wire.interfaces.AuthInterface
import io.mitavik.repo.user.wire.interfaces.EmailVerificationAPI
import io.mitavik.repo.user.wire.interfaces.UserInterface
import io.mitavik.database.mitavik.MitavikDB
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

/** The app, pointed at the stub server through its own config store, signs up, logs in, lists zones
 * and checks a guest pass code on the primary host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StubServerAppTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Port 0 lets the server take any free port; baseUrl reports where it ended up.
     */
    private val server = StubServer().start(0)

    @After
    fun tearDown() {
        server.stop()
        APIInjectorUtils.getNetworkConfigurationProvider(context).logout()
        // The providers added in signedIn are removed, so later tests do not read this server's
        // URL.
        ConfigBehavior.clearProviders()
        APIInjectorUtils.flush()
    }

    /** Points the app at the server, then signs ann up and in through UserRepo. */
    private fun signedIn(): UserRepo {
        // the setting the app reads: the local config store's phxx URL ("url_base" in config.behavior)
        val local = LocalConfigProvider(context.getSharedPreferences("config.behavior", Context.MODE_PRIVATE))
        // The provider is registered before its fields are set, and flush comes after both URLs
        // are in place, so the Retrofit instances fetched below are created after the URLs change.
        ConfigBehavior.addProvider(local)
        local.setField(StringField.URL_BASE_API, server.baseUrl())
        local.setField(StringField.URL_PRIMARY_API, server.baseUrl())
        APIInjectorUtils.flush()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The same Wi-Fi setup as useServer, without replacing the Retrofit instance.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)

        // UserRepo as initWithContext wires it, with the credentials kept in memory (Robolectric has no AndroidKeyStore)
        val vault = object : AuthDataVault {
            val values = mutableMapOf<String, String>()
            override fun setUsernameAndPassword(userName: String, password: String) { setUsername(userName); setPassword(password) }
            override fun setUserId(userId: Int) { values["id"] = "$userId" }
            override fun setPassword(password: String) { values["password"] = password }
            // The getters assume a value was set and throw otherwise.
            override fun getPassword() = values["password"]!!
            override fun setUsername(userName: String) { values["user"] = userName }
            override fun getUsername() = values["user"]!!
        }
        // One Retrofit serves both the user and the email verification interfaces; the auth
        // interface comes from a separate Retrofit.
        val phxx = APIInjectorUtils.getPhxxRetroFit(context)
        val users = UserRepo(
            MitavikDB.getInstance(context).userDao(), phxx.create(UserInterface::class.java),
            APIInjectorUtils.getAuthRetroFit(context).create(AuthInterface::class.java),
            APIInjectorUtils.getNetworkConfigurationProvider(context), vault,
            APIInjectorUtils.getAndroidConnectivityStatus(context), Gson(), Dispatchers.IO, phxx.create(EmailVerificationAPI::class.java)
        )
        runBlocking {
            withContext(Dispatchers.IO) {
                // The first login fails because no account exists yet. The account is then created
                // and the user fetched, and each step is checked by its email.
                assertEquals(UserRepo.FailedToAuthenticate, users.retreiveLoginResponse("ann@example.com", "secret123").error)
                assertEquals("ann@example.com", users.createAccountForTest("ann@example.com", "secret123").success?.email)
                assertEquals("ann@example.com", users.getUserAsync(true).email)
            }
        }
        return users
    }

    @Test
    fun logsInThroughTheUserRepoAndListsZonesInTheMapBounds() {
        signedIn()

        val zones = MutableLiveData<ZoneResponse>()
        // Three position strings and a flag define the map area. The result is written into the
        // LiveData, which idleUntil waits on.
        MitaVikRepo(context).getZonesClusteredPins("43.05,-87.90", "43.035,-87.92", "43.04,-87.91", false, zones)
        idleUntil { zones.value != null }
        assertEquals(listOf("4101", "4102"), zones.value!!.zones.map { it.signageCode })

        val guestPass = runBlocking { OnDemandInjectorUtils.getGuestPassRepo(context).validateAccessCode("GUEST5200", "2001") }
        // The guest pass code is checked through a separate repository and reported active as 1.
        assertEquals(1, guestPass.success!!.active)
    }

    @Test
    fun answersZoneLookupsInTheFormTheAppSendsAndReads() {
        signedIn()
        val repo = MitaVikRepo(context)
        // the app always sends a vehicle, an access code and a space number, empty (0) when there is none
        var zone: ZoneResponse? = null
        repo.getZoneByVehicle("1001", 0, "", "", object : ZoneDetailInfoCallback {
            override fun onZoneDetailInfoSuccess(zoneResponse: ZoneResponse) { zone = zoneResponse }
            override fun onZoneDetailInfoError(errorMessage: String) = fail(errorMessage)
        })
        idleUntil { zone != null }
        // The zone's payment options list five accepted card types, in this order.
        assertEquals(listOf("visa", "mastercard", "americanexpress", "discover", "jcb"),
            zone!!.zones.single().parkInfo!!.paymentOptions!!.creditCardTypesAccepted)
        // getZoneOptions is a suspend call here, run blocking for each code: 1002 is pay by space
        // and 1001 is not.
        assertEquals(listOf(true, false), listOf("1002", "1001").map { runBlocking { repo.getZoneOptions(it) }.success!!.payBySpace })

        // amenities are looked up by the supplier id followed by the zone code
        var amenities: List<String>? = null
        AmenityRestrictionRepo(context).getAmenitiesAndRestrictions("11", "1002", object : AmenityRestrictionRepo.AmenitiesRestrictionsCallback {
            override fun onSuccess(amenityResponse: AmentityRestrictionResponse) { amenities = amenityResponse.amenities.map { it.code } }
            override fun onError(error: String) = fail(error)
        })
        idleUntil { amenities != null }
        // The amenity codes for zone 1002 come back in server order.
        assertEquals(listOf("ONSTREET", "BIKEHUB"), amenities)

        var favorites: List<FavoriteZone>? = null
        val read = object : MitaVikRepo.Companion.FavoriteZonesCallback {
            override fun onSuccess(list: List<FavoriteZone>) { favorites = list }
            override fun onError(errorMessage: String) = fail(errorMessage)
        }
        var saved = false
        repo.favoriteZone("1002", "Work", object : GenericCallback {
            override fun onSuccess() { saved = true }
            override fun onError(error: String) = fail(error)
        })
        // The favorite must be saved before it is read back, so the test waits for onSuccess
        // first.
        idleUntil { saved }
        repo.getFavoriteZone("1002", read)
        idleUntil { favorites != null }
        assertEquals(listOf("1002"), favorites!!.map { it.internalZoneCode })
        // Reset so that the next wait sees the second answer, not the first.
        favorites = null
        repo.getFavoriteZone("1001", read)
        idleUntil { favorites != null }
        // A zone that is not a favorite gives an empty list through onSuccess, not an error.
        assertEquals(emptyList<FavoriteZone>(), favorites)
    }

    @Test
    fun aGarageTicketStartsASessionWithTheDefaultVehicleOnce() {
        signedIn()
        runBlocking {
            // A default vehicle and a card are added first, because the ticket start takes neither
            // and the session is expected to use the default vehicle.
            VehicleInjectorUtils.getVehicleRepo(context).addVehicle(Vehicle(vrn = "ABC123", state = "WI", country = "US", default = true))
            PaymentInjectorUtils.getPaymentRepo(context).addCreditCard("PRIMARY", "4111111111111111", 12, 2099, "53202", "US")
        }
        val results = mutableListOf<String>()
        val listener = object : ParkingSessionRepo.OffstreetSessionStartListener {
            override fun onSuccess(info: OffstreetSessionInfo) { results += "started" }
            override fun onError(error: String) { results += error }
        }
        ParkingSessionRepo(context).startOffstreetTicketParking("5200-000123", listener)
        // Each start waits for its result before the next one begins, so the results list keeps
        // call order.
        idleUntil { results.size == 1 }
        ParkingSessionRepo(context).startOffstreetTicketParking("5200-000123", listener)
        idleUntil { results.size == 2 }
        ParkingSessionRepo(context).startOffstreetTicketParking("9999-000123", listener)
        idleUntil { results.size == 3 }
        // The same ticket twice gives one session and then a refusal, and a ticket starting 9999
        // is refused as not from a garage here.
        assertEquals(listOf("started", "This ticket has already been scanned", "This ticket is not from a garage here"), results)
        // Exactly one active session remains, at the zone whose signage code is 5200, the ticket's
        // leading digits.
        assertEquals("5200", runBlocking { MitaVikRepo(context).getActiveSessions() }.result.actions.single().zone!!.signageCode)
    }
}
