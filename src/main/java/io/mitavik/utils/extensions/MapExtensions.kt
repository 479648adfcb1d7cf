package io.mitavik.utils.extensions

/**
 * Finds the difference between this map and [otherZone]. It will
 * subtract all entries where they contain same keys.
 */
fun<K, V> Map<K, V>.difference(otherZone: Map<K, V>): Map<K, V> {
    val result = HashMap(this)
    // Keys found in both maps are dropped whatever their values.
    for (key in keys) {
        if (otherZone.containsKey(key)) {
            result.remove(key)
        }
    }
    return result
}

/**
 * Sums maps together without replacing duplicates.
 */
fun <K, V> Map<K, V>.sum(otherZone: Map<K, V>): Map<K, V> {
    val result = HashMap(this)
    for (entry in otherZone) {
        // This map's value wins on shared keys: {a=1}.sum({a=2,b=3}) gives {a=1,b=3}.
        if (!result.containsKey(entry.key)) {
            result[entry.key] = entry.value
        }
    }
    return result
}

fun <K, V> Map<K, V>.cloneAndAppend(key: K, value: V): Map<K, V> =
    toMutableMap().apply { put(key, value) }
