package io.mitavik.configstore.models

/**
 * A config field; each implementation, such as a module's own feature flags, supplies the key
 * providers look up.
 */
interface Field {
    val key: String
}
