/*
 * Closed set of error shapes for display that differ in how many buttons they carry: none, one or
 * two. Each also exposes its code and message through DisplayableError.
 */
package io.mitavik.api.utils

sealed class DisplayError {

    data class NoButtonError(
        override val errorCode: String,
        val title: String,
        override val message: String,
    ) : DisplayError(), DisplayableError

    data class SingleButtonAlert(
        override val errorCode: String,
        val title: String,
        override val message: String,
        val positiveButton: String,
    ) : DisplayError(), DisplayableError

    data class DualButtonAlert(
        override val errorCode: String,
        val title: String,
        override val message: String,
        val positiveButton: String,
        val negativeButton: String,
    ) : DisplayError(), DisplayableError
}
