package io.mitavik.repo.ondemand.domain.models.pricing

import java.text.NumberFormat
import java.util.Currency

/**
 * An amount in a currency; it reads as the amount in that currency, e.g. "$2.50".
 */
data class Money(val currency: Currency, val amount: Double) {
    override fun toString(): String =
        NumberFormat.getCurrencyInstance().apply { currency = this@Money.currency }.format(amount)
}
