/*
 * Base fragment that connects sign-in screens to a Google credential manager. It picks the manager
 * in onCreate from a feature flag, then asks it for saved credentials, stores any password it
 * returns in smartLockEmail and smartLockPassword, and later saves new credentials through it.
 * Most calls act only when the smart lock flag is on. With the flag off, they do nothing or call
 * the listener at once. googleIdentityManager is lateinit, so onCreate must run before any other
 * method here.
 */
package io.mitavik.identity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.identity.managers.google.GoogleIdentityManager
import io.mitavik.identity.managers.google.OneTapManager
import io.mitavik.identity.managers.google.SmartLockManager
import io.mitavik.identity.utils.CredentialFetch
import io.mitavik.identity.utils.CredentialUpdate
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.functions.GuardHolder2
import java.util.EnumSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class IdentityFragment : BaseFragment() {
    lateinit var googleIdentityManager: GoogleIdentityManager
    /**
     * Null until a SuccessfulPassword fetch arrives; each later one overwrites both values.
     */
    open var smartLockEmail: String? = null
    open var smartLockPassword: String? = null
    /**
     * Read only when OneTapManager is built, so subclasses must override it before onCreate runs.
     */
    open val identityType =
        EnumSet.of(IdentityType.GOOGLE, IdentityType.CREDENTIAL_STORE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With the OAuth flag on, OneTapManager gets identityType and googleAuthKey from the
        // network config; otherwise SmartLockManager gets only the context.
        googleIdentityManager = if (ConfigBehavior.isFeatureEnabled(FeatureFlag.OAUTH_FLOW_ENABLED)) {
            OneTapManager(requireContext(),
                identityType,
                APIInjectorUtils.getNetworkConfigurationProvider(requireContext()).googleAuthKey)
        } else {
            SmartLockManager(requireContext())
        }
    }

    fun requestPasswordPrompt() {
        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SMART_LOCK_ENABLED)) {
            // The request waits until the fragment is at least created before it reaches
            // requireActivity.
            lifecycleScope.launchWhenCreated {
                googleIdentityManager.requestUserCredentials(requireActivity())
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        lifecycleScope.launch {
            if (ConfigBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SMART_LOCK_ENABLED)) {
                // Forwards each activity result so the manager can finish prompts it started with
                // this activity.
                googleIdentityManager.resolveActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    suspend fun saveUserCredentialsIfModified(
        email: String?,
        password: String?,
        smartLockEmail: String?,
        smartLockPassword: String?,
        onCompleteListener: () -> Unit
    ) {
        val canUpdateCredentialStore =
            smartLockEmail != null && smartLockPassword != null && GuardHolder2(smartLockEmail, smartLockPassword).let {
                val (existingEmail, existingPassword) = it
                existingEmail == email && existingPassword == password
            }

        if (!canUpdateCredentialStore) {
            onCompleteListener.invoke()
            return
        }

        saveUserCredentials(email, password, onCompleteListener)
    }

    suspend fun saveUserCredentials(
        email: String?,
        password: String?,
        onCompleteListener: () -> Unit
    ) {
        // With the flag off nothing is saved, but the caller still gets its callback.
        if (!ConfigBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SMART_LOCK_ENABLED)) {
            onCompleteListener.invoke()
            return
        }

        // The collector is launched before the save below so it is already listening when the save
        // emits its result. The listener runs on the main dispatcher for the first Successful or
        // Failed update.
        lifecycleScope.launch {
            googleIdentityManager.savePasswordFlow.first {
                it is CredentialUpdate.Successful || it is CredentialUpdate.Failed
            }
            lifecycleScope.launch(Dispatchers.Main) {
                onCompleteListener.invoke()
            }
        }

        // saveCredentials runs on the IO dispatcher; this function returns when it does, while the
        // listener still waits on the flow collector above.
        withContext(Dispatchers.IO) {
            googleIdentityManager.saveCredentials(requireActivity(), email, password)
        }
    }

    /**
     * Unlike saveUserCredentials, this skips the flag check and takes no listener; it only runs
     * the save.
     */
    suspend inline fun startSaveUserCredentials(email: String?, password: String?) {
        withContext(Dispatchers.IO) {
            googleIdentityManager.saveCredentials(requireActivity(), email, password)
        }
    }

    fun subscribeToRequestPasswordFlow() {
        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SMART_LOCK_ENABLED)) {
            // Collects only while the fragment is started and resumes after a restart; fetch
            // results other than SuccessfulPassword leave the stored pair unchanged.
            lifecycleScope.launchWhenStarted {
                googleIdentityManager.requestPasswordFlow.collect { fetch ->
                    if (fetch is CredentialFetch.SuccessfulPassword) {
                        smartLockEmail = fetch.email
                        smartLockPassword = fetch.password
                    }
                }
            }

            // A fetched password reaches the stored pair only through the collector above.
            requestPasswordPrompt()
        }
    }
}
