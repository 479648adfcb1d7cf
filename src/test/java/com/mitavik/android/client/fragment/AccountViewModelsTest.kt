package com.mitavik.android.client.fragment

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.R
import com.mitavik.android.client.fragment.registration.RegistrationState
import com.mitavik.android.client.fragment.registration.RegistrationViewModel
import com.mitavik.android.client.fragment.updateaccount.UpdateAccountViewModel
import com.mitavik.android.client.idleUntil
import com.mitavik.android.client.useServer
import io.mitavik.api.providers.APIInjectorUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountViewModelsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        useServer(app, server)
    }

    @After
    fun tearDown() {
        server.shutdown()
        APIInjectorUtils.getNetworkConfigurationProvider(app).logout()
        APIInjectorUtils.flush()
    }

    private fun <T> awaitFirst(live: androidx.lifecycle.LiveData<T>) {
        var done = false
        live.observeForever { done = true }
        idleUntil { done }
    }

    @Test
    fun registrationLoginGoesThroughLoadingToAnErrorOrToVehicleSetup() {
        server.enqueue(MockResponse().setBody("""{"errorCode":401}"""))
        server.enqueue(MockResponse().setBody("""{"token":"t","userId":7,"email":"ann@example.com"}"""))
        server.enqueue(MockResponse().setBody("""{"userProfile":{"email":"ann@example.com"}}"""))
        val vm = RegistrationViewModel(app)
        val states = mutableListOf<RegistrationState>()
        vm.registrationUILiveData.observeForever { states += it.copy() }

        awaitFirst(vm.loginExistingUser("ann@example.com", "wrong", false))
        assertEquals(
            listOf(
                RegistrationState(isLoading = RegistrationState.IsLoading(true)),
                RegistrationState(isLoading = RegistrationState.IsLoading(false)),
                RegistrationState(errorMessage = app.getString(R.string.login_error_message)),
                RegistrationState(isLoading = RegistrationState.IsLoading(false)),
            ),
            states
        )

        states.clear()
        awaitFirst(vm.loginExistingUser("ann@example.com", "Secret1!", true))
        assertEquals(RegistrationState(isLoading = RegistrationState.IsLoading(true)), states.first())
        assert(states[1].goToVehicle != null)
        assertEquals(RegistrationState(isLoading = RegistrationState.IsLoading(false)), states.last())
        assertEquals(7, vm.preferences.userId)
    }

    @Test
    fun updateAccountLoginPostsAnErrorWithoutATokenAndKeepsTheClientIdWithOne() {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"errorCode":401}"""))
        server.enqueue(MockResponse().setBody("""{"token":"t","userId":7,"clientId":3}"""))
        server.enqueue(MockResponse().setBody("""{"userProfile":{"email":"ann@example.com"}}"""))
        val vm = UpdateAccountViewModel(app)
        val messages = mutableListOf<String?>()
        vm.updateAccountUILiveData.observeForever { messages += it.errorMessage }

        repeat(3) { awaitFirst(vm.loginExistingUser("ann@example.com", "Secret1!")) }

        assertEquals(
            listOf("Authentication Failure:  No body was returned", "Authentication token was not returned during login."),
            messages
        )
        assertEquals(3, vm.preferences.clientId)
    }
}
