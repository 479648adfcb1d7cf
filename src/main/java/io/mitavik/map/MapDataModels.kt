/*
 * Helpers for checking and combining sets of MapStyleState values.
 */
package io.mitavik.map

import java.util.EnumSet

/**
 * True when the receiver holds every state in other, and also true when other is empty.
 */
internal fun EnumSet<MapStyleState>.allOf(other: EnumSet<MapStyleState>): Boolean =
    containsAll(other)

/**
 * Builds a new EnumSet and leaves the receiver unchanged, so adding a state already present yields
 * an equal set.
 */
internal infix fun EnumSet<MapStyleState>.and(other: MapStyleState): EnumSet<MapStyleState> =
    EnumSet.of(other, *this.toTypedArray())
