package io.mitavik.ondemand.logging

/**
 * Records a purchase that went through.
 */
interface PurchaseLoggingUseCase<T> {
    suspend fun log(data: T)
}
