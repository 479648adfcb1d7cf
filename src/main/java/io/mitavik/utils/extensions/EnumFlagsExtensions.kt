package io.mitavik.utils.extensions

import java.util.EnumSet

/**
 * Reads this Int as bit flags: bit n set puts the constant with ordinal n in the set.
 */
inline fun <reified E : Enum<E>> Int.fromFlags(): EnumSet<E> {
    val set = EnumSet.noneOf(E::class.java)
    enumValues<E>().filterTo(set) { this and (1 shl it.ordinal) != 0 }
    return set
}
