package io.mitavik.configstore.models

/**
 * Being sealed, implementations must live in this module and package; each supplies the key
 * providers look up.
 */
sealed interface Field {
    val key: String
}
