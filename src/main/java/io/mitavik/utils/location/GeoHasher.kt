/*
 * Each pass halves one range, alternating and starting from longitude, and sets bits from the high
 * end of a five-bit group.
 */
package io.mitavik.utils.location

/**
 * Geohash encoding: longitude and latitude bits interleaved, five bits a base-32 character.
 */
object GeoHasher {
    /**
     * The standard geohash alphabet: digits and lowercase letters without a, i, l and o.
     */
    private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"

    /**
     * Encodes the point as a geohash of [precision] characters.
     */
    @JvmStatic
    fun encode(latitude: Double, longitude: Double, precision: Int): String {
        var latRange = -90.0 to 90.0
        var lonRange = -180.0 to 180.0
        val hash = StringBuilder()
        var even = true
        var bit = 0
        var ch = 0
        // A precision of zero or less returns an empty string.
        while (hash.length < precision) {
            if (even) {
                val mid = (lonRange.first + lonRange.second) / 2
                // A value exactly on the midpoint goes to the upper half and sets the bit.
                if (longitude >= mid) {
                    ch = ch or (1 shl (4 - bit))
                    lonRange = mid to lonRange.second
                } else {
                    lonRange = lonRange.first to mid
                }
            } else {
                val mid = (latRange.first + latRange.second) / 2
                if (latitude >= mid) {
                    ch = ch or (1 shl (4 - bit))
                    latRange = mid to latRange.second
                } else {
                    latRange = latRange.first to mid
                }
            }
            even = !even
            if (bit < 4) {
                bit++
            } else {
                // For (0, 0): longitude 0 ≥ 0 sets 16, latitude 0 ≥ 0 sets 8, then three
                // lower-half steps leave ch = 24, which is s.
                hash.append(BASE32[ch])
                bit = 0
                ch = 0
            }
        }
        return hash.toString()
    }
}
