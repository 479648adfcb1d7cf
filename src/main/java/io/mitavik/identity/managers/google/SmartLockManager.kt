package io.mitavik.identity.managers.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.Auth.CredentialsApi
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import io.mitavik.identity.utils.CredentialFetch
import io.mitavik.identity.utils.CredentialUpdate
import io.mitavik.identity.utils.FailedToSaveToSmartLockException
import io.mitavik.identity.utils.hasConnected
import io.mitavik.identity.utils.maybeSignOut
import io.mitavik.utils.extensions.wait
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class SmartLockManager constructor(
	context: Context
) : GoogleIdentityManager {
	
	/*
	 *   Implementation
	 */
	
	/* Credential Request Action Callbacks.
	 * For when we request password data from Google Smartlock.
	 */
	override val requestPasswordFlow = MutableSharedFlow<CredentialFetch>()
	/**
	 * Read directly for the last state a late subscriber missed. It only changes through the
	 * setter below, which also emits the value.
	 */
	var requestPasswordState: CredentialFetch = CredentialFetch.Initializing
		set(value) {
			field = value

			// Each change is emitted from its own coroutine on the main dispatcher, so the setter
			// never suspends its caller. The flow has no replay, so collectors that subscribe
			// later see only later values, while this field keeps the latest one.
			operationScope.launch(Dispatchers.Main) {
				requestPasswordFlow.emit(value)
			}
		}

	/* Credential Save Action Callbacks.
	 * For when we post new password information to Google Smartlock.
	 */
	override val savePasswordFlow = MutableSharedFlow<CredentialUpdate>()
	var savePasswordState: CredentialUpdate = CredentialUpdate.Initializing
		set(value) {
			field = value

			operationScope.launch(Dispatchers.Main) {
				savePasswordFlow.emit(value)
			}
		}

	/* Credential Delete Action Callbacks.
	 * For when we are deleting password data from Google Smartlock.
	 */
	val deleteUserFlow = MutableSharedFlow<CredentialUpdate>()
	var deleteUserState: CredentialUpdate = CredentialUpdate.Initializing
		set(value) {
			field = value

			operationScope.launch(Dispatchers.Main) {
				deleteUserFlow.emit(value)
			}
		}
	
	
	/*
	 *   Property
	 */
	protected val operationScope = CoroutineScope(SupervisorJob())
	
	private val googleApiClient = GoogleApiClient.Builder(context)
		.addApi(Auth.CREDENTIALS_API)
		.build()
	
	/**
	 * Requests both saved passwords and Google account credentials. Only password credentials pass
	 * the guards in requestUserCredentials.
	 */
	private val credentialRequest = CredentialRequest.Builder()
		.setPasswordLoginSupported(true)
		.setAccountTypes(IdentityProviders.GOOGLE)
		.build()
	
	
	/*
	 *   Method
	 */
	override suspend fun requestUserCredentials(activity: Activity) {
		/* Establish connection to Google Api client */
		googleApiClient.connect()
		hasConnected(googleApiClient)
		
		/* Wait for credential request to operate */
		val result = CredentialsApi.request(googleApiClient, credentialRequest).wait()
		val status = result.status
		
		when {
			/* Success: Process new credentials with email authenticator client */
			status.isSuccess -> {
				/* Guard: Successful credential fetch must return credential data */
				val credential = result.credential ?: run {
					fetchPasswordRequestFailed()
					return
				}
				
				/* Guard: Fetched credential data must provide password field */
				val password = credential.password ?: run {
					fetchPasswordRequestFailed()
					return
				}
				
				// The credential id is published as the email for the signed-in user.
				val email = credential.id

				/* Update state and close connection */
				requestPasswordState = CredentialFetch.SuccessfulPassword(email, password)
				googleApiClient.disconnect()
			}
			
			/* No Resolution: User will be required to manually sign in */
			status.statusCode == CommonStatusCodes.SIGN_IN_REQUIRED -> {
				/* Update state and close connection */
				requestPasswordState = CredentialFetch.SingInRequired
				googleApiClient.disconnect()
			}
			
			/* Has Resolution: Request intent sent to are able to display credential picker ui */
			status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED -> {
				try {
					/* Display credential picker ui and update state with user interaction */
					status.startResolutionForResult(activity, RC_READ)
					// Fetching is set only after the picker launched, so a SendIntentException
					// reports Failed instead. The connection stays open until
					// didFetchCredentialsFromGoogle handles the RC_READ result.
					requestPasswordState = CredentialFetch.Fetching
				}
				catch (e: IntentSender.SendIntentException) {
					fetchPasswordRequestFailed()
				}
			}
			
			/* Failure: No credential retrieved */
			else -> {
				fetchPasswordRequestFailed()
			}
		}
	}
	
	override suspend fun saveCredentials(activity: FragmentActivity, email: String?, password: String?) {
		/* Establish connection to Google Api client */
		googleApiClient.connect()
		hasConnected(googleApiClient)
		
		/* Guard: Credential save request must provide non null email field */
		if (email == null) {
			savePasswordState = CredentialUpdate.Failed
			
			googleApiClient.disconnect()
			return
		}
		
		/* Guard: Credential save request must provide non null password field */
		if (password == null) {
			savePasswordState = CredentialUpdate.Failed
			
			googleApiClient.disconnect()
			return
		}
		
		/* Build credential info based off provided email and password */
		val newCredential = Credential.Builder(email)
			.setPassword(password)
			.build()
		
		/* Perform updates on the googleApiClient that's connected to smart lock. */
		val result = CredentialsApi.save(googleApiClient, newCredential).wait()
		
		when {
			/* Failure: No credential was saved and cannot provide a resolution */
			!result.isSuccess && !result.hasResolution() -> {
				savePasswordState = CredentialUpdate.Failed
				
				googleApiClient.disconnect()
			}
			
			/* Has Resolution: Save intent has been sent to able to display credential picker ui */
			!result.isSuccess && result.hasResolution() -> {
				/* Display credential picker ui and update state with user interaction */
				result.startResolutionForResult(activity, RC_SAVE)
				// The client is not disconnected here. The RC_SAVE result arrives in
				// didSaveCredentialsToGoogle, which closes the connection.
				savePasswordState = CredentialUpdate.Fetching
			}
			
			/* Success: No user interaction was required to save credential data */
			else -> {
				savePasswordState = CredentialUpdate.Successful
				
				googleApiClient.disconnect()
			}
		}
	}
	
	override suspend fun maybeDeleteUser(oldUserName: String) {
		/* Establish connection to Google Api client */
		googleApiClient.connect()
		hasConnected(googleApiClient)
		
		/* Build generic credential based off old user name */
		val credential = Credential.Builder(oldUserName).build()
		
		/* Wait for credential delete request to operate */
		val result = CredentialsApi.delete(googleApiClient, credential).wait()
		val status = result.status
		
		when {
			/* Failure: No credential was deleted and cannot provide a resolution */
			!status.isSuccess && !status.hasResolution() -> {
				deleteUserState = CredentialUpdate.Failed
				
				googleApiClient.disconnect()
			}

			/* Has Resolution: Delete is still treated as failed */
			!status.isSuccess && status.hasResolution() -> {
				deleteUserState = CredentialUpdate.Failed
				
				googleApiClient.disconnect()
			}
			
			/* Success: No user interaction was required to delete credential data */
			else -> {
				deleteUserState = CredentialUpdate.Successful
				
				googleApiClient.disconnect()
			}
		}
	}
	
	/**
	 * Must be forwarded from the launching activity's result callback. Request codes other than
	 * RC_SAVE and RC_READ are ignored and leave the connection open.
	 */
	override fun resolveActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			RC_SAVE -> didSaveCredentialsToGoogle(resultCode)
			RC_READ -> didFetchCredentialsFromGoogle(resultCode, data)
		}
	}
	
	override fun signOut() {
		googleApiClient.maybeSignOut()
	}
	
	/*
	 *   Callbacks
	 */
	
	/**
	 * Called by the activity that started the startResolutionForResult method when the
	 * user interacts with the Google Smartlock save credential pop up ui.  Handle actions based
	 * on the success of failure of the request.
	 *
	 * @param resultCode Result code of the activity that launched.
	 */
	fun didSaveCredentialsToGoogle(resultCode: Int) {
		// Any result other than RESULT_OK, including a cancelled picker, is logged and reported as
		// Failed.
		if (resultCode == Activity.RESULT_OK) {
			savePasswordState = CredentialUpdate.Successful
			
			googleApiClient.disconnect()
		}
		else {
			Timber.e(FailedToSaveToSmartLockException())

			savePasswordState = CredentialUpdate.Failed
			
			googleApiClient.disconnect()
		}
	}
	
	/**
	 * Called by the activity that started the startResolutionForResult method when the
	 * user interacts with the Google Smartlock request password pop up ui.  Handle UI interaction
	 * based on the success of failure of the request.
	 *
	 * @param resultCode Result code of the activity that launched.
	 * @param data Parcelable data that was returned to us from the activity
	 */
	fun didFetchCredentialsFromGoogle(resultCode: Int, data: Intent?) {
		if (resultCode == Activity.RESULT_OK) {
			// RESULT_OK with no intent data is treated as a failed fetch.
			val incomingData = data ?: run {
				fetchPasswordRequestFailed()
				
				return
			}
			
			val extra = incomingData.getParcelableExtra<Parcelable>(Credential.EXTRA_KEY)
			// The safe cast turns a missing or non-Credential extra into a failure instead of a
			// ClassCastException.
			val credential = extra as? Credential ?: run {
				fetchPasswordRequestFailed()
				
				return
			}
			
			val retunredPassword = credential.password ?: run {
				fetchPasswordRequestFailed()
				
				return
			}
			
			val email = credential.id
			
			requestPasswordState = CredentialFetch.SuccessfulPassword(email, retunredPassword)
			
			googleApiClient.disconnect()
		}
		else {
			fetchPasswordRequestFailed()
		}
	}
	
	/**
	 * Every fetch failure path both publishes Failed and closes the connection.
	 */
	private fun fetchPasswordRequestFailed() {
		requestPasswordState = CredentialFetch.Failed
		
		googleApiClient.disconnect()
	}
	
	/*
	 *   Constant
	 */
	companion object {
		/**
		 * These codes must stay distinct, because resolveActivityResult routes results by them.
		 */
		const val RC_READ = 2
		const val RC_SAVE = 1
	}
}
