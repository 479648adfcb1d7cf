package io.mitavik.utils.utils

/**
 * This interface is another alternative for Guava's BiMap implementation. The mutable parts of
 * [BiMap] are factored out and a new method, [forcePut], is added.
 */
interface MutableBiMap<K, V> : BiMap<K, V>, MutableMap<K, V> {

    /**
     * An alternate form of put that silently removes any existing entry
     * with the value that is being added before proceeding with the put.
     * This is useful if you prefer the most recently added entry to take
     * precedence over earlier entries (but is very confusing if you are
     * not expecting it!).
     *
     * @return the old value for key
     */
    fun forcePut(key: K, value: V): V

    /**
     * Returns the inverse view of this bi-map, which maps each of this bi-map's values to
     * its associated key. The two bi-maps are backed by the same data; any changes to one
     * will appear in the other.
     *
     * Note: There is no guaranteed correspondence between the iteration order of a bi-map
     * and that of its inverse.
     */
    override val inverse: MutableBiMap<V, K>

    /**
     * Returns a [MutableSet] view of the values contained in this bi-map.
     */
    override val values: MutableSet<V>
}
