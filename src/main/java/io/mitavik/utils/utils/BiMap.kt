package io.mitavik.utils.utils

/**
 * A map whose values are unique as well as its keys, so that it can be looked up both ways.
 */
interface BiMap<K, V> : Map<K, V> {
    /**
     * The same mappings, values to keys.
     */
    val inverse: BiMap<V, K>

    override val values: Set<V>

    /**
     * The key bound to the given value, or null.
     */
    fun getKey(value: V): K? = inverse[value]
}
