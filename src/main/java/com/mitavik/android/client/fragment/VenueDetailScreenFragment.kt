/*
 * Shows one venue from the venueId navigation argument. onViewCreated wires the toolbar to
 * navigation, shows the loader and requests the venue. On success it stores the result on
 * parkViewModel, binds the header and only then attaches the tab pager; on error it shows a
 * generic message and no tabs.
 */
package com.mitavik.android.client.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.tabs.TabLayoutMediator
import com.mitavik.android.client.R
import com.mitavik.android.client.api.ReservationVenueDetailResponse
import com.mitavik.android.client.databinding.FragmentVenueDetailBinding
import com.mitavik.android.client.interfaces.EventVenueDetailCallback
import io.mitavik.utils.extensions.viewLifecycle

/**
 * A venue's page: loads the venue's details into parkViewModel.eventVenueDetailData, then shows
 * them in two tabs, the venue's events (VenueEventList) and its location (VenueLocationDetailFragment).
 */
class VenueDetailScreenFragment : AppBaseFragment() {

    var binding: FragmentVenueDetailBinding by viewLifecycle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVenueDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar takes its title and up button from the nav controller.
        NavigationUI.setupWithNavController(binding.toolbar, findNavController())

        // fromBundle throws when venueId is missing from the arguments.
        val venueId = VenueDetailScreenFragmentArgs.fromBundle(requireArguments()).venueId
        binding.venueLoader.visibility = View.VISIBLE
        parkViewModel.getEventVenueDetail(venueId, object : EventVenueDetailCallback {
            override fun onSuccess(body: ReservationVenueDetailResponse?) {
                // The answer can arrive after the view is destroyed; both callbacks return early
                // then and do not touch the binding.
                getView() ?: return
                binding.venueLoader.visibility = View.GONE
                parkViewModel.eventVenueDetailData = body
                // A null body binds null for both name and street.
                binding.toolbarHeaderView.bindTo(body?.name, body?.address?.street1)
                showTabs()
            }

            override fun onError(error: String) {
                getView() ?: return
                binding.venueLoader.visibility = View.GONE
                // The error text from the server is not shown; a generic message is used instead.
                Toast.makeText(context, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun showTabs() {
        // The pager gets its adapter only after a successful load, so it stays empty while loading
        // and after an error.
        binding.viewpager.adapter = VenueAdapter(this)
        // Position 0 is the events tab, and any other position is labelled as the location tab.
        TabLayoutMediator(binding.tabs, binding.viewpager) { tab, position ->
            tab.setText(if (position == 0) R.string.venue_tab_events else R.string.venue_tab_location)
        }.attach()
    }
}
