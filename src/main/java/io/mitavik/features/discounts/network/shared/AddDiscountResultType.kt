package io.mitavik.features.discounts.network.shared

/**
 * The outcome the server gives for a promo code added to a zone (errorType in its response).
 */
enum class AddDiscountResultType {
    Added,
    AddedInvalidForZone,
    AddedInvalidStartDate,
    Invalid,
    Undefined
}
