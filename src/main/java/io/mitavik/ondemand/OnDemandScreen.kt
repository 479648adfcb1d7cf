package io.mitavik.ondemand

/**
 * The screens of the on-demand flow, as the router and the screens name their destinations.
 */
enum class OnDemandScreen {
    Router,
    SpaceNumber,
    GuestPass,
    Creation,
}
