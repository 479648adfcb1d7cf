/*
 * Holds one state of an operation: a result, a loading flag, an exception or an error, each
 * optional. The companion factories set one field, or a result together with a loading flag. The
 * has* checks report which fields are set. The matching non-null getters throw
 * NullPointerException if read while their field is unset, so check first.
 */
package io.mitavik.utils.loading

/**
 * Loading, result, error
 */
data class LRE<out T>(
    private val _result: T? = null,
    private val _loading: Boolean? = null,
    private val _exception: Exception? = null,
    private val _error: Error? = null
) {
    /**
     * Has result
     */
    val hasResult: Boolean
        get() = _result != null

    /**
     * Has exception
     */
    val hasException: Boolean
        get() = _exception != null

    /**
     * Has loading state
     */
    val hasLoadingState: Boolean
        get() = _loading != null

    /**
     * Has error
     */
    val hasError: Boolean
        get() = _error != null

    companion object {

        /**
         * Result
         */
        fun <T> result(result: T): LRE<T> {
            // If T is nullable and result is null, hasResult is still false, because it only tests
            // for null.
            return LRE(_result = result)
        }

        /**
         * Exception
         */
        fun <T> exception(exception: Exception): LRE<T> {
            return LRE(_exception = exception)
        }

        /**
         * Loading
         */
        fun <T> loading(isLoading: Boolean): LRE<T> {
            // Even loading(false) counts as a loading state, since hasLoadingState checks for
            // null, not true.
            return LRE(_loading = isLoading)
        }

        /**
         * Loading
         */
        fun <T> loading(isLoading: Boolean, result: T): LRE<T> {
            // Lets a loading update also carry a result, so both hasResult and hasLoadingState are
            // true.
            return LRE(_result = result, _loading = isLoading)
        }

        /**
         * Error
         */
        fun <T> error(error: Error): LRE<T> {
            return LRE(_error = error)
        }
    }

    /**
     * Result
     */
    val result: T
        get() = _result!!

    /**
     * Is loading
     */
    val isLoading: Boolean
        get() = _loading!!

    /**
     * Exception
     */
    val exception: Exception
        get() = _exception!!

    /**
     * Error
     */
    val error: Error
        get() = _error!!
}
