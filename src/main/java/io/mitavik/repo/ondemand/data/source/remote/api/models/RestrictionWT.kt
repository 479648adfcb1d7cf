/*
 * Maps a remote restriction to a domain Restriction of code and name; empty code gives null.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models

import io.mitavik.repo.ondemand.domain.models.Restriction

data class RestrictionWT(val code: String, val description: String, val imagepath: String, val name: String) {
    fun generateRestriction(): Restriction? = if (code.isNotEmpty()) Restriction(code, name) else null
}
