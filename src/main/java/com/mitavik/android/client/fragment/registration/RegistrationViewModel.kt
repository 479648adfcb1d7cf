/*
 * Runs sign-in and sign-up through RegistrationRepo. Each call hands its repo result back once as
 * LiveData and pushes RegistrationState updates to registrationUILiveData as it goes. A successful
 * login saves the ids, flushes the injectors and stores the credentials encrypted. New users are
 * then sent to vehicle setup. Other users have their vehicles and payment methods loaded before
 * registration is dismissed.
 */
package com.mitavik.android.client.fragment.registration

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.appboy.Appboy
import com.appboy.AppboyUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.mitavik.android.client.R
import com.mitavik.android.client.api.ClientRegistrationResponse
import com.mitavik.android.client.api.repo.RegistrationRepo
import com.mitavik.android.client.fragment.registration.RegistrationState.GoToVehicle
import com.mitavik.android.client.fragment.registration.RegistrationState.IsLoading
import com.mitavik.android.client.fragment.registration.RegistrationState.PopOffRegistration
import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.repo.AndroidConnectivityStatus
import io.mitavik.api.utils.APIResult
import io.mitavik.networking.injector.GatedInjectorUtils
import io.mitavik.repo.payments.PaymentInjectorUtils
import io.mitavik.repo.user.wire.models.AuthRequestResponseWT
import io.mitavik.repo.vehicles.VehicleInjectorUtils
import io.mitavik.utils.encryption.AndroidKeyStoreUtil

class RegistrationViewModel(application: Application) : AndroidViewModel(application) {

    private val connectivityStatus: AndroidConnectivityStatus = APIInjectorUtils.getAndroidConnectivityStatus(application)
    private val gson: Gson = Gson()

    /**
     * Used by setUserName and setPassword, so only ciphertext reaches preferences.
     */
    var keyStoreUtil = AndroidKeyStoreUtil(application)
    var preferences = PMPreferences(application)
    /**
     * Each state replaces the one before it, so observers should treat every value as a single
     * event. The liveData blocks run on the main dispatcher, which is why they can set the value
     * directly.
     */
    var registrationUILiveData = MutableLiveData<RegistrationState>()

    /**
     * Shares this view model's connectivity status and Gson instance.
     */
    private val registrationRepo: RegistrationRepo = RegistrationRepo(application, connectivityStatus, gson)

    fun setUserName(userName: String) {
        preferences.username = keyStoreUtil.encrypt(userName)
    }

    fun setPassword(password: String) {
        preferences.password = keyStoreUtil.encrypt(password)
    }

    /**
     * The block starts only when the returned LiveData gets an active observer. It emits the repo
     * result once, after all UI states for that result have been posted.
     */
    fun loginExistingUser(emailAddress: String, password: String, isNewUser: Boolean): LiveData<APIResult<AuthRequestResponseWT>> = liveData {
        registrationUILiveData.value = RegistrationState(isLoading = IsLoading(true))

        val result = registrationRepo.loginExistingUser(emailAddress, password)

        // The return@apply statements leave only this apply block. The emit and the final
        // loading=false below still run on every such path.
        result.success?.apply {
            when {
                // A 401 shows a localized message instead of the server text. Loading is cleared
                // here and cleared again after emit.
                errorCode == 401 -> {
                    registrationUILiveData.value = RegistrationState(isLoading = IsLoading(false))
                    registrationUILiveData.value = RegistrationState(errorMessage = getApplication<Application>().getString(R.string.login_error_message))
                    return@apply
                }
                // A non-empty server message is shown as it is and ends the success handling.
                errorMessage.isNullOrEmpty().not() -> {
                    registrationUILiveData.value = RegistrationState(errorMessage = errorMessage)
                    return@apply
                }
            }

            clientId?.let {
                preferences.clientId = it
                FirebaseCrashlytics.getInstance().setUserId(userId.toString())
            }

            userId?.let {
                preferences.userId = it
            }

            // These flushes run after the new ids are stored and before the vehicle and payment
            // repos are fetched below.
            PaymentInjectorUtils.flush()
            GatedInjectorUtils.flush()
            APIInjectorUtils.flush()
            VehicleInjectorUtils.flush()

            // An exception here is only printed. The flow then goes on, even if the credentials
            // were not saved.
            try {
                // Identify the user in Appboy
                Appboy.getInstance(getApplication()).changeUser(userId.toString())

                // Set email on Appboy User
                val appboyUser: AppboyUser? = Appboy.getInstance(getApplication()).currentUser
                appboyUser?.setEmail(email)

                // Set username and password here
                setUserName(emailAddress)
                setPassword(password)

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // New users go to vehicle setup; others load their vehicles first
            val vehiclesResult = try {
                // This return@apply sits inside the try expression, so new users skip both fetches
                // and get GoToVehicle.
                if (isNewUser) {
                    registrationUILiveData.value = RegistrationState(goToVehicle = GoToVehicle())
                    return@apply
                }

                val vehicleRepo = VehicleInjectorUtils.getVehicleRepo(getApplication())
                vehicleRepo.fetchVehicles()
            } catch (e: Exception) {
                // A failed fetch shows the error and ends the flow without navigating, but loading
                // is still cleared below.
                registrationUILiveData.value = RegistrationState(errorMessage = e.localizedMessage ?: e.toString())
                return@apply
            }

            try {
                // A vehicle error is shown, but the payment fetch still runs.
                vehiclesResult.error?.message?.also {
                    registrationUILiveData.value = RegistrationState(errorMessage = it)
                }
                val paymentResult =
                    PaymentInjectorUtils.getPaymentRepo(getApplication()).getPaymentMethods()
                // With a vehicle error and a successful payment fetch, observers get the error
                // state and then PopOffRegistration right after it, so the error does not stop
                // navigation.
                paymentResult.error?.message?.also {
                    registrationUILiveData.value = RegistrationState(errorMessage = it)
                }
                // Navigate to the app
                registrationUILiveData.value = RegistrationState(popOffRegistration = PopOffRegistration())
            } catch (e: Exception) {
                registrationUILiveData.value = RegistrationState(errorMessage = e.localizedMessage ?: e.toString())
                return@apply
            }
        }
        // Checked apart from success. An empty error message is suppressed.
        result.error?.message?.also {
            if (it.isNotEmpty()) {
                registrationUILiveData.value = RegistrationState(errorMessage = it)
            }
        }
        emit(result)
        // Cleared after emit, so the result is delivered before the loading indicator turns off.
        registrationUILiveData.value = RegistrationState(isLoading = IsLoading(false))
    }

    /**
     * Only loading states are posted here. The caller must read the emitted result to see success
     * or failure.
     */
    fun createNewUser(emailAddress: String, password: String): LiveData<APIResult<ClientRegistrationResponse>> = liveData {
        registrationUILiveData.value = RegistrationState(isLoading = IsLoading(true))
        val result = registrationRepo.createNewUser(emailAddress, password)
        emit(result)
        registrationUILiveData.value = RegistrationState(isLoading = IsLoading(false))
    }
}
