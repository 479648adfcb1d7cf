/*
 * Wraps Google Identity's sign-in and credential-saving clients to fetch a saved password or a
 * Google ID token, and to save a new password. Each operation has two steps. A suspend call
 * launches a system intent and sets its state to Fetching. The host activity must then pass the
 * result to resolveActivityResult, which sets the final state by request code. Every assignment to
 * requestPasswordState or savePasswordState is re-emitted on the matching shared flow from a
 * main-dispatcher coroutine. The sign-in options offered are fixed at construction from
 * identityType.
 */
package io.mitavik.identity.managers.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import io.mitavik.identity.IdentityType
import io.mitavik.identity.utils.CredentialFetch
import io.mitavik.identity.utils.CredentialUpdate
import io.mitavik.utils.extensions.await
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal open class OneTapManager(
    context: Context,
    val identityType: EnumSet<IdentityType>,
    serverClientId: String
) : GoogleIdentityManager {
    /**
     * SupervisorJob stops one failed emission coroutine from cancelling the scope and later
     * emissions; nothing here cancels the scope, so it lives as long as this object.
     */
    protected val operationScope = CoroutineScope(SupervisorJob())

    /**
     * These flows have no replay or buffer, so a state emitted while nobody collects is dropped;
     * the latest value stays readable through the state properties.
     */
    override val requestPasswordFlow = MutableSharedFlow<CredentialFetch>()
    override val savePasswordFlow = MutableSharedFlow<CredentialUpdate>()

    var requestPasswordState: CredentialFetch = CredentialFetch.Initializing
        set(value) {
            field = value
            // The field updates at once, but the emission runs later on the main thread, so a
            // reader of the property can see a value before collectors do.
            operationScope.launch(Dispatchers.Main) {
                this@OneTapManager.requestPasswordFlow.emit(value)
            }
        }

    var savePasswordState: CredentialUpdate = CredentialUpdate.Initializing
        set(value) {
            field = value
            // Each assignment launches its own delayed emission, so two assignments made close
            // together are both emitted, each about 100 ms after it was set.
            operationScope.launch(Dispatchers.Main) {
                // Cause this to slightly lag
                delay(100)
                this@OneTapManager.savePasswordFlow.emit(value)
            }
        }

    private val oneTapClient: SignInClient = Identity.getSignInClient(context)
    /**
     * Built once. CREDENTIAL_STORE makes the picker offer saved passwords, GOOGLE makes it offer
     * Google accounts with ID tokens for serverClientId, and identityType can enable both.
     */
    private val signInRequest: BeginSignInRequest = BeginSignInRequest.builder().apply {
        // Configure this request to enable Credential Permissions within login and such
        if (identityType.contains(IdentityType.CREDENTIAL_STORE)) {
            setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
        }

        if (identityType.contains(IdentityType.GOOGLE)) {
            setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    // Your server's client ID, not your Android client ID.
                    .setServerClientId(serverClientId)
                    // Show all accounts on the device.
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
        }

        // Lets the system return a credential without asking the user when it can choose one
        // unambiguously.
        setAutoSelectEnabled(true)
    }.build()

    override suspend fun requestUserCredentials(activity: Activity) {
        // Fetching only means the picker was launched; the outcome arrives in
        // resolveActivityResult under REQ_ONE_TAP. Any exception from beginSignIn or from
        // launching the intent is logged and becomes Failed.
        requestPasswordState = try {
            val signInIntentSender =
                oneTapClient.beginSignIn(signInRequest).await().pendingIntent.intentSender
            activity.startIntentSenderForResult(
                signInIntentSender,
                REQ_ONE_TAP,
                null,
                0,
                0,
                0,
                null
            )

            CredentialFetch.Fetching
        } catch (e: Exception) {
            Timber.d(e)
            CredentialFetch.Failed
        }
    }

    override fun resolveActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Unknown request codes are ignored, so the host can forward every result it receives.
        when (requestCode) {
            REQ_ONE_TAP -> {
                try {
                    // resultCode is not checked here; a dismissed picker shows up as the
                    // ApiException thrown while reading the intent.
                    val credential = oneTapClient.getSignInCredentialFromIntent(data)
                    val googleIdToken = credential.googleIdToken
                    val userName = credential.id
                    val password = credential.password
                    // An ID token takes precedence: a credential carrying both a token and a
                    // password yields SuccessfulOAuth, and one carrying neither yields Failed.
                    requestPasswordState = when {
                        googleIdToken != null -> CredentialFetch.SuccessfulOAuth(googleIdToken, userName)
                        password != null -> CredentialFetch.SuccessfulPassword(userName, password)
                        else -> CredentialFetch.Failed
                    }
                } catch (e: ApiException) {
                    // Ensure proper response if a cancellation occurs
                    val isCancelled = e.statusCode == CommonStatusCodes.CANCELED
                    requestPasswordState = if (isCancelled) {
                        CredentialFetch.Canceled
                    } else {
                        CredentialFetch.Failed
                    }
                }
            }
            REQUEST_CODE_GIS_SAVE_PASSWORD -> {
                // Only RESULT_OK counts as saved; every other result code, including a dismissed
                // dialog, becomes Failed.
                savePasswordState = when (resultCode) {
                    Activity.RESULT_OK -> CredentialUpdate.Successful
                    Activity.RESULT_CANCELED -> CredentialUpdate.Failed
                    else -> CredentialUpdate.Failed
                }
            }
        }
    }

    override suspend fun saveCredentials(
        activity: FragmentActivity,
        email: String?,
        password: String?
    ) {
        // Saving requires the credential store to be enabled and both values to be present; each
        // guard reports Failed and returns before the saving client is touched.
        if (!identityType.contains(IdentityType.CREDENTIAL_STORE)) {
            savePasswordState = CredentialUpdate.Failed
            return
        }

        if (email == null) {
            savePasswordState = CredentialUpdate.Failed
            return
        }

        if (password == null) {
            savePasswordState = CredentialUpdate.Failed
            return
        }

        // As with fetching, Fetching only marks the save dialog as launched, and
        // resolveActivityResult sets the final state; exceptions here are not logged.
        savePasswordState = try {
            val signInPassword = SignInPassword(email, password)
            val savePasswordRequest =
                SavePasswordRequest.builder().setSignInPassword(signInPassword).build()
            val signInPendingIntent =
                Identity.getCredentialSavingClient(activity).savePassword(savePasswordRequest).await().pendingIntent
            activity.startIntentSenderForResult(
                signInPendingIntent.intentSender,
                REQUEST_CODE_GIS_SAVE_PASSWORD,
                null,
                0,
                0,
                0,
                null
            )
            CredentialUpdate.Fetching
        } catch (e: Exception) {
            CredentialUpdate.Failed
        }
    }

    override suspend fun maybeDeleteUser(oldUserName: String) {
    }


    override fun signOut() {
        // Clears the client's sign-in state; neither state property is reset.
        oneTapClient.signOut()
    }

    companion object {
        // Request code for the One Tap sign-in result
        private const val REQ_ONE_TAP = 6660
        /**
         * Both codes must differ from any other request code the host activity uses, since
         * resolveActivityResult dispatches on them alone.
         */
        private const val REQUEST_CODE_GIS_SAVE_PASSWORD = 2
    }
}
