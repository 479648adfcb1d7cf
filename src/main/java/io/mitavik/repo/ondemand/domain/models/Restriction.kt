package io.mitavik.repo.ondemand.domain.models

/**
 * A parking restriction of a zone's location.
 */
data class Restriction(val code: String, val name: String)
