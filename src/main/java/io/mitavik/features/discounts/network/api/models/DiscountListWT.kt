/*
 * Reply of the zone GET: a wrapper holding its list of discounts.
 */
package io.mitavik.features.discounts.network.api.models

internal data class DiscountListWT(val discounts: List<DiscountsWT>)
