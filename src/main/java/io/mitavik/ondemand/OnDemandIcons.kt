package io.mitavik.ondemand

/**
 * The section icons of the on-demand confirmation screen.
 */
object OnDemandIcons {
    val duration = R.drawable.ic_ondemand_duration
}
