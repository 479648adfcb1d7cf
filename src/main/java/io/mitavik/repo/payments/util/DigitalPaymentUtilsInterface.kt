/*
 * Contract for digital payment helpers: a suspending availability check plus a debug flag.
 */
package io.mitavik.repo.payments.util

interface DigitalPaymentUtilsInterface {
    suspend fun checkIfAvailable(): Boolean
    val isDebug: Boolean
}
