/*
 * Moves the element at oldPos to newPos, sliding each element between them one step over to close
 * the gap.
 */
package io.mitavik.repo.payments.util

fun <T> MutableList<T>.shift(oldPos: Int, newPos: Int) {
    val temp = this[oldPos]
    if (oldPos < newPos) {
        for (i in oldPos until newPos) {
            this[i] = this[i + 1]
        }
    } else {
        for (i in oldPos - 1 downTo newPos) {
            this[i + 1] = this[i]
        }
    }
    this[newPos] = temp
}
