/*
 * Turns GoogleApiClient connection callbacks into a suspending call and adds a guarded call that
 * turns off automatic sign-in. hasConnected suspends until the client reports either connected or
 * suspended, then removes its own listener. maybeSignOut acts only on a connected client.
 */
package io.mitavik.identity.utils

import android.os.Bundle
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.GoogleApiClient
import java.nio.channels.ConnectionPendingException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun hasConnected(googleAuth: GoogleApiClient): Bundle? = suspendCoroutine { cont ->

    var connectionCallback: GoogleApiClient.ConnectionCallbacks? = null

    connectionCallback = object : GoogleApiClient.ConnectionCallbacks {

        override fun onConnected(bundle: Bundle?) {
            connectionCallback?.let {
                // Unregistering before resuming stops this listener from firing again and resuming
                // the same continuation twice.
                googleAuth.unregisterConnectionCallbacks(it)
                cont.resume(bundle)
            }
        }

        override fun onConnectionSuspended(p0: Int) {
            connectionCallback?.let {
                googleAuth.unregisterConnectionCallbacks(it)
                // A suspension ends the wait with an exception rather than returning a null
                // bundle.
                cont.resumeWithException(ConnectionPendingException())
            }

        }
    }

    googleAuth.registerConnectionCallbacks(connectionCallback)
}

/**
 * Turns off automatic sign-in with the saved credential, when the client is connected.
 */
fun GoogleApiClient.maybeSignOut() {
    if (isConnected) {
        Auth.CredentialsApi.disableAutoSignIn(this)
    }
}
