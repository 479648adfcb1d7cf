/*
 * Read-only triple of non-null values, destructurable, with value-based equality.
 */
package io.mitavik.utils.functions

data class GuardHolder3<out T1: Any, out T2: Any, out T3: Any>(
    val p1: T1,
    val p2: T2,
    val p3: T3
)
