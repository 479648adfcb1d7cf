package io.mitavik.ondemand

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

/**
 * Moves between the screens of the on-demand flow. The router only decides where the flow starts,
 * so it is taken off the back stack when it hands over.
 */
object OnDemandNavigation {

    fun navigate(fragment: Fragment, destination: OnDemandScreen, onDemandScreen: OnDemandScreen) {
        val navOptions = if (onDemandScreen == OnDemandScreen.Router) {
            NavOptions.Builder().setPopUpTo(OnDemandIds.onDemandRouterFragment, true).build()
        } else {
            null
        }
        fragment.findNavController().navigate(destination.destinationId(), null, navOptions)
    }

    private fun OnDemandScreen.destinationId() = when (this) {
        OnDemandScreen.Router -> OnDemandIds.onDemandRouterFragment
        OnDemandScreen.SpaceNumber -> OnDemandIds.spaceCreationFragment
        OnDemandScreen.GuestPass -> OnDemandIds.guestPassCodeFragment
        OnDemandScreen.Creation -> OnDemandIds.onDemandCreationFragment
    }
}
