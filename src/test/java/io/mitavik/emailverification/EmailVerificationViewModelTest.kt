/*
 * Runs the email verification view model against a real UserRepo whose Retrofit interfaces talk to
 * a MockWebServer, backed by an in-memory Room database and a vault that keeps nothing. Each test
 * gets its view model from viewModel. That helper queues the answer to the send request the view
 * model makes on creation, checks the request's path, and waits for the first settled state.
 * States are awaited by collecting uiState until loading ends and the result type differs from a
 * type to skip. Effects are read from effectFlowPublic. The server and database are closed after
 * each test.
 */
package io.mitavik.emailverification

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.database.mitavik.MitavikDB
import io.mitavik.emailverification.models.EmailVerificationResultType
import io.mitavik.emailverification.screen.EmailVerificationEffect
import io.mitavik.emailverification.screen.EmailVerificationViewModel
import io.mitavik.emailverification.screen.EmailVerificationViewState
import io.mitavik.emailverification.screen.ViewAction
import io.mitavik.repo.user.UserRepo
import io.mitavik.repo.user.shared.AuthDataVault
import io.mitavik.repo.user.wire.interfaces.AuthInterface
import io.mitavik.repo.user.wire.interfaces.EmailVerificationAPI
import io.mitavik.repo.user.wire.interfaces.UserInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailVerificationViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The server is started at construction so that its URL can serve as the Retrofit base URL in
     * the next field.
     */
    private val server = MockWebServer().apply { start() }
    private val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create()).build()
    private val config = NetworkConfigProvider("net.cytenix.milwaukeev2", context.getSharedPreferences("ev_test", Context.MODE_PRIVATE))
    private val db = Room.inMemoryDatabaseBuilder(context, MitavikDB::class.java).allowMainThreadQueries().build()
    private val vault = object : AuthDataVault {
        override fun setUsernameAndPassword(userName: String, password: String) {}
        override fun setUserId(userId: Int) {}
        override fun setPassword(password: String) {}
        override fun getPassword() = ""
        override fun setUsername(userName: String) {}
        override fun getUsername() = ""
    }
    /**
     * Connectivity is stubbed to report online, and the repo works on Dispatchers.IO.
     */
    private val repo = UserRepo(
        db.userDao(), retrofit.create(UserInterface::class.java), retrofit.create(AuthInterface::class.java), config, vault,
        object : ConnectivityStatus { override fun isOnline() = true }, Gson(), Dispatchers.IO,
        retrofit.create(EmailVerificationAPI::class.java)
    )

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    /** A view model whose Init send has been answered with [sent]. */
    private fun viewModel(sent: MockResponse = MockResponse()): EmailVerificationViewModel {
        // The response must be queued before construction because the send request is made as soon
        // as the view model exists. takeRequest waits up to 5 seconds and returns null on timeout,
        // which fails the path check.
        server.enqueue(sent)
        return EmailVerificationViewModel(
            EmailVerificationViewState(), repo, config, handle = SavedStateHandle(),
            dispatcher = Dispatchers.IO, actionDispatcher = Dispatchers.IO
        ).also { vm ->
            assertEquals("/emailverification/email/sendVerify", server.takeRequest(5, TimeUnit.SECONDS)?.path)
            awaitResult(vm)
        }
    }

    /**
     * Waits at most 5 seconds for a state that is not loading and whose result type differs from
     * not. The default None skips the initial result.
     */
    private fun awaitResult(vm: EmailVerificationViewModel, not: EmailVerificationResultType = EmailVerificationResultType.None) =
        runBlocking { withTimeout(5_000) { vm.uiState.first { !it.isLoading && it.result.type != not } } }

    @Test
    fun initSendsTheEmailOnceAndAMalformedCodeNeverReachesTheServer() {
        val vm = viewModel()
        assertEquals(EmailVerificationResultType.EmailSent, vm.uiState.value.result.type)
        // the send marks its flag just after the state reads EmailSent
        Thread.sleep(200)
        // A second Init after the send is expected to send nothing, as the final request count
        // confirms.
        vm.submitAction(ViewAction.Init)
        // Five digits, a letter among digits, and seven digits: each is rejected locally with
        // InvalidCode and error code EV-999.
        for (code in listOf("12345", "12a456", "1234567")) {
            vm.submitAction(ViewAction.SubmitCode(code))
            val state = awaitResult(vm, EmailVerificationResultType.EmailSent)
            assertEquals(EmailVerificationResultType.InvalidCode, state.result.type)
            assertEquals("EV-999", state.result.error.code)
        }
        // Only the one send made on creation reached the server.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aVerifiedCodeMovesOnAndRejectedCodesAreSortedByErrorCode() {
        val vm = viewModel()
        server.enqueue(MockResponse())
        val effect = runBlocking {
            // Collection starts on IO before the submit, and the sleep gives the collector time to
            // subscribe, so the Verified effect has a listener when it is emitted.
            val next = async(Dispatchers.IO) { withTimeout(5_000) { vm.effectFlowPublic.first() } }
            Thread.sleep(200)
            vm.submitAction(ViewAction.SubmitCode("123456"))
            next.await()
        }
        assertEquals(EmailVerificationEffect.Verified, effect)
        // The submitted code goes to the server as a JSON body under verification_code.
        assertEquals("""{"verification_code":"123456"}""", server.takeRequest(5, TimeUnit.SECONDS)?.body?.readUtf8())

        // The server's error code decides the result type: EV-105 gives InvalidCode and EV-500
        // gives APIError.
        val expected = mapOf("EV-105" to EmailVerificationResultType.InvalidCode, "EV-500" to EmailVerificationResultType.APIError)
        for ((code, type) in expected) {
            server.enqueue(MockResponse().setResponseCode(400).setBody("""{"code":"$code","error":"Rejected","message":"Rejected"}"""))
            vm.submitAction(ViewAction.SubmitCode("654321"))
            // The wait matches on the error code rather than the type, so it waits for the state
            // of this specific rejection and not one left by an earlier submit.
            val state = runBlocking { withTimeout(5_000) { vm.uiState.first { !it.isLoading && it.result.error.code == code } } }
            assertEquals(type, state.result.type)
        }
    }
}
