package io.mitavik.utils.extensions

import kotlin.math.pow

/**
 * Compares whether or not two doubles are "roughly" equal to each other.
 * @param precision the number of decimal places compared, with default being 5
 */
fun Double.roughlyEquals(other: Double, precision: Int = 5): Boolean =
    (this * 10.0.pow(precision)).toInt() == (other * 10.0.pow(precision)).toInt()
