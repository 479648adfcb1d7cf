/*
 * True when the two sets share any element; false when the argument set is empty.
 */
package com.mitavik.android.features.utils.extensions

infix fun <E> Set<E>.containsAny(ofCardTypes: Set<E>): Boolean {
    for (cardType in ofCardTypes) {
        if (this.contains(cardType)) return true
    }
    return false
}
