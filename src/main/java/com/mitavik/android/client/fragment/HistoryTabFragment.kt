package com.mitavik.android.client.fragment

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mitavik.android.client.R
import com.mitavik.android.client.adapter.HistoryItemAdapter
import com.mitavik.android.client.databinding.FragmentSessionTabBinding
import com.mitavik.android.client.holders.ListPastSessionHolder
import com.mitavik.android.client.utils.MapItem
import com.mitavik.android.client.utils.PMUtil
import io.mitavik.analytics.AnalyticsUtil
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.viewLifecycle

/**
 * Past-session tab. It shows the paged history list, or an empty state when the list is empty or
 * the user is logged out. onPause clears the adapter, so each resume rebuilds the query and
 * observer.
 */
class HistoryTabFragment : AppBaseFragment(), ListPastSessionHolder.OnPastSessionListener {

    private var historyItemAdapter: HistoryItemAdapter? = null
    var binding by viewLifecycle<FragmentSessionTabBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentSessionTabBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        parkViewModel.invalidateDataSource() // clear data source so that it can be rebuilt
    }

    /**
     * Hides both the progress bar and the list. If the fragment has no context, both labels get
     * null text.
     */
    fun showEmptyState() {
        binding.noSessionSign.visibility = View.VISIBLE
        binding.noSessionMessage.visibility = View.VISIBLE

        val context: Context? = context
        binding.noSessionSign.text = context?.resources?.getString(R.string.parking_past_session_empty_title)
        binding.noSessionMessage.text = context?.resources?.getString(R.string.parking_past_session_empty_msg)

        binding.sessionTabProgressBar.visibility = View.INVISIBLE

        // if no sessions to display, make sure recycler view is not visible
        binding.sessionRecycler.visibility = View.INVISIBLE
    }

    private fun hideEmptyState() {
        binding.noSessionSign.visibility = View.INVISIBLE
        binding.noSessionMessage.visibility = View.INVISIBLE

        binding.sessionTabProgressBar.visibility = View.INVISIBLE

        binding.sessionRecycler.visibility = View.VISIBLE
    }


    override fun onResume() {
        super.onResume()

        // onPause nulls the adapter, so this setup runs again on every resume, not only the first.
        if (historyItemAdapter == null) { // check if we've already created our adapter
            if (parkViewModel.isLoggedIn()) {
                if (activity != null) {
                    // build the history query before creating the adapter
                    parkViewModel.buildHistory()

                    historyItemAdapter = HistoryItemAdapter(this)

                    // observe the paged history list
                    parkViewModel.historyPagedListData.observe(this, Observer { pagedList ->
                        parkViewModel.lastHistoryRefresh = System.currentTimeMillis()

                        // A null or empty page falls back to the empty state. The refresh time is
                        // stamped on every emission, including empty ones.
                        if (!pagedList.isNullOrEmpty()) {
                            showHistory(pagedList)
                        } else {
                            showEmptyState()
                        }
                        AnalyticsUtil.logFirebase(requireContext(), "History_Tab_API")

                    })

                    val swipeRefreshLayout: SwipeRefreshLayout = binding.sessionSwipeRefreshLayout
                    // The listener is picked by connectivity at resume time. Going online later
                    // does not swap it until the user pulls.
                    if (context != null && PMUtil.isNetworkConnected(context!!))
                        setRefreshListener()
                    else {
                        // offline: show the no-internet label and retry setting up the real refresh listener
                        swipeRefreshLayout.setOnRefreshListener {
                            binding.sessionSwipeRefreshLabel.text = getString(R.string.refresh_no_internet)
                            // This only installs the loading listener if the device is now online.
                            // Otherwise this offline listener stays, and the next pull repeats the
                            // message.
                            setRefreshListener()
                            // No load was started, so the spinner is stopped here.
                            swipeRefreshLayout.isRefreshing = false
                        }
                    }
                }

                binding.sessionSwipeRefreshLayout.visibility = View.VISIBLE
                binding.sessionSwipeRefreshLabel.visibility = View.VISIBLE

                // This runs whenever the user is logged in, so the divider is only added when the
                // recycler has none yet.
                if (binding.sessionRecycler.itemDecorationCount == 0)
                    binding.sessionRecycler.addItemDecoration(DividerItemDecoration(activity as Context,
                        DividerItemDecoration.VERTICAL))
                setRefreshText()

            } else {
                // Logged out: the empty state is shown, and the refresh controls and progress bar
                // are removed from layout entirely.
                showEmptyState()
                binding.sessionSwipeRefreshLayout.visibility = View.GONE
                binding.sessionTabProgressBar.visibility = View.GONE
                binding.sessionSwipeRefreshLabel.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing when offline, leaving any listener set earlier in place.
     */
    fun setRefreshListener() {
        val swipeRefreshLayout: SwipeRefreshLayout = binding.sessionSwipeRefreshLayout
        if (context != null && PMUtil.isNetworkConnected(context!!)) {
            swipeRefreshLayout.setOnRefreshListener {
                // log
                AnalyticsUtil.logFirebase(requireContext(), "History_Tab_Pull_Refresh")

                // Connectivity is checked again at pull time, because it may have dropped since
                // the listener was installed.
                if (context != null && PMUtil.isNetworkConnected(context!!)) {

                    // clear out active observers and rebuild datasource in our viewmodel
                    parkViewModel.historyPagedListData.removeObservers(this)
                    parkViewModel.rebuildHistory()

                    //get data
                    parkViewModel.historyPagedListData.observe(this, Observer { pagedList ->
                        parkViewModel.lastHistoryRefresh = System.currentTimeMillis()

                        if (!pagedList.isNullOrEmpty()) {
                            showHistory(pagedList)
                            setRefreshText()
                        } else showEmptyState()
                        // The spinner stops for both the list and the empty outcome.
                        swipeRefreshLayout.isRefreshing = false
                    })
                } else {
                    setRefreshText()
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    /**
     * A missing context counts as online. The label is left unchanged until lastHistoryRefresh is
     * set above 0.
     */
    fun setRefreshText() {
        // Set up Swipe to Refresh texts
        if (context == null || PMUtil.isNetworkConnected(context!!)) { // Device is starting up or online
            if (parkViewModel.lastHistoryRefresh > 0) { // Last updated date has been set
                val lastRefreshedTextTemplate = getString(R.string.last_refreshed_text)
                // A refresh 30 seconds ago yields a relative span like "30 seconds ago", inserted
                // into the template by String.format.
                val lastRefreshedText = String.format(lastRefreshedTextTemplate,
                    DateUtils.getRelativeTimeSpanString(parkViewModel.lastHistoryRefresh,
                        System.currentTimeMillis(),
                        DateUtils.SECOND_IN_MILLIS))

                binding.sessionSwipeRefreshLabel.text = lastRefreshedText
            }
        } else {
            binding.sessionSwipeRefreshLabel.text = getString(R.string.refresh_no_internet)
        }
    }

    fun showHistory(actions: PagedList<ActionInfo>?) {
        // The layout manager is attached only once, and the adapter whenever it changes. Later
        // emissions just submit the new list.
        if (binding.sessionRecycler.layoutManager == null) {
            // recycler layout manager not set
            binding.sessionRecycler.layoutManager = LinearLayoutManager(activity as Context)
        }

        if (binding.sessionRecycler.adapter !== historyItemAdapter) {
            // recycler adapter not set or replaced since the last resume
            binding.sessionRecycler.adapter = historyItemAdapter
        }

        historyItemAdapter?.submitList(actions)

        hideEmptyState()
    }

    override fun onPause() {
        // Clearing this forces onResume to rebuild the history query and observers, so the
        // current observers are dropped here. A set adapter means the history query was built.
        if (historyItemAdapter != null) parkViewModel.historyPagedListData.removeObservers(this)
        historyItemAdapter = null
        super.onPause()
    }

    override fun onViewSessionDetails(parkingSession: ActionInfo) {

        // Sessions without a zone are ignored.
        parkingSession.zone?.let {

            // log
            AnalyticsUtil.logFirebase(requireContext(), "History_Tab_Show_Details")

            // reservations open the reservation detail screen
            if (it.isReservation) {
                // The reservation position comes from the first GPS point. If either coordinate is
                // null, nothing happens.
                val lat = it.gpsPoints[0].latitude?.toFloat()
                val lon = it.gpsPoints[0].longitude?.toFloat()

                if (lat != null && lon != null) {

                    val mapItem = MapItem(lat, lon, parkingSession)
                    // The selected item is passed through the shared view model, not through
                    // navigation arguments.
                    parkViewModel.mapItem = mapItem

                    findNavController().safelyNavigate(
                        ParkingSessionFragmentDirections
                            .actionParkingSessionFragmentToReservationDetailScreenFragment()
                    )
                }

            } else {
                parkViewModel.actionInfo = parkingSession

                findNavController().safelyNavigate(
                    ParkingSessionFragmentDirections
                        .actionParkingSessionFragmentToParkingSessionDetailFragment(
                            1, true
                        )
                )
            }
        }
    }
}
