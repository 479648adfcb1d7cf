/*
 * Drives UserRepo end to end against a MockWebServer and an in-memory Room database, checking what
 * each login path stores and what it sends. Queued responses are handed out in order, so each test
 * enqueues them in the sequence the repo calls the server. It then reads the recorded requests
 * back with takeRequest in that same order. Tokens land in the NetworkConfigProvider, the cached
 * user in the database, and credentials in a map-backed AuthDataVault whose whole contents the
 * tests compare.
 */
package io.mitavik.repo.user

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.database.mitavik.MitavikDB
import io.mitavik.database.mitavik.user.models.AccountType
import io.mitavik.repo.user.shared.AuthDataVault
import io.mitavik.repo.user.shared.OAuthTokenRefreshDelegate
import io.mitavik.repo.user.wire.interfaces.AuthInterface
import io.mitavik.repo.user.wire.interfaces.UserInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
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
class UserRepoTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started at construction so its URL exists before Retrofit is built from it. JUnit creates a
     * new instance for each test, so every test gets its own server, database and vault.
     */
    private val server = MockWebServer().apply { start() }
    private val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create()).build()
    private val config = NetworkConfigProvider("net.cytenix.milwaukeev2", context.getSharedPreferences("user_test", Context.MODE_PRIVATE))
    private val db = Room.inMemoryDatabaseBuilder(context, MitavikDB::class.java).allowMainThreadQueries().build()
    /**
     * Keeps every value the repo writes in one map under fixed keys, so a test can assert the
     * vault's entire contents in one comparison.
     */
    private val vault = object : AuthDataVault {
        val values = mutableMapOf<String, Any>()
        override fun setUsernameAndPassword(userName: String, password: String) { setUsername(userName); setPassword(password) }
        override fun setUserId(userId: Int) { values["id"] = userId }
        override fun setPassword(password: String) { values["password"] = password }
        override fun getPassword() = values["password"] as String
        override fun setUsername(userName: String) { values["user"] = userName }
        override fun getUsername() = values["user"] as String
    }
    private val repo = UserRepo(
        db.userDao(), retrofit.create(UserInterface::class.java), retrofit.create(AuthInterface::class.java), config, vault,
        object : ConnectivityStatus { override fun isOnline() = true }, Gson(), Dispatchers.IO,
            retrofit.create(io.mitavik.repo.user.wire.interfaces.EmailVerificationAPI::class.java)
    )

    /**
     * Builds an OAuth token response with a one-hour expiry; the login test checks that expires_in
     * is kept as 3600.
     */
    private fun tokens(access: String, refresh: String) =
        MockResponse().setBody("""{"access_token":"$access","expires_in":3600,"refresh_token":"$refresh","scope":"Api"}""")

    @After
    fun tearDown() {
        // Releases the per-instance server, stored tokens and database so nothing outlives the
        // test that created it.
        server.shutdown()
        config.logout()
        db.close()
    }

    @Test
    fun credentialLoginStoresBothTokensThenFetchesAndCachesTheUser() = runBlocking {
        server.enqueue(tokens("acc", "ref"))
        server.enqueue(MockResponse().setBody(
            """{"canUpgradeMembership":false,"currentMembershipTypeId":2,"suspended":false,"userProfile":{"email":"ann@example.com","mobile":"5550100"}}"""
        ))

        // The login flow may emit several states; only the one carrying a result is kept, and
        // there must be exactly one.
        val user = repo.credentialOAuthLogin("ann@example.com", "pw").toList().filter { it.hasResult }.single().result

        // currentMembershipTypeId 2 in the identify response is expected to map to
        // AccountType.PRO.
        assertEquals(AccountType.PRO, user.accountType)
        assertEquals("ann@example.com", user.email)
        // The cached row should match the returned user except for userId, which is 1 in the fresh
        // database.
        assertEquals(user.copy(userId = 1), db.userDao().select())
        val token = config.accessToken!!
        assertEquals("acc", token.token)
        assertEquals(3600L, token.expiresIn)
        // Creation time is in seconds
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - token.creationEpochTime) < 60)
        assertEquals("ref", config.refreshToken)
        val tokenRequest = server.takeRequest()
        assertEquals("/connect/token", tokenRequest.path)
        // The token request is form-encoded, so the @ in the username is sent as %40.
        assertEquals("grant_type=password&username=ann%40example.com&password=pw", tokenRequest.body.readUtf8())
        assertEquals("/account/identify", server.takeRequest().path)
    }

    @Test
    fun legacyLoginStoresTokenUserIdAndCredentialsOnlyWhenBothCameBack() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"token":"pm-token","userId":7,"email":"ann@example.com"}"""))
        // This response has no userId, which the repo must treat as a failed authentication for
        // the second login.
        server.enqueue(MockResponse().setBody("""{"token":"other-token"}"""))

        assertEquals(7, repo.retreiveLoginResponse("ann@example.com", "pw").success?.userId)
        assertEquals(UserRepo.FailedToAuthenticate, repo.retreiveLoginResponse("bob@example.com", "pw2").error)

        // The failed second login must leave the first token in place and must not write its own
        // credentials into the vault.
        assertEquals("pm-token", config.pmAuthToken)
        assertEquals(mapOf("id" to 7, "user" to "ann@example.com", "password" to "pw"), vault.values)
        val login = server.takeRequest()
        assertEquals("/token", login.path)
        assertEquals("Basic YW5uQGV4YW1wbGUuY29tOnB3", login.getHeader("Authorization"))
        assertEquals("""{"appId":"PhonixxApi","appVersion":"1","scope":"Api"}""", login.body.readUtf8())
    }

    @Test
    fun tokenRefreshSendsTheStoredRefreshTokenAndStoresTheNewPair() {
        config.refreshToken = "old-ref"
        server.enqueue(tokens("new-acc", "new-ref"))

        // Runs outside a coroutine; the delegate returns the new access token directly after
        // storing both new tokens.
        assertEquals("new-acc", OAuthTokenRefreshDelegate(config, retrofit).refreshBearerToken())

        assertEquals("new-acc", config.accessToken?.token)
        assertEquals("new-ref", config.refreshToken)
        // The refresh grant sends the token stored before the call, not the one that came back.
        assertEquals("grant_type=refresh_token&refresh_token=old-ref", server.takeRequest().body.readUtf8())
    }
}
