package io.mitavik.repo.ondemand.data.source.remote.api.models

import zone.Restriction

data class RestrictionWT(val code: String, val description: String, val imagepath: String, val name: String) {
    /**
     * An empty code yields null; description and imagepath are dropped.
     */
    fun generateRestriction(): Restriction? = if (code.isNotEmpty()) Restriction(code, name) else null
}
