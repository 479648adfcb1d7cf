package io.mitavik.configstore.models

/**
 * A flag or field; each supplies the key providers look up.
 */
interface Field {
    val key: String
}
