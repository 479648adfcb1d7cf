/*
 * Shows a logged-in user's upcoming parking actions in a pull-to-refresh list, and when one is
 * tapped, loads its reservation zone and opens a detail screen. On each resume,
 * requestUpcomingSessions asks the shared ParkViewModel for sessions. Its success callback records
 * the refresh time, updates the label and passes the list to onUpcomingSessionEvent, which is also
 * an EventBus subscriber. onViewSessionDetails formats the session's local start and stop times,
 * queries zones for that window, and stores a MapItem on the view model before navigating.
 * parkViewModel must be assigned in onCreate before onResume reads it.
 */
package com.mitavik.android.client.fragment

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.R
import com.mitavik.android.client.adapter.UpcomingItemAdapter
import com.mitavik.android.client.api.repo.ParkingSessionRepo
import com.mitavik.android.client.databinding.FragmentSessionTabBinding
import com.mitavik.android.client.holders.ListUpcomingSessionHolder
import com.mitavik.android.client.interfaces.ParkingSessionListener
import com.mitavik.android.client.utils.MapItem
import com.mitavik.android.client.utils.PMUtil
import com.mitavik.ondemand.api.ParkingSessionResponse
import com.mitavik.ondemand.api.upcomingParkingActions

import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.ReservationZone
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.utils.DateFormatHelper

import java.time.format.DateTimeFormatter

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UpcomingTabFragment : BaseFragment(), ListUpcomingSessionHolder.OnUpcomingSessionListener {
  /**
   * Obtained from the activity's ViewModel store, so other fragments of the same activity share
   * it. It is assigned only when onCreate finds an attached activity.
   */
  lateinit var parkViewModel: ParkViewModel

  private lateinit var upcomingItemAdapter: UpcomingItemAdapter
  /**
   * Holds the last list delivered to onUpcomingSessionEvent and stays empty until the first
   * response arrives.
   */
  private var allUpcoming: List<ActionInfo> = emptyList()
  /**
   * Holds the tapped session so the zone callback can pass it into the MapItem.
   */
  var parkingSession: ActionInfo? = null
  private lateinit var startDateTime: String
  private lateinit var endDateTime: String

  /**
   * Assigned in onCreateView; every view update below goes through this binding.
   */
  var binding by viewLifecycle<FragmentSessionTabBinding>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentSessionTabBinding.inflate(inflater)
    return binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    activity?.let {
      parkViewModel = ViewModelProviders.of(it)
        .get(ParkViewModel::class.java)
      upcomingItemAdapter = UpcomingItemAdapter(this)
    }
  }

  override fun onResume() {
    super.onResume()
    // Logged-out users get the empty state with the list, progress bar and refresh label hidden,
    // and no request is made.
    if (parkViewModel.isLoggedIn()) {
      requestUpcomingSessions()
      binding.sessionSwipeRefreshLayout.visibility = View.VISIBLE
      binding.sessionSwipeRefreshLabel.visibility = View.VISIBLE
      binding.sessionSwipeRefreshLayout.isEnabled = true
      // A new listener is set on every resume, replacing the previous one; each swipe reruns the
      // same request.
      binding.sessionSwipeRefreshLayout.setOnRefreshListener(object :
          SwipeRefreshLayout.OnRefreshListener {
          override fun onRefresh() {
            requestUpcomingSessions()
          }
        })
    } else {
      showEmptyState()
      binding.sessionSwipeRefreshLayout.visibility = View.GONE
      binding.sessionTabProgressBar.visibility = View.GONE
      binding.sessionSwipeRefreshLabel.visibility = View.GONE
    }
  }

  private fun requestUpcomingSessions() {
    val listener: ParkingSessionListener = object : ParkingSessionListener {
      override fun onParkingSessionError(errorMessage: String) {
        // Callbacks can arrive after the fragment is detached; returning early avoids touching the
        // binding and string resources then.
        if (!isAdded) {
          return
        }
        binding.sessionSwipeRefreshLayout.isRefreshing = false
        // Only a missing connection changes the label; other errors just stop the spinner and keep
        // the previous refresh text.
        if (context != null && !PMUtil.isNetworkConnected(
            context
          )
        ) {
          binding.sessionSwipeRefreshLabel.text = getString(R.string.refresh_no_internet)
        }
      }

      override fun onParkingSessionSuccess(response: ParkingSessionResponse) {
        if (!isAdded) {
          return
        }
        binding.sessionSwipeRefreshLayout.isRefreshing = false
        // The timestamp is updated first because setRefreshText reads it on the next line.
        parkViewModel.updateLastActiveSessionRefresh()
        setRefreshText()
        // Reuses the EventBus handler; a null response or missing list becomes an empty list,
        // which shows the empty state.
        onUpcomingSessionEvent(
          ParkViewModel.UpcomingSessionEvent(
            response?.upcomingParkingActions ?: listOf()
          )
        )
      }
    }
    val errorMessage = getString(R.string.error_connection)
    parkViewModel.getActiveSessions(listener, errorMessage)
  }

  fun setRefreshText() {
    // A value of zero or less means no successful refresh yet, so the label is left unchanged. For
    // a refresh 120000 ms ago, DateUtils yields a span such as "2 minutes ago", which fills the
    // format string's placeholder.
    if (parkViewModel.lastActiveSessionRefresh > 0) {
      val refreshText = String.format(
        getString(R.string.last_refreshed_text), DateUtils.getRelativeTimeSpanString(
          parkViewModel.lastActiveSessionRefresh,
          System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS
        )
      )
      binding.sessionSwipeRefreshLabel.text = refreshText
    }
  }

  override fun onStop() {
    super.onStop()
    EventBus.getDefault()
      .unregister(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onUpcomingSessionEvent(event: ParkViewModel.UpcomingSessionEvent) {
    // INVISIBLE hides the spinner but keeps its layout space.
    binding.sessionTabProgressBar.visibility = View.INVISIBLE
    allUpcoming = event.sessions
    if (allUpcoming.isNotEmpty()) {
      upcomingItemAdapter.actions = allUpcoming
      // Checking the decoration count keeps repeated events from stacking another divider on each
      // update.
      if (binding.sessionRecycler.itemDecorationCount == 0) binding.sessionRecycler.addItemDecoration(
        DividerItemDecoration(
          activity,
          LinearLayoutManager.VERTICAL
        )
      )
      // The layout manager and adapter are reassigned on every non-empty event, not only the
      // first.
      binding.sessionRecycler.layoutManager = LinearLayoutManager(activity)
      binding.sessionRecycler.adapter = upcomingItemAdapter
      hideEmptyState()
    } else {
      showEmptyState()
    }
  }

  override fun onViewSessionDetails(parkingSession: ActionInfo) {
    binding.sessionTabProgressBar.visibility = View.VISIBLE
    this@UpcomingTabFragment.parkingSession = parkingSession
    // Sessions without an internal zone code make no zone request.
    if ((parkingSession.zone?.internalZoneCode) != null) {
      // The "hh:mm a" part uses a 12-hour clock, so a 14:05 start prints as 02:05 PM after the
      // date. Locale.US fixes the AM/PM marker text.
      val activeSimpleFormat: DateTimeFormatter = DateFormatHelper.getSimpleFormat(
        "yyyy-MM-dd hh:mm a",
        Locale.US
      )
      startDateTime = activeSimpleFormat.format(parkingSession.getStartDateLocal())
      endDateTime = activeSimpleFormat.format(parkingSession.getStopDateLocal())
      parkViewModel.getBookReservationZone(
        parkingSession.zone?.internalZoneCode!!,
        startDateTime,
        endDateTime,
        object : ParkingSessionRepo.ReservationZoneQueryCallback {
          override fun onSuccess(zones: ArrayList<ReservationZone>) {
            if (!isAdded) {
              return
            }
            binding.sessionTabProgressBar.visibility = View.INVISIBLE
            // Only the first returned zone and its first GPS point are used. An empty list hides
            // the spinner and does not navigate.
            if (zones.size > 0) {
              val zone = zones[0]
              val latitude = zone!!.getGpsPoints()[0]!!.latitude
              val longitude = zone!!.getGpsPoints()[0]!!.longitude
              // Navigation happens only when both coordinates are present. The navigation action
              // takes no arguments, so the selection reaches the next screen only through
              // parkViewModel.mapItem, which is set first.
              if (latitude != null && longitude != null) {
                parkViewModel.mapItem =
                  MapItem(
                    latitude.toFloat(),
                    longitude.toFloat(),
                    zone,
                    parkingSession!!,
                    false
                  )

                findNavController().safelyNavigate(
                  ParkingSessionFragmentDirections.actionParkingSessionFragmentToReservationDetailScreenFragment()
                )
              }
            }
          }

          override fun onError(errorMessage: String) {
            if (!isAdded) {
              return
            }
            binding.sessionTabProgressBar.visibility = View.INVISIBLE
            // The repository's error message is shown as a long toast.
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG)
              .show()
          }
        }
      )
    }
  }

  /**
   * Both texts are set on every call, so the empty-state wording is the same however this state is
   * reached.
   */
  private fun showEmptyState() {
    binding.noSessionSign.visibility = View.VISIBLE
    binding.noSessionMessage.visibility = View.VISIBLE
    binding.noSessionSign.text =
      resources.getString(R.string.parking_upcoming_session_empty_title)
    binding.noSessionMessage.text =
      resources.getString(R.string.parking_upcoming_session_empty_msg)
    binding.sessionRecycler.visibility = View.INVISIBLE
  }

  private fun hideEmptyState() {
    binding.noSessionSign.visibility = View.INVISIBLE
    binding.noSessionMessage.visibility = View.INVISIBLE
    binding.sessionRecycler.visibility = View.VISIBLE
  }
}
