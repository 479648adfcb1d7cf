package io.mitavik.repo.user.shared.delegates

import java.util.concurrent.TimeUnit

/**
 * Utility class to throttle the requests that will refresh the access token.
 *
 * To use:
 * (1) Call [canAttemptTokenRefresh] to see if enough time has transpired to allow another attempt
 * to refresh the tokens.
 * (2) If passing [canAttemptTokenRefresh] do your refresh,
 * then update the time by calling [updateLastFetchTime]
 */
object ThreadSafeTokenTimeRefreshThrottler : TokenTimeRefreshThrottler {
    // Offset (in mins) to add to the current time.
    private const val refreshTimeOffsetMin = 2L

    // Stores the upper bound of the next allowed refresh time.
    private var nextAllowedRefreshTime = -1L

    /**
     * Call this method to see if enough time has transpired since the last fetch.
     */
    @Synchronized
    override fun canAttemptTokenRefresh(): Boolean {
        // Locking here is on top of @Synchronized, so each read and write of
        // nextAllowedRefreshTime already happens under the object's monitor.
        synchronized(nextAllowedRefreshTime) {
            val currentTime = System.currentTimeMillis()

            // The initial -1 lets the first call pass. After an update at time t, calls return
            // false until t + 120,000 ms.
            return !(nextAllowedRefreshTime > currentTime)
        }
    }

    /**
     * After a fetch, call this method so we can reset time used for throttling.
     */
    @Synchronized
    override fun updateLastFetchTime() {
        synchronized(nextAllowedRefreshTime) {
            // Calculate the next time an attempt to refresh the access token will be allowed.
            nextAllowedRefreshTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(refreshTimeOffsetMin)
        }
    }
}
