/*
 * Lets the user pick a parking zone in three ways: typing a signage code, tapping a favorite or
 * recent zone in a list, or scanning a QR code. onViewCreated builds the current location from the
 * navigation arguments, creates the list adapter, and fills its favorite and recent lists
 * asynchronously through parkViewModel. It then wires up the recycler and the search bar. A
 * submitted query goes to getZoneBySignageCode. If it returns one zone, that zone is opened. If it
 * returns several, the nearest one within ten miles is opened, or else a picker dialog is shown.
 * If it returns none, a not-found message appears. The binding is tied to the view lifecycle, and
 * the callbacks read currentLatLng and searchItemsAdapter, so both must be assigned in
 * onViewCreated before any result arrives.
 */
package net.cytenix.parkmobilev2

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitavik.android.client.activity.NewScanner
import com.mitavik.android.client.activity.Scanner
import com.mitavik.android.client.api.FavoriteZone
import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.android.client.api.repo.ParkingSessionRepo
import com.mitavik.android.client.databinding.FragmentSearchBinding
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.fragment.gated.GatedParkingFragmentDirections
import com.mitavik.android.client.interfaces.MultipleZoneCallback
import com.mitavik.android.client.recyclerItems.searchItems.SearchItemsAdapter
import com.mitavik.android.client.recyclerItems.searchItems.SearchZoneItem
import com.mitavik.android.client.recyclerItems.searchItems.holder.SearchItemsHolder
import com.mitavik.android.client.views.ParkSearchBar
import com.mitavik.ondemand.api.ParkingSessionResponse
import io.mitavik.analytics.AnalyticsUtil
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.ui.extensions.focusAndShowKeyboard
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.extensions.safelyPopBackStack
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.extensions.viewLifecycle
import net.cytenix.milwaukeev2.R

/**
 * Implements OnEntryClickListener so that rows of SearchItemsAdapter report a tapped zone back
 * through onClick.
 */
class SearchFragment : AppBaseFragment(), SearchItemsHolder.OnEntryClickListener {

    //region Properties
    private var binding by viewLifecycle<FragmentSearchBinding>()
    private val searchFragmentArgs: SearchFragmentArgs by navArgs()
    /**
     * Set once in onViewCreated and read by the distance comparison on search results; a latitude
     * or longitude of 0.0 is treated as no usable position.
     */
    lateinit var currentLatLng: Location
    /**
     * Assigned inside context?.let in onViewCreated; it must exist before the recycler attaches it
     * and before the favorite and recent callbacks write to it.
     */
    lateinit var searchItemsAdapter: SearchItemsAdapter
    //endregion

    //region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent; the viewLifecycle delegate holds the binding only while the
        // view exists.
        binding = FragmentSearchBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focuses the search field and opens the keyboard, so typing can start as soon as the
        // screen appears.
        binding.parkSearchBar.searchView.focusAndShowKeyboard()

        binding.parkSearchBar.searchView.isFocusable = true
        binding.parkSearchBar.searchView.isFocusableInTouchMode = true
        binding.parkSearchBar.searchView.setIconifiedByDefault(true)

        // Location passed in through the navigation arguments
        currentLatLng = Location("").apply {
            // Only the two coordinates are set; distanceTo later uses just these values.
            latitude = searchFragmentArgs.latitude.toDouble()
            longitude = searchFragmentArgs.longitude.toDouble()
        }

        context?.let {
            // The fragment passes itself as the click listener, so row taps arrive in onClick.
            searchItemsAdapter = SearchItemsAdapter(this, it)
        }
        // Favorites are kept only if they have a zone with a signage code that is not a
        // reservation, then sorted by description; for example "Work" and "Home" are shown as
        // Home, then Work. An empty result leaves the adapter's favorites unchanged.
        parkViewModel.getFavoriteZones(object : MitaVikRepo.Companion.FavoriteZonesCallback {
            override fun onSuccess(favorites: List<FavoriteZone>) {
                if (favorites.isNotEmpty()) {
                    val list =
                        favorites.filter { it.zone != null && it.zone?.signageCode != null && !it.zone!!.isReservation }
                            .sortedBy { it.description }
                            .map { SearchZoneItem(it.zone, it.description) }
                    searchItemsAdapter.favoriteZones = list
                }
            }

            // A failed favorites request is ignored, so the list keeps whatever it held before.
            override fun onError(errorMessage: String) {
            }
        })

        // Each past-session action whose zone is present and not a reservation becomes a recent
        // item; a null response or empty actions leaves recentZones unchanged.
        parkViewModel.getPastSessions(1, 3, object : ParkingSessionRepo.ParkingSessionListener {
            override fun onSuccess(parkingSessionResponse: ParkingSessionResponse?) {
                if (parkingSessionResponse?.actions?.isNotEmpty() == true) {
                    val list =
                        parkingSessionResponse.actions.filter { it.zone != null && !it.zone!!.isReservation }
                            .map { SearchZoneItem(it.zone!!) }
                    searchItemsAdapter.recentZones = list
                }
            }

            override fun onError(errorMessage: String) {
            }
        })

        binding.searchRecycler.addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL
            )
        )

        // The vertical LinearLayoutManager matches the vertical orientation of the divider added
        // above.
        binding.searchRecycler.layoutManager = LinearLayoutManager(context)
        binding.searchRecycler.adapter = searchItemsAdapter

        binding.parkSearchBar.interactiveMode()
        bindSearch()

        // Routes the search bar's back, QR and filter buttons; the filter button has no action
        // here.
        binding.parkSearchBar.setListener(object : ParkSearchBar.ProgressBarClick {
            override fun backButtonClick() {
                // The keyboard is hidden before the back stack is popped.
                hideKeyboard(activity)
                findNavController().safelyPopBackStack()
            }

            override fun qrCodeClick() {
                // The permission request runs first; the permission check below then navigates
                // only if the camera is already allowed.
                promptForCameraPermission()
                context?.let { c ->
                    AnalyticsUtil.logFirebase(context = c, event = "Park_Tab_Qr_Code")

                    val useCameraAnalyzerLib =
                            ConfigBehavior.isFeatureEnabled(FeatureFlag.USE_CAMERA_ANALYZER_LIB)

                    // The feature flag chooses between NewScanner and Scanner, and both branches
                    // also require camera permission; when permission is missing, neither branch
                    // matches and nothing happens here.
                    when {
                        (ActivityCompat.checkSelfPermission(c, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && useCameraAnalyzerLib) -> {
                            findNavController().safelyNavigate(GatedParkingFragmentDirections.actionGlobalNewScanner(NewScanner.SCANNER_ZONE))
                        }

                        (ActivityCompat.checkSelfPermission(
                            c,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                                && !useCameraAnalyzerLib) -> {
                            findNavController().safelyNavigate(GatedParkingFragmentDirections.actionGlobalScanner(Scanner.SCANNER_ZONE))
                        }
                    }
                }
            }

            override fun filterButtonClick() {
            }
        })
    }

    //endregion

    private fun promptForCameraPermission() {
        // The listener runs once the base class reports that permission was granted; it repeats
        // the same flag-based choice between the two scanners.
        requestCameraPermissionAndDo(object : BaseFragment.OnPermissionGrantedListener {
            override fun onPermissionGranted() {
                context?.let { c ->
                    AnalyticsUtil.logFirebase(context = c, event = "Park_Tab_Qr_Code")

                    val useCameraAnalyzerLib =
                            ConfigBehavior.isFeatureEnabled(FeatureFlag.USE_CAMERA_ANALYZER_LIB)

                    when {
                        (ActivityCompat.checkSelfPermission(c, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && useCameraAnalyzerLib) -> {
                            findNavController().safelyNavigate(GatedParkingFragmentDirections.actionGlobalNewScanner(NewScanner.SCANNER_ZONE))
                        }

                        (ActivityCompat.checkSelfPermission(
                            c,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                                && !useCameraAnalyzerLib) -> {
                            findNavController().safelyNavigate(GatedParkingFragmentDirections.actionGlobalScanner(Scanner.SCANNER_ZONE))
                        }
                    }
                }

            }
        })
    }

    // region Search
    private fun bindSearch() {
        binding.parkSearchBar.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Clears a not-found message left by an earlier query before the new lookup
                // starts.
                binding.searchNoParkingFound.visibility = View.GONE
                showLoading()
                parkViewModel.getZoneBySignageCode(query, object : MultipleZoneCallback {
                    override fun onMultipleZoneSuccess(zonelist: ArrayList<Zone>) {
                        // The result can arrive after the fragment is detached; returning early
                        // keeps the callback from touching the binding or the navigation.
                        if (!isAdded) {
                            return
                        }

                        dismissLoading()

                        if (zonelist.size > 1) {
                            // A coordinate of exactly 0.0 counts as no location, and in that case
                            // all matches go straight to the picker.
                            val validLatitudeAndLongitude =
                                currentLatLng.latitude != 0.0 && currentLatLng.longitude != 0.0
                            if (validLatitudeAndLongitude) {
                                // The starting value is 1e10 meters, which is far larger than any
                                // distance on Earth, so the first zone with coordinates always
                                // replaces it.
                                var shortestDistance = 10000000000f
                                // If no zone has usable GPS points, shortestDistance stays at
                                // 1e10, which is about 6.2 million miles, so the picker is shown
                                // instead.
                                var shortestZone: Zone = zonelist[0]
                                for (zone in zonelist) {
                                    // Only each zone's first GPS point is measured.
                                    if (zone.gpsPoints.size > 0) {
                                        val latitude = zone.gpsPoints[0].latitude
                                        val longitude = zone.gpsPoints[0].longitude

                                        if (latitude != null && longitude != null) {
                                            val zoneLocation = Location("").apply {
                                                this.latitude = latitude.toDouble()
                                                this.longitude = longitude.toDouble()
                                            }

                                            // Location.distanceTo returns meters.
                                            val distance = currentLatLng.distanceTo(zoneLocation)

                                            if (distance < shortestDistance) {
                                                shortestDistance = distance
                                                shortestZone = zone
                                            }
                                        }
                                    }
                                }

                                // Meters to miles; open the nearest zone if it is within 10 miles
                                if (shortestDistance * 0.000621371 < 10) {
                                    // For example, 12,000 m × 0.000621371 is about 7.46 miles,
                                    // which is under 10, so the nearest zone opens; 20,000 m is
                                    // about 12.4 miles, so the picker is shown.
                                    safelyOpenZone(
                                        possibleZone = shortestZone,
                                        query = query,
                                        source = "Search"
                                    )
                                } else {
                                    handleChoosingBetweenMultipleZones(zonelist)
                                }
                            } else {
                                handleChoosingBetweenMultipleZones(zonelist)
                            }
                        } else if (zonelist.isEmpty()) {
                            // No zone matched the signage code.
                            binding.searchNoParkingFound.visibility = View.VISIBLE
                        } else {
                            // Exactly one match, so it opens directly without any distance check.
                            val zone = zonelist.firstOrNull()
                            safelyOpenZone(
                                possibleZone = zone,
                                query = query,
                                source = "Search"
                            )
                        }
                    }

                    override fun onMultipleZoneError(errorMessage: String) {
                        if (!isAdded) {
                            return
                        }

                        dismissLoading()

                        // A failed lookup shows the same message as an empty result.
                        binding.searchNoParkingFound.visibility = View.VISIBLE
                    }
                })
                // Returning false lets the SearchView also run its default submit handling.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the field hides a stale not-found message; other edits leave it as it
                // is.
                if (newText.isEmpty()) {
                    binding.searchNoParkingFound.visibility = View.GONE
                }
                return false
            }
        })
    }

    /**
     * Called when a query is submitted; each lookup callback hides the bar again.
     */
    internal fun showLoading() {
        binding.searchProgressBar.visibility = View.VISIBLE
    }

    internal fun dismissLoading() {
        binding.searchProgressBar.visibility = View.GONE
    }
    // endregion

    internal fun handleChoosingBetweenMultipleZones(zonelist: ArrayList<Zone>) {
        // Sorts the caller's list in place by locationName, so every zone needs a non-null name.
        // Because the dialog names are mapped after this sort, tapped index which points to the
        // same zone in zonelist.
        zonelist.sortWith(Comparator { s1, s2 -> s1.locationName!!.compareTo(s2.locationName!!) })
        val items = zonelist.map { it.locationName!! }.toTypedArray()
        context?.let {
            val alertBuilder = AlertDialog.Builder(it).also {
                // The tapped row's index, as text, is passed as the query.
                it.setTitle(R.string.search_select_zone).setItems(
                    items
                ) { _, which ->
                    safelyOpenZone(
                        possibleZone = zonelist[which],
                        query = which.toString(),
                        source = "Search"
                    )
                }
            }
            // Shown only while a context is available; otherwise no dialog appears and nothing is
            // opened.
            alertBuilder.create().show()
        }
    }

    override fun onClick(zone: Zone) {
        // Adapter taps bypass the signage lookup and pass the fixed query "Recycler Selection".
        safelyOpenZone(possibleZone = zone, query = "Recycler Selection", source = "Search")
    }

}
