/*
 * Turns an error code, or an Error carrying one, into localized alert text. It looks the code up
 * in four maps of string resource ids that each subclass supplies. Title and message always
 * resolve to some string, falling back to the generic error_title and error_message resources,
 * while the two button labels resolve to null when the code has no entry. getDisplayError combines
 * these lookups and picks the DisplayError variant from which button labels exist. Every Error
 * overload delegates to the code overload, except the message lookup, which can also fall back to
 * the error's own text.
 */
package io.mitavik.api.utils

import android.content.Context
import io.mitavik.api.R
import io.mitavik.utils.loading.Error

abstract class ErrorMap {

    /**
     * Each map is keyed by error code and holds a string resource id; a code missing from a map
     * means that part uses its default.
     */
    abstract val errorBody: Map<String, Int>
    abstract val errorHeader: Map<String, Int>
    abstract val errorButtonPositive: Map<String, Int>
    abstract val errorButtonNegative: Map<String, Int>

    fun getDisplayError(context: Context, error: Error): DisplayError {
        val title = getErrorTitleText(context, error)
        val message = getErrorMessageText(context, error)
        val buttonPositive = getErrorPositiveButton(context, error)
        val buttonNegative = getErrorNegativeButton(context, error)

        // A negative label with no positive one is dropped and gives NoButtonError, so a code
        // mapped only in errorButtonNegative shows no buttons.
        return if (buttonPositive != null && buttonNegative != null) {
            DisplayError.DualButtonAlert(
                error.code,
                title,
                message,
                buttonPositive,
                buttonNegative
            )
        } else if (buttonPositive != null) {
            DisplayError.SingleButtonAlert(
                error.code,
                title,
                message,
                buttonPositive
            )
        } else {
            DisplayError.NoButtonError(
                error.code,
                title,
                message
            )
        }
    }

    /**
     * Works like the Error version, but the message has no fallback to an error's own text.
     */
    fun getDisplayError(context: Context, errorCode: String): DisplayError {
        val title = getErrorTitleText(context, errorCode)
        val message = getErrorMessageText(context, errorCode)
        val buttonPositive = getErrorPositiveButton(context, errorCode)
        val buttonNegative = getErrorNegativeButton(context, errorCode)

        return if (buttonPositive != null && buttonNegative != null) {
            DisplayError.DualButtonAlert(
                errorCode,
                title,
                message,
                buttonPositive,
                buttonNegative
            )
        } else if (buttonPositive != null) {
            DisplayError.SingleButtonAlert(
                errorCode,
                title,
                message,
                buttonPositive,
            )
        } else {
            DisplayError.NoButtonError(
                errorCode,
                title,
                message
            )
        }
    }

    fun getErrorPositiveButton(context: Context, error: Error): String? {
        return getErrorPositiveButton(context, error.code)
    }

    fun getErrorPositiveButton(context: Context, errorCode: String): String? {
        return try {
            // An unmapped code passes id 0, which getString rejects with an exception, so the
            // catch turns a missing entry into a null label.
            context.resources.getString(
                errorButtonPositive[errorCode] ?: 0
            )
        } catch (e: Exception) {
            null
        }
    }

    fun getErrorNegativeButton(context: Context, error: Error): String? {
        return getErrorNegativeButton(context, error.code)
    }

    fun getErrorNegativeButton(context: Context, errorCode: String): String? {
        return try {
            context.resources.getString(errorButtonNegative[errorCode] ?: 0)
        } catch (e: Exception) {
            null
        }
    }

    fun getErrorText(context: Context, error: Error): Pair<String, String> {
        return Pair(getErrorTitleText(context, error), getErrorMessageText(context, error))
    }

    fun getErrorText(context: Context, errorCode: String): Pair<String, String> {
        return Pair(getErrorTitleText(context, errorCode), getErrorMessageText(context, errorCode))
    }

    fun getErrorResourceIds(error: Error): Pair<Int, Int> {
        return getErrorResourceIds(error.code)
    }

    fun getErrorResourceIds(errorCode: String): Pair<Int, Int> {
        return Pair(getErrorTitleResource(errorCode), getErrorMessageResource(errorCode))
    }

    fun getErrorTitleText(context: Context, error: Error): String {
        return getErrorTitleText(context, error.code)
    }

    fun getErrorTitleText(context: Context, errorCode: String): String {
        return try {
            context.resources.getString(getErrorTitleResource(errorCode))
        } catch (e: Exception) {
            // Reached when the mapped title id cannot be loaded; the generic title is used
            // instead.
            context.resources.getString(R.string.error_title)
        }
    }

    fun getErrorMessageText(context: Context, error: Error): String {
        return try {
            context.resources.getString(getErrorMessageResource(error.code))
        } catch (e: Exception) {
            // When loading the message resource throws, the error's own message is preferred
            // unless it is blank.
            if (error.message.isNotBlank()) error.message else context.resources.getString(
                R.string.error_message
            )
        }
    }

    fun getErrorMessageText(context: Context, errorCode: String): String {
        return try {
            context.resources.getString(getErrorMessageResource(errorCode))
        } catch (e: Exception) {
            context.resources.getString(R.string.error_message)
        }
    }

    /**
     * Returns ids without needing a Context; codes absent from the map fall back to the generic
     * title id, as getErrorMessageResource does for messages.
     */
    fun getErrorTitleResource(errorCode: String): Int {
        return errorHeader[errorCode] ?: R.string.error_title
    }

    fun getErrorMessageResource(errorCode: String): Int {
        return errorBody[errorCode] ?: R.string.error_message
    }
}
