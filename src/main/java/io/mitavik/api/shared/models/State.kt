/*
 * Subdivision entry held in Country.states, by abbreviation, name and id.
 */
package io.mitavik.api.shared.models

data class State(
    var abbr: String,
    var name: String,
    var id: Int
)
