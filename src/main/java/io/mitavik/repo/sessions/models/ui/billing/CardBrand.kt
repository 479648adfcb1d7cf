/*
 * Enumerates card brands, each with a private label, plus a NotFound entry.
 */
package io.mitavik.repo.sessions.models.ui.billing

enum class CardBrand(private val value: String) {
    AmericanExpress("American Express"),
    Visa("Visa"),
    MasterCard("Mastercard"),
    Discover("Discover"),
    JCB("JCB"),
    NotFound("Payment Not Found");

    companion object
}
