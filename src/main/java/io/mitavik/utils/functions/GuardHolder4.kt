/*
 * Read-only group of four non-null values, destructurable, compared by value.
 */
package io.mitavik.utils.functions

data class GuardHolder4<out T1: Any, out T2: Any, out T3: Any, out T4: Any>(
    val p1: T1,
    val p2: T2,
    val p3: T3,
    val p4: T4
)
