/*
 * Base for work that reports LRE updates through a channel, with one tracked job and a supervisor
 * scope. Subclasses assign lreChannel and job. sendUpdate pushes updates until the channel closes,
 * and cancelChannel stops the job before closing the channel.
 */
package io.mitavik.utils.loading

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay

/**
 * Use case
 *
 * @property dispatcher
 */
open class UseCase<T>(val dispatcher: CoroutineDispatcher) {

    /**
     * Job
     */
    var job: Job? = null

    /**
     * Lre channel
     */
    protected var lreChannel: Channel<LRE<T>>? = null

    /**
     * With SupervisorJob, one failing child coroutine does not cancel the others in this scope.
     */
    protected val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    /**
     * Cancel channel
     */
    suspend fun cancelChannel() {
        // A missing or already closed channel makes repeated calls do nothing.
        if (lreChannel == null || lreChannel!!.isClosedForSend) return
        // The job is cancelled and waited for before the channel is closed.
        cancelExistingJobs()
        lreChannel?.close()
    }

    /**
     * Cancel existing jobs
     */
    internal suspend fun cancelExistingJobs() {
        job?.cancelAndJoin()
    }

    /**
     * Send update
     *
     * @param lre
     */
    suspend fun sendUpdate(lre: LRE<T>) {
        delay(5)
        // Skipping a closed channel avoids ClosedSendChannelException from send.
        if (lreChannel?.isClosedForSend == true) return
        lreChannel?.send(lre)
    }

    /**
     * Close channel
     */
    internal suspend fun closeChannel() {
        // Waits 500 ms before closing, so updates sent in that time still go through.
        delay(500)
        lreChannel?.close()
    }
}
