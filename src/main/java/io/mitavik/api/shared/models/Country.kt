/*
 * Country with its states list, plus helpers that split a string at its first colon into
 * abbreviation and state parts.
 */
package io.mitavik.api.shared.models

data class Country(
    var abbr: String = "",
    var cultureCode: String = "",
    var name: String = "",
    var id: Int = 0,
    var states: ArrayList<State> = ArrayList()
) {

    enum class CountryCode(val code: String) {
        USA("US"),
        CANADA("CA"),
        MEXICO("MX")
    }

    companion object {
        /**
         * Null gives an empty string, and a value with no colon comes back whole; "US:TX" gives
         * "TX".
         */
        fun getState(value: String?): String = value?.substringAfter(":") ?: ""

        fun getAbbr(value: String): String {
            return value.substringBefore(":")
        }
    }
}
