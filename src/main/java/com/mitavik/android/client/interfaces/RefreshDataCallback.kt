package com.mitavik.android.client.interfaces

import io.mitavik.repo.user.wire.models.AuthRequestResponseWT

/**
 * One way callback interface used by Refresh flow to obtain authentication data.
 */
interface RefreshDataCallback {
    /**
     * Failure is reported as a message string, not as an exception.
     */
    fun onError(error: String)
    fun onSuccess(authRequestResponse: AuthRequestResponseWT?)
}
