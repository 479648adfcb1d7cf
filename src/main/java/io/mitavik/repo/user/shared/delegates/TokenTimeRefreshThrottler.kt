/*
 * Declares the check-then-record pair that a token refresh throttle implements.
 */
package io.mitavik.repo.user.shared.delegates

interface TokenTimeRefreshThrottler {

    fun canAttemptTokenRefresh(): Boolean

    fun updateLastFetchTime()
}
