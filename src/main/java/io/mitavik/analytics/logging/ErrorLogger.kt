package io.mitavik.analytics.logging

import timber.log.Timber

/**
 * Writes messages and errors to the app's log; the planted Timber trees decide where they go.
 */
object ErrorLogger {

    /**
     * [message] may hold format placeholders that [args] fill.
     */
    @JvmStatic
    fun log(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    @JvmStatic
    fun log(error: Throwable) {
        Timber.e(error)
    }

    @JvmStatic
    fun logError(error: Throwable) {
        Timber.e(error)
    }
}
