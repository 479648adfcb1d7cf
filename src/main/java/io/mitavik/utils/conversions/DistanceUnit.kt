/*
 * Converts a distance given in the receiver unit into another unit. The imperial units pass
 * through inches and the metric units pass through centimeters. Moving between the two systems
 * happens only through the centimeter-inch factors below. Each result is built from those private
 * multiply and divide steps, with no rounding.
 */
package io.mitavik.utils.conversions

import io.mitavik.utils.conversions.DistanceUnit.*

/**
 * Converts a value given in this [DistanceUnit] to the unit named by the function.
 */

fun DistanceUnit.toInch(value: Double): Double {
    // The same-unit branch returns the input unchanged. The other branches chain factors, for
    // example METERS 1.0 becomes 100 cm, then 39.37 in.
    return when(this) {
        INCH -> value
        FEET -> value.feetToInch()
        YARD -> value.yardToInch()
        MILE -> value.mileToInch()
        CENTIMETERS -> value.centimeterToInch()
        METERS -> value.meterToCentimeter().centimeterToInch()
        KILOMETERS -> value.kilometerToCentimeter().centimeterToInch()
    }
}

fun DistanceUnit.toFeet(value: Double): Double {
    return when(this) {
        INCH -> value.inchToFeet()
        FEET -> value
        YARD -> value.yardToInch().inchToFeet()
        MILE -> value.mileToInch().inchToFeet()
        CENTIMETERS -> value.centimeterToInch().inchToFeet()
        // Example: 2.0 m becomes 200 cm, then 78.74 in, then 78.74 / 12 = 6.5617 ft.
        METERS -> value.meterToCentimeter().centimeterToInch().inchToFeet()
        KILOMETERS -> value.kilometerToCentimeter().centimeterToInch().inchToFeet()
    }
}

fun DistanceUnit.toYard(value: Double): Double {
    return when(this) {
        INCH -> value.inchToYard()
        FEET -> value.feetToInch().inchToYard()
        YARD -> value
        MILE -> value.mileToInch().inchToYard()
        CENTIMETERS -> value.centimeterToInch().inchToYard()
        METERS -> value.meterToCentimeter().centimeterToInch().inchToYard()
        KILOMETERS -> value.kilometerToCentimeter().centimeterToInch().inchToYard()
    }
}

fun DistanceUnit.toMiles(value: Double): Double {
    return when(this) {
        INCH -> value.inchToMile()
        FEET -> value.feetToInch().inchToMile()
        YARD -> value.yardToInch().inchToMile()
        MILE -> value
        CENTIMETERS -> value.centimeterToInch().inchToMile()
        METERS -> value.meterToCentimeter().centimeterToInch().inchToMile()
        KILOMETERS -> value.kilometerToCentimeter().centimeterToInch().inchToMile()
    }
}

fun DistanceUnit.toCentimeter(value: Double): Double {
    return when(this) {
        INCH -> value.inchToCentimeter()
        FEET -> value.feetToInch().inchToCentimeter()
        YARD -> value.yardToInch().inchToCentimeter()
        MILE -> value.mileToInch().inchToCentimeter()
        CENTIMETERS -> value
        METERS -> value.meterToCentimeter()
        KILOMETERS -> value.kilometerToCentimeter()
    }
}

fun DistanceUnit.toMeter(value: Double): Double {
    return when(this) {
        INCH -> value.inchToCentimeter().centimeterToMeter()
        FEET -> value.feetToInch().inchToCentimeter().centimeterToMeter()
        YARD -> value.yardToInch().inchToCentimeter().centimeterToMeter()
        MILE -> value.mileToInch().inchToCentimeter().centimeterToMeter()
        CENTIMETERS -> value.centimeterToMeter()
        METERS -> value
        KILOMETERS -> value.kilometerToCentimeter().centimeterToMeter()
    }
}

fun DistanceUnit.toKilometer(value: Double): Double {
    return when (this) {
        INCH -> value.inchToCentimeter().centimeterToKilometer()
        FEET -> value.feetToInch().inchToCentimeter().centimeterToKilometer()
        YARD -> value.yardToInch().inchToCentimeter().centimeterToKilometer()
        // Example: 1.0 mile becomes 63360 in, then 160934.4 cm, then 160934.4 / 100000 = 1.609344
        // km.
        MILE -> value.mileToInch().inchToCentimeter().centimeterToKilometer()
        CENTIMETERS -> value.centimeterToKilometer()
        METERS -> value.meterToCentimeter().centimeterToKilometer()
        KILOMETERS -> value
    }
}

private fun Double.feetToInch(): Double = this * 12

private fun Double.yardToInch(): Double = this * 36

/**
 * 63360 inches per mile is 5280 feet × 12 inches.
 */
private fun Double.mileToInch(): Double = this * 63360

/**
 * This factor is 1 / 2.54, the reverse of inchToCentimeter. A centimeter-to-inch-to-centimeter
 * round trip returns the input, up to floating-point error.
 */
private fun Double.centimeterToInch(): Double = this * 0.39370078740157477

private fun Double.meterToCentimeter(): Double = this * 100

/**
 * 100000 centimeters per kilometer is 1000 meters × 100.
 */
private fun Double.kilometerToCentimeter(): Double = this * 100000

private fun Double.inchToFeet(): Double = this / 12

private fun Double.inchToYard(): Double = this / 36

private fun Double.inchToMile(): Double = this / 63360

private fun Double.inchToCentimeter(): Double = this * 2.54

private fun Double.centimeterToMeter(): Double = this / 100

private fun Double.centimeterToKilometer(): Double = this / 100000

/**
 * Every to* function uses an exhaustive when over these constants. A new constant therefore will
 * not compile until each of the seven functions has a branch for it.
 */
enum class DistanceUnit {
    INCH,
    FEET,
    YARD,
    MILE,
    CENTIMETERS,
    METERS,
    KILOMETERS
}
