package io.mitavik.repo.ondemand.domain.models.pricing

import java.util.Currency

/**
 * An amount in a currency.
 */
data class Money(val currency: Currency, val amount: Double)
