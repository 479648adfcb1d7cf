/*
 * Read-only pair of non-null values, destructurable, with value-based equality.
 */
package io.mitavik.utils.functions

data class GuardHolder2<out T1: Any, out T2: Any>(
    val p1: T1,
    val p2: T2
)
