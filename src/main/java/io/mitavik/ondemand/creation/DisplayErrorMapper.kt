package io.mitavik.ondemand.creation

import io.mitavik.api.utils.ErrorMap

/**
 * Maps a failed ticket takeover to what the creation screen shows. No code has its own text or
 * buttons, so every error takes the generic title and message.
 */
object DisplayErrorMapper : ErrorMap() {
    override val errorBody: Map<String, Int> = emptyMap()
    override val errorHeader: Map<String, Int> = emptyMap()
    override val errorButtonPositive: Map<String, Int> = emptyMap()
    override val errorButtonNegative: Map<String, Int> = emptyMap()
}
