package io.mitavik.utils.utils

import java.util.HashMap

/**
 * An implementation extending AbstractBiMap backed by two [HashMap] instances. The
 * forward map has the keys and the inverse map has the values.
 *
 * @param[capacity] the capacity of the [HashMap]s.
 */
class HashBiMap<K, V>(capacity: Int = 16) :
        AbstractBiMap<K, V>(
                HashMap<K, V>(capacity),
                HashMap<V, K>(capacity)
        ) {

    companion object {
        /**
         * Constructs a new bimap containing the mappings in the specified map.
         */
        fun <K, V> create(map: Map<K, V>): HashBiMap<K, V> {
            // Always starts at the default capacity of 16, whatever the size of the source map.
            val bimap = HashBiMap<K, V>()
            bimap.putAll(map)
            return bimap
        }
    }
}

/**
 * An empty [MutableBiMap], backed by a [HashBiMap].
 */
fun <K, V> mutableBiMapOf(): MutableBiMap<K, V> = HashBiMap()
