/*
 * Defines a Google sign-in helper contract: fetches and saves start from an activity, finish once
 * the host forwards its activity result, and report their states on the two shared flows.
 */
package io.mitavik.identity.managers.google

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import io.mitavik.identity.utils.CredentialFetch
import io.mitavik.identity.utils.CredentialUpdate
import kotlinx.coroutines.flow.SharedFlow

interface GoogleIdentityManager {
    val requestPasswordFlow: SharedFlow<CredentialFetch>
    val savePasswordFlow: SharedFlow<CredentialUpdate>
    suspend fun requestUserCredentials(activity: Activity)
    suspend fun saveCredentials(activity: FragmentActivity, email: String?, password: String?)
    suspend fun maybeDeleteUser(oldUserName: String)
    /**
     * Must receive the host activity's results so that a pending fetch or save can reach its final
     * state.
     */
    fun resolveActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun signOut()
}
