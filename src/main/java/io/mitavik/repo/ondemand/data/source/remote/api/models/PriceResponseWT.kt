package io.mitavik.repo.ondemand.data.source.remote.api.models

/**
 * Price response as received from the remote API.
 */
data class PriceResponseWT(
    val price: PriceDetailWT,
    var currency: String? = "USD",
)
