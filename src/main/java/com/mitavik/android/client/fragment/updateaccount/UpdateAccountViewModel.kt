/*
 * Backs the update-account screen: it reads and writes the stored credentials through the keystore
 * helper, forwards email and phone changes to the registration repository, and logs an existing
 * user in. Username and password stay encrypted in preferences and are decrypted on every read.
 * Login checks the response, stores the client id and switches the Appboy user. Failures replace
 * the state in updateAccountUILiveData, and the raw result is emitted in every case.
 */
package com.mitavik.android.client.fragment.updateaccount

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData

import com.appboy.Appboy
import com.google.gson.Gson
import com.mitavik.android.client.api.repo.RegistrationRepo

import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.utils.APIResult
import io.mitavik.repo.user.wire.models.AuthRequestResponseWT
import io.mitavik.utils.encryption.AndroidKeyStoreUtil

class UpdateAccountViewModel(application: Application) : AndroidViewModel(application) {

  private val connectivityStatus = APIInjectorUtils.getAndroidConnectivityStatus(application)
  private val gson = Gson()
  private val registrationRepo: RegistrationRepo = RegistrationRepo(application, connectivityStatus, gson)
  var keyStoreUtil: AndroidKeyStoreUtil = AndroidKeyStoreUtil(application)
  var preferences = PMPreferences(application)
  var updateAccountUILiveData: MutableLiveData<UpdateAccountState> = MutableLiveData()

  /**
   * Decrypts the stored password on each access; setPassword writes the matching encrypted form.
   */
  val password: String
    get() = keyStoreUtil.decrypt(preferences.password)

  /**
   * A null or empty stored username gives null without calling decrypt.
   */
  val userName: String?
    get() = preferences.username.takeIf { !it.isNullOrEmpty() }?.let {
      keyStoreUtil.decrypt(it)
    }

  fun setPassword(password: String) {
    preferences.password = keyStoreUtil.encrypt(password)
  }

  fun updateEmail(
    email: String,
    updateProfileListener: RegistrationRepo.UpdateProfileListener,
  ) {
    registrationRepo.updateEmailAddress(email, updateProfileListener)
  }

  fun updatePhone(
    phoneNumber: String,
    updateProfileListener: RegistrationRepo.UpdateProfileListener,
  ) {
    registrationRepo.updatePhoneNumber(phoneNumber, updateProfileListener)
  }

  /**
   * The UI state is set before the result is emitted, so the error state is already in place when
   * the result arrives.
   */
  fun loginExistingUser(
      emailAddress: String, password: String
  ): LiveData<APIResult<AuthRequestResponseWT>> = liveData {

    val result = registrationRepo.loginExistingUser(emailAddress, password)
    val success = result.success

    if (success == null) {
      updateAccountUILiveData.value = UpdateAccountState(
          errorMessage = "Authentication Failure:  No body was returned")
    } else if (success.token.isNullOrEmpty()) {
      updateAccountUILiveData.value = UpdateAccountState(
          errorMessage = "Authentication token was not returned during login."
      )
    } else {
      // Keeps the previously stored client id when the response has none.
      success.clientId?.let { clientId -> preferences.clientId = clientId }
      val appBoyInstance = Appboy.getInstance(getApplication<Application>())
      // A null user id is passed on as null.
      appBoyInstance.changeUser(success.userId?.toString())

      // Sets the current Appboy user's email to the decrypted stored username, not to the address
      // passed in; with no current user, the no-body error is reported.
      Appboy.getInstance(getApplication<Application>()).currentUser?.run {
        setEmail(userName)
      } ?: run {
        updateAccountUILiveData.value = UpdateAccountState(
            errorMessage = "Authentication Failure:  No body was returned")
      }
    }

    // Emitted in every branch, including failures, so callers must check the result themselves.
    emit(result)
  }
}
