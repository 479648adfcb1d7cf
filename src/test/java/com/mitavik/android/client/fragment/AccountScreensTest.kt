/*
 * Screen-level tests for account flows, each run against a MockWebServer that setUp prepares
 * through startScreens. Fragments are added to freshly built AppCompatActivity instances, and the
 * tests wait on server request counts, LiveData or view state with idleUntil. Some tests enqueue
 * responses in order, and that order must match the order of calls the screen makes. Others
 * install a dispatcher that answers by path. Two tests drive the registration and update-account
 * view models directly and check the sequence of states or error messages they post. TearDown
 * shuts the server down, logs out and flushes the injector.
 */
package com.mitavik.android.client.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mitavik.android.client.LoginGraphArgs
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.fragment.registration.RegistrationFragment
import com.mitavik.android.client.models.RegistrationType
import io.mitavik.ui.activity.MainActivityViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.R
import com.mitavik.android.client.dialog.PreferredMembershipDialogNoCancel
import com.mitavik.android.client.fragment.registration.RegistrationState
import com.mitavik.android.client.fragment.registration.RegistrationViewModel
import com.mitavik.android.client.fragment.updateaccount.UpdateAccountViewModel
import com.mitavik.android.client.fragment.updateaccount.UpdatePasswordFragment
import com.mitavik.android.client.fragment.updateaccount.UpdatePhoneFragment
import com.mitavik.android.client.idleUntil
import io.mitavik.api.providers.APIInjectorUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import net.cytenix.milwaukeev2.AppStartTest
import org.robolectric.annotation.Config

// Android's host: a spinner with no position selects nothing, as the notification settings of a new user need
@RunWith(AppStartTest.AppHostRunner::class)
@Config(application = Application::class)
class AccountScreensTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    /**
     * Runs before every test, so each test starts with startScreens applied to the application and
     * this test's own server.
     */
    @Before
    fun setUp() {
        startScreens(app, server)
    }

    /**
     * Several tests set pmAuthToken on the shared network configuration provider, so logout runs
     * after each one, followed by the injector flush.
     */
    @After
    fun tearDown() {
        server.shutdown()
        APIInjectorUtils.getNetworkConfigurationProvider(app).logout()
        APIInjectorUtils.flush()
    }

    /**
     * Returns once the LiveData has delivered any value, including one it already held when
     * observed. The observer stays attached for the rest of the test.
     */
    private fun <T> awaitFirst(live: androidx.lifecycle.LiveData<T>) {
        var done = false
        live.observeForever { done = true }
        idleUntil { done }
    }

    /**
     * The activity is fully set up first, and commitNow adds the fragment synchronously, so
     * requireView works as soon as this returns.
     */
    private fun <F : Fragment> show(fragment: F): Pair<AppCompatActivity, F> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun notificationSettingsOpenForANewUserAndSaveAChoice() {
        // With a token set, the fragment makes exactly one request, answered by the empty
        // reminders list below.
        APIInjectorUtils.getNetworkConfigurationProvider(app).pmAuthToken = "pm-token"
        server.enqueue(MockResponse().setBody("""{"reminders":[]}"""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val preferences = ViewModelProvider(activity)[ParkViewModel::class.java].pmPreferences
        val fragment = NotificationSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleUntil { server.requestCount == 1 }
        // The request is counted before its response is handled. The extra idles with short sleeps
        // let the response callback and any work it posts reach the main looper.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

        // Spinner position 3 is expected to store 15 in timeRemainingValuePreference, shared
        // through the activity-scoped ParkViewModel.
        fragment.requireView().findViewById<Spinner>(R.id.time_remaining_amount).setSelection(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(15, preferences.timeRemainingValuePreference)
    }

    @Test
    fun registrationChecksItsFieldsAndTermsBeforeAnyRequest() {
        // In sign-in mode, confirming with empty fields shows the password and email errors
        // without a toast.
        val (_, signIn) = show(RegistrationFragment().apply { arguments = LoginGraphArgs.Builder("signIn").build().toBundle() })
        signIn.requireView().findViewById<Button>(R.id.confirm_registration).performClick()
        assertEquals(app.getString(R.string.password_number_error), signIn.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.password_in_input).error)
        assertEquals(app.getString(R.string.email_address_not_valid), signIn.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.email_input_layout).error)

        // Answers the single registration request that the last, valid attempt sends.
        server.enqueue(MockResponse().setBody("""{"errors":["This email is already registered"]}"""))
        val (activity, create) = show(RegistrationFragment().apply {
            arguments = LoginGraphArgs.Builder(RegistrationType.ACCOUNT_CREATION.typeName).build().toBundle()
        })
        val view = create.requireView()
        view.findViewById<android.widget.EditText>(R.id.email_registration).setText("ann@example.com")
        view.findViewById<android.widget.EditText>(R.id.password_registration).setText("weak")
        view.findViewById<Button>(R.id.confirm_registration).performClick()
        // In account-creation mode the terms switch is checked first: with a valid email and a
        // weak password, the first click only shows the terms toast.
        assertEquals(app.getString(R.string.error_terms_agreement), ShadowToast.getTextOfLatestToast())
        view.findViewById<SwitchMaterial>(R.id.terms_agree).isChecked = true
        view.findViewById<Button>(R.id.confirm_registration).performClick()
        assertEquals(app.getString(R.string.password_number_error), view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.password_in_input).error)
        // Neither rejected attempt reached the server.
        assertEquals(0, server.requestCount)

        view.findViewById<android.widget.EditText>(R.id.password_registration).setText("Secret12!")
        view.findViewById<Button>(R.id.confirm_registration).performClick()
        // The error is posted to the activity-scoped MainActivityViewModel, so the test reads it
        // there rather than from the fragment.
        val toasts = ViewModelProvider(activity)[MainActivityViewModel::class.java].toastLiveData
        idleUntil { toasts.value != null }
        // The first string of the errors array becomes the toast text, the request went to
        // /registration/client, and the confirm button is enabled again after the failure.
        assertEquals("This email is already registered", toasts.value)
        assertEquals("/registration/client", server.takeRequest().path)
        assert(view.findViewById<Button>(R.id.confirm_registration).isEnabled)
    }

    @Test
    fun updateScreensCheckTheCurrentPasswordAndTheNewPasswordRules() {
        // Responses are used in order: the first save gets a 400 whose pmerrormessage header
        // becomes the toast, and the second gets the saved mobile number.
        server.enqueue(MockResponse().setResponseCode(400).addHeader("pmerrormessage", "Phone number is invalid"))
        server.enqueue(MockResponse().setBody("""{"mobile":"5550100"}"""))
        val (activity, phone) = show(UpdatePhoneFragment())
        val nav = RecordingNavController(activity)
        androidx.navigation.Navigation.setViewNavController(phone.requireView(), nav)
        val view = phone.requireView()
        view.findViewById<android.widget.EditText>(R.id.phone).setText("5550100")
        view.findViewById<android.widget.EditText>(R.id.password).setText("not-it")
        view.findViewById<Button>(R.id.save).performClick()
        assertEquals(app.getString(R.string.current_password_error), view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.password_current_layout).error)
        // A wrong current password is rejected on the device, before any request.
        assertEquals(0, server.requestCount)

        // Nothing is stored, so the current password the screen knows is empty.
        view.findViewById<android.widget.EditText>(R.id.password).setText("")
        view.findViewById<Button>(R.id.save).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Phone number is invalid" }
        // The second save succeeds, the screen pops once, and the new number is stored in
        // parkViewModel.
        view.findViewById<Button>(R.id.save).performClick()
        idleUntil { nav.pops == 1 }
        assertEquals("5550100", phone.parkViewModel.getMobile())
        // takeRequest returns the first recorded request, the failed one, whose body already
        // carried the same number.
        assertEquals("""{"mobile":"5550100"}""", server.takeRequest().body.readUtf8())

        val (_, password) = show(UpdatePasswordFragment())
        val save = password.requireView().findViewById<Button>(R.id.save)
        password.requireView().findViewById<android.widget.EditText>(R.id.password_current).setText("Current1!")
        password.requireView().findViewById<android.widget.EditText>(R.id.password_new).setText("weak")
        // Save stays disabled while the new password breaks the rules and turns enabled once
        // "Secret12!" is entered.
        assert(!save.isEnabled)
        password.requireView().findViewById<android.widget.EditText>(R.id.password_new).setText("Secret12!")
        assert(save.isEnabled)
        save.performClick()
        assertEquals(app.getString(R.string.current_password_error), password.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.password_current_layout).error)
        // The current password does not match, so no request is added to the two from the phone
        // screen.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun registrationLoginGoesThroughLoadingToAnErrorOrToVehicleSetup() {
        // Three responses for two logins: the first login uses the 401 body; the second uses the
        // token and then the profile.
        server.enqueue(MockResponse().setBody("""{"errorCode":401}"""))
        server.enqueue(MockResponse().setBody("""{"token":"t","userId":7,"email":"ann@example.com"}"""))
        server.enqueue(MockResponse().setBody("""{"userProfile":{"email":"ann@example.com"}}"""))
        val vm = RegistrationViewModel(app)
        val states = mutableListOf<RegistrationState>()
        // copy() records each emission as it was at that moment.
        vm.registrationUILiveData.observeForever { states += it.copy() }

        // A wrong password posts four states in order: loading on, loading off, the generic login
        // error message, and loading off again.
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
        // The successful login passes through loading, a state carrying goToVehicle, and a final
        // loading-off, and stores userId 7.
        awaitFirst(vm.loginExistingUser("ann@example.com", "Secret1!", true))
        assertEquals(RegistrationState(isLoading = RegistrationState.IsLoading(true)), states.first())
        assert(states[1].goToVehicle != null)
        assertEquals(RegistrationState(isLoading = RegistrationState.IsLoading(false)), states.last())
        assertEquals(7, vm.preferences.userId)
    }

    @Test
    fun updateAccountLoginPostsAnErrorWithoutATokenAndKeepsTheClientIdWithOne() {
        // Four responses for three logins. A 500 yields the no-body message. A 401 body without a
        // token yields the missing-token message. The third login consumes the token and profile
        // responses.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"errorCode":401}"""))
        server.enqueue(MockResponse().setBody("""{"token":"t","userId":7,"clientId":3}"""))
        server.enqueue(MockResponse().setBody("""{"userProfile":{"email":"ann@example.com"}}"""))
        val vm = UpdateAccountViewModel(app)
        val messages = mutableListOf<String?>()
        vm.updateAccountUILiveData.observeForever { messages += it.errorMessage }

        repeat(3) { awaitFirst(vm.loginExistingUser("ann@example.com", "Secret1!")) }

        // Only two messages are recorded, so the successful login posts nothing to
        // updateAccountUILiveData; an emission would add a null entry.
        assertEquals(
            listOf("Authentication Failure:  No body was returned", "Authentication token was not returned during login."),
            messages
        )
        // The clientId from the successful login response is stored in preferences.
        assertEquals(3, vm.preferences.clientId)
    }

    /** After Confirm the screen refreshes: its view is built again and shows the member view at once. */
    @Test
    fun preferredMembershipRefreshRebuildsTheViewForTheNewMember() {
        var member = false
        // The dispatcher reads member on every request. /account/identify can therefore offer an
        // upgrade before the flag flips and stop offering it after. Every other path gets an empty
        // benefits list.
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = okhttp3.mockwebserver.MockResponse().setBody(
                if (request.path == "/account/identify") """{"canUpgradeMembership":${!member}}""" else """{"membershipBenefits":[]}""")
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A navigation controller is attached to the content view, so the fragment can find one
        // through its view hierarchy.
        androidx.navigation.Navigation.setViewNavController(activity.findViewById(android.R.id.content), RecordingNavController(activity))
        val fragment = PreferredMembershipFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val banner = { fragment.requireView().findViewById<View>(R.id.newUserBanner).visibility }
        idleUntil { banner() == View.VISIBLE }
        member = true
        // refreshFragment is private, so it is called through reflection after the member flag has
        // changed.
        PreferredMembershipFragment::class.java.getDeclaredMethod("refreshFragment").apply { isAccessible = true }.invoke(fragment)
        idleUntil { banner() == View.GONE }
        assertEquals(View.GONE, banner())
    }

    /** OK closes the redeem dialog itself, so it also closes when no listener is set (as after recreation). */
    @Test
    fun preferredMembershipRedeemOkClosesTheDialogWithoutAListener() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Only the second, fifth and seventh strings are given: "T", "C" and "OK".
        val dialog = PreferredMembershipDialogNoCancel.newInstance(
            PreferredMembershipDialogNoCancel.AlertDialogStrings(null, "T", null, null, "C", null, "OK"))
        dialog.show(activity.supportFragmentManager, "redeem")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireDialog().findViewById<Button>(R.id.okBtn_customAlertDialog).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog removed itself, since no fragment remains under its tag.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("redeem"))
    }
}
