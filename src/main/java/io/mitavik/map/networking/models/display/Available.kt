/*
 * Occupancy count and open or closed status shared by display models.
 */
package io.mitavik.map.networking.models.display

public interface Available {
    public val occupancy: Int
    public val status: Allowance
}
