/*
 * Maps an integer to a purchase variant: only 2 yields Dialog, and any other value yields
 * Checkout.
 */
package io.mitavik.ondemand.confirmation

enum class PurchaseActionVariant {
    Checkout,
    Dialog;

    companion object {
        fun fromValue(value: Int): PurchaseActionVariant {
            return when (value) {
                2 -> Dialog
                else -> Checkout
            }
        }
    }
}
