/*
 * Represents a major.minor.build version, ordered by major, then minor, then build. Both parsers
 * turn hyphens into dots, delete whitespace, split on dots and zero-pad to three parts before
 * converting each to Int. strictParseVersion throws on null, empty or non-numeric parts;
 * parseVersion returns 0 for a null string or any part that fails.
 */
package io.mitavik.utils.versioning

import java.nio.charset.MalformedInputException

data class Version(val major: Int, val minor: Int, val build: Int) : Comparable<Version> {

    /**
     * Drops the build part, e.g. 1.4.7 gives "1.4".
     */
    val short: String get() = "$major.$minor"

    override fun toString(): String {
        return "$major.$minor.$build"
    }

    /**
     * Returns the sign of the first differing part, so 2.0.0 ranks above 1.9.9 even though its
     * later parts are lower.
     */
    override fun compareTo(other: Version): Int = when {
        major > other.major -> 1
        major < other.major -> -1
        minor > other.minor -> 1
        minor < other.minor -> -1
        build > other.build -> 1
        build < other.build -> -1
        else -> 0
    }

    companion object {

        const val ParsingErrorFormatting: String = "Could not parse %s version to Int"

        fun strictParseVersion(versionName: String?): Version {

            if (versionName == null) {
                throw NullPointerException("Version String can not be null")
            }

            // "1 . 2-3" becomes "1.2.3"; a whitespace-only input becomes empty and is rejected
            // below.
            val cleanedFormat: String = cleanVersionStringFormat(versionName)

            if (cleanedFormat.isEmpty()) {
                throw MalformedInputException(0)
            }

            val versionParts: List<String> = formatInput(cleanedFormat.split("."))

            // Any parse failure, including overflow past Int range, is rethrown as
            // NumberFormatException naming the failing part, e.g. "1.x.0" reports minor.
            return Version(major = versionParts[0].let {
                try {
                    Integer.parseInt(it)
                } catch (e: Exception) {
                    throw NumberFormatException(String.format(ParsingErrorFormatting, "major"))
                }
            }, minor = versionParts[1].let {
                try {
                    Integer.parseInt(it)
                } catch (e: Exception) {
                    throw NumberFormatException(String.format(ParsingErrorFormatting, "minor"))
                }
            }, build = versionParts[2].let {
                try {
                    Integer.parseInt(it)
                } catch (e: Exception) {
                    throw NumberFormatException(String.format(ParsingErrorFormatting, "build"))
                }
            })
        }

        /**
         * Lenient variant: a bad part becomes 0, e.g. "2.beta" gives 2.0.0 and "" gives 0.0.0.
         */
        fun parseVersion(versionName: String?): Version {

            if (versionName == null) {
                return Version(0, 0, 0)
            }

            val versionParts: List<String> = formatInput(cleanVersionStringFormat(versionName).split("."))

            return Version(major = try {
                    Integer.parseInt(versionParts[0])
                } catch (e: Exception) {
                    0
                }, minor = try {
                    Integer.parseInt(versionParts[1])
                } catch (e: Exception) {
                    0
                }, build = try {
                    Integer.parseInt(versionParts[2])
                } catch (e: Exception) {
                    0
                })
        }

        private fun cleanVersionStringFormat(versionName: String): String = versionName
            .replace("-", ".")
            .replace("\\s".toRegex(), "")

        private fun formatInput(versionNameSplit: List<String>): List<String> {

            val versionWithZeros: MutableList<String> = mutableListOf("0", "0", "0")

            return when {
                versionNameSplit.size < 3 -> {
                    when {
                        versionNameSplit.size == 2 -> {
                            versionWithZeros[0] = versionNameSplit[0]
                            versionWithZeros[1] = versionNameSplit[1]
                            versionWithZeros
                        }
                        versionNameSplit.size == 1 -> {
                            versionWithZeros[0] = versionNameSplit[0]
                            versionWithZeros
                        }
                        else -> {
                            throw MalformedInputException(0)
                        }
                    }
                }
                else -> versionNameSplit
            }
        }
    }
}
