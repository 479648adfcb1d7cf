/*
 * Lists zone search methods, each paired with its display label string.
 */
package io.mitavik.analytics.constants

enum class ZoneSearchMethod(val formattedValue: String) {
    QUERY("Query"),
}
