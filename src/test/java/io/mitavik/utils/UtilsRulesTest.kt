/*
 * Pins the rules of version parsing, password checking and distance conversion with fixed inputs,
 * including the strict parser's failure on a non-numeric part.
 */
package io.mitavik.utils

import io.mitavik.utils.conversions.DistanceUnit
import io.mitavik.utils.conversions.toKilometer
import io.mitavik.utils.conversions.toMiles
import io.mitavik.utils.validators.PasswordValidator
import io.mitavik.utils.versioning.Version
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilsRulesTest {

    @Test
    fun versionsCompareByMajorThenMinorThenBuild() {
        // Parts compare as numbers, so minor 10 beats minor 9 even though "1.10.0" sorts lower as
        // text.
        assertTrue(Version.parseVersion("1.10.0") > Version.parseVersion("1.9.5"))
        assertEquals(Version(2, 0, 0), Version.strictParseVersion("2"))
        // Lenient parsing skips the leading space and treats "-" as a break between parts.
        assertEquals(Version(1, 2, 3), Version.parseVersion(" 1.2-3"))
        // Leniently, a non-numeric part becomes 0, and null gives 0.0.0.
        assertEquals(Version(1, 0, 3), Version.parseVersion("1.x.3"))
        assertEquals(Version(0, 0, 0), Version.parseVersion(null))
    }

    @Test(expected = NumberFormatException::class)
    fun strictParsingRejectsANonNumericPart() {
        Version.strictParseVersion("1.x.3")
    }

    @Test
    fun passwordsNeedEveryCharacterClassAndAnAllowedLength() {
        assertTrue(PasswordValidator.verifyPassword("Abcdef1!").matchesAll)
        val noSpecial = PasswordValidator.verifyPassword("Abcdefg1")
        assertFalse(noSpecial.matchesAll)
        assertFalse(noSpecial.isHasSpecialCharacters)
        // The trailing space makes the special-character rule fail even though "!" is present.
        assertFalse(PasswordValidator.verifyPassword("Abcdef1! ").isHasSpecialCharacters)
        assertFalse(PasswordValidator.verifyPassword("Ab1!").isHasCorrectLength)
        // Four characters is too short and 26 too long, while the 8-character password above
        // passes.
        assertFalse(PasswordValidator.verifyPassword("Abcdef1!" + "x".repeat(18)).isHasCorrectLength)
    }

    @Test
    fun distancesConvertBetweenMetricAndImperial() {
        assertEquals(1.0, DistanceUnit.METERS.toMiles(1609.344), 1e-9)
        assertEquals(1.609344, DistanceUnit.MILE.toKilometer(1.0), 1e-9)
    }
}
