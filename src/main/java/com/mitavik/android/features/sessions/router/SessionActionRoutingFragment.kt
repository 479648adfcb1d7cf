/*
 * Shows a splash layout while it looks up the session named in the navigation arguments through
 * RouteViewModel, then chooses a destination from the action code. Most paths first reset the back
 * stack to the parking session screen through setupRootLocation. Some then go on to a reservation
 * detail, session detail or extension confirmation screen. Before those moves, the data for the
 * next screen is written into parkViewModel.
 */
package com.mitavik.android.features.sessions.router

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.NavOptions
import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.fragment.ParkingSessionFragmentDirections
import com.mitavik.android.client.utils.MapItem
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.notifications.ParkingNotificationProvider
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.UserSharedPrefs
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import net.cytenix.milwaukeev2.R

class SessionActionRoutingFragment: AppBaseFragment() {

    val args: SessionActionRoutingFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new repository and RouteViewModel are created each time the view is created, rather
        // than being obtained from a ViewModelProvider.
        val repo = MitaVikRepo(requireContext())
        val viewModel = RouteViewModel(repo)


        val notificationProvider = ParkingNotificationProvider(requireContext(), ConfigBehavior, requireContext().UserSharedPrefs)


        Log.d("TAG", "---------------------------------------------------------")
        Log.d("TAG", "---------------------------------------------------------")
        Log.d("TAG", "---------------Notification Test-------------------------")
        Log.d("TAG", "---------------------------------------------------------")
        Log.d("TAG", "---------------------------------------------------------")
        println("Sessions: ${args.sessionId}")
        println("Duration: ${args.duration}")
        println("Action: ${args.action}")

        Log.d("TAG", "---------------------------------------------------------")
        Log.d("TAG", "---------------------------------------------------------")
        Log.d("TAG", "--------------End Notification Test----------------------")
        Log.d("TAG", "---------------------------------------------------------")
        Log.d("TAG", "---------------------------------------------------------")


        // A session id of 0 sends the user to the root screen at once, but the lookup below still
        // runs, so its collector may navigate again.
        if(args.sessionId == 0){
            setupRootLocation()
        }
        // The flow is collected in the fragment's lifecycleScope, so the lookup is cancelled if
        // the fragment is destroyed first. The session's notification is refreshed for every
        // emitted value, whether or not the lookup succeeded.
        lifecycleScope.launch {
            viewModel.getSession(args.sessionId).collect { response ->

                notificationProvider.updateNotificationForActiveSession(args.sessionId)
                if (response.hasResult){
                    val actions = response.result
                    // Action code 0 opens the session's details, 1 confirms an extension of
                    // args.duration minutes, and 2 only returns to the root screen. Any other code
                    // adds no navigation here.
                    when(args.action){
                        0 -> {
                            if (actions.zone == null) setupRootLocation()
                            // The zone type is compared ignoring case, so "Reservation" and
                            // "RESERVATION" both take the reservation branch.
                            actions.zone?.let { zone ->
                                if(zone.type.equals("reservation", true)){
                                    // The root screen is set up first, so the detail screen opens
                                    // on top of it and back returns there.
                                    setupRootLocation()
                                    // Only the first GPS point is used. If there is no point or
                                    // either coordinate is null, the user stays on the root screen.
                                    val latitude = zone.gpsPoints.firstOrNull()?.latitude
                                    val longitude = zone.gpsPoints.firstOrNull()?.longitude
                                    val details = response.result
                                    if (latitude != null && longitude != null) {
                                        // The navigation action below passes no arguments, so the
                                        // location and session details are left in
                                        // parkViewModel.mapItem instead.
                                        parkViewModel.mapItem = MapItem(latitude.toFloat(), longitude.toFloat(), details)
                                        findNavController().safelyNavigate(ParkingSessionFragmentDirections.actionParkingSessionFragmentToReservationDetailScreenFragment())
                                    }
                                } else {
                                    // Zones that are not reservations store the action in
                                    // parkViewModel and open the session detail screen with the
                                    // arguments 1 and false.
                                    parkViewModel.actionInfo = response.result
                                    setupRootLocation()
                                    findNavController().safelyNavigate(ParkingSessionFragmentDirections.actionParkingSessionFragmentToParkingSessionDetailFragment(1, false))
                                }
                            }
                        }
                        1 -> {
                            // A duration of 0 leaves nothing to extend, so the user goes to the
                            // root screen. return@collect ends only this call of the lambda, not
                            // the coroutine.
                            if(args.duration == 0){
                                setupRootLocation()
                                return@collect
                            }
                            // The extension request on parkViewModel is filled in place, and that
                            // same object is passed as the navigation argument.
                            parkViewModel.extensionRequest.durationInMinutes = args.duration
                            parkViewModel.extensionRequest.parkingSession = response.result
                            setupRootLocation()
                            findNavController().safelyNavigate(
                                SessionActionRoutingFragmentDirections.actionParkingSessionFragmentToExtendConfirmationFragment(
                                    parkViewModel.extensionRequest)
                            )
                        }
                        2 -> setupRootLocation()
                    }
                } else {
                    // A failed fetch or an unknown session id falls back to the root screen.
                    setupRootLocation()
                }
            }
        }
    }

    /**
     * Navigates to the parking session screen and pops the back stack up to and including
     * nav_graph, so this screen becomes the only entry.
     */
    fun setupRootLocation() {
        findNavController().safelyNavigate(
            NavGraphDirections.actionGlobalParkingSessionFragment(),
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build(),
        )
    }
}
