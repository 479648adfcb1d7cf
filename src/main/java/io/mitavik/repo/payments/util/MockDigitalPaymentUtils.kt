/*
 * Returns the fixed isAvailable value from every availability check, with no platform call.
 */
package io.mitavik.repo.payments.util

class MockDigitalPaymentUtils(override val isDebug: Boolean, val isAvailable: Boolean) : DigitalPaymentUtilsInterface {
    override suspend fun checkIfAvailable(): Boolean {
        return isAvailable
    }
}
