/*
 * The overridden writes put, forcePut, putAll, remove and clear update both maps together; other
 * members, such as get and size, are delegated to direct.
 */
package io.mitavik.utils.utils

/**
 * A [MutableBiMap] kept in two maps, one each way; the inverse shares them.
 */
abstract class AbstractBiMap<K, V> private constructor(
    private val direct: MutableMap<K, V>,
    private val reverse: MutableMap<V, K>,
    inverseOf: AbstractBiMap<V, K>?
) : MutableBiMap<K, V>, MutableMap<K, V> by direct {

    protected constructor(direct: MutableMap<K, V>, reverse: MutableMap<V, K>) : this(direct, reverse, null)

    /**
     * The first map builds its inverse with the maps swapped and itself as inverseOf, so
     * inverse.inverse returns this original object.
     */
    override val inverse: MutableBiMap<V, K> = inverseOf ?: object : AbstractBiMap<V, K>(reverse, direct, this) {}

    override val values: MutableSet<V>
        get() = reverse.keys

    /**
     * Throws IllegalArgumentException when the value is already bound to another key.
     */
    override fun put(key: K, value: V): V? {
        // Re-putting an existing pair is allowed; only a value bound to a different key is
        // refused.
        require(!reverse.containsKey(value) || reverse[value] == key) { "value already present: $value" }
        return forcePutNullable(key, value)
    }

    override fun forcePut(key: K, value: V): V {
        @Suppress("UNCHECKED_CAST")
        return forcePutNullable(key, value) as V
    }

    private fun forcePutNullable(key: K, value: V): V? {
        // With {a→1, b→2}, forcePut(a, 2) drops b, replaces 1, unlinks 1 from reverse and returns
        // 1, leaving {a→2}.
        reverse.remove(value)?.let { direct.remove(it) }
        val old = direct.put(key, value)
        if (old != null) reverse.remove(old)
        reverse[value] = key
        return old
    }

    override fun putAll(from: Map<out K, V>) {
        from.forEach { (key, value) -> put(key, value) }
    }

    override fun remove(key: K): V? {
        val old = direct.remove(key)
        if (old != null) reverse.remove(old)
        return old
    }

    override fun clear() {
        direct.clear()
        reverse.clear()
    }
}
