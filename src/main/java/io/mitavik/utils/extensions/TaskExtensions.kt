/*
 * Turns Play services callbacks into suspending calls. Each extension suspends inside
 * suspendCancellableCoroutine and resumes from the completion callback, so the caller gets the
 * value or the Task's exception in sequential code.
 */
package io.mitavik.utils.extensions

import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Result
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * This extension will suspend the current coroutine
 * until Task[T] is completed.
 */
suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
    addOnCompleteListener {
        if (it.isSuccessful) {
            @Suppress("TooGenericExceptionCaught")
            try {
                cont.resume(it.result)
            } catch (e: Exception) {
                cont.resumeWithException(e)
            }
        }
        else {
            @Suppress("TooGenericExceptionCaught")
            try {
                // A cancelled Task has a null exception. The cast then throws, and the catch below
                // resumes the caller with that error.
                val exception : Exception = it.exception as Exception
                cont.resumeWithException(exception)
            } catch (e: Exception) {
                cont.resumeWithException(e)
            }
        }
    }
}

/**
 * This extension will suspend the current coroutine
 * until PendingResult[T] is completed.
 */
suspend fun <T : Result> PendingResult<T>.wait(): T = suspendCancellableCoroutine { cont ->
    setResultCallback {
        // Every Result resumes normally, whatever its status, so callers must check the status
        // themselves.
        cont.resume(it)
    }
}
