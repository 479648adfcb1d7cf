/*
 * Shows a venue's location details: a fixed map with a pin at the venue, a link to the venue's
 * site, a directions link, an HTML description and a list of FAQs. onViewCreated reads the venue
 * from parkViewModel, parses its coordinates into venueLocation and calls setupView to fill the
 * views. The MapView gets each lifecycle callback passed on to it. The pin is drawn only once both
 * map (set in onMapReady) and venueLocation exist, so onMapReady and onResume each try to draw it.
 */
package com.mitavik.android.client.fragment

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.mitavik.android.client.R
import com.mitavik.android.client.adapter.ReservationVenueFaqRecyclerViewAdapter
import com.mitavik.android.client.api.ReservationVenueDetailResponse
import com.mitavik.android.client.databinding.FragmentVenueLocationDetailsBinding
import io.mitavik.utils.extensions.viewLifecycle
import timber.log.Timber

class VenueLocationDetailFragment : AppBaseFragment(), OnMapReadyCallback {
    private val TAG = "VenueLocationDetailFrag"
    var venueLocation: LatLng? = null
    lateinit var mapView: MapView
    var map: GoogleMap? = null
    var binding: FragmentVenueLocationDetailsBinding by viewLifecycle()
    var venueLocationDetail: ReservationVenueDetailResponse? = null
    private var adapter: ReservationVenueFaqRecyclerViewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVenueLocationDetailsBinding.inflate(inflater)

        // Gets the MapView from the XML layout and creates it
        if (::mapView.isInitialized) mapView.onDestroy()
        mapView = binding.map
        // Passing savedInstanceState restores the map state written in onSaveInstanceState.
        // onCreate has to run before getMapAsync is called in onViewCreated.
        mapView.onCreate(savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Latitude and longitude arrive as strings; a value that is not a number leaves
        // venueLocation unset.
        if (parkViewModel.eventVenueDetailData != null) {
            val lat = parkViewModel.eventVenueDetailData!!.latitude?.toDoubleOrNull()
            val lng = parkViewModel.eventVenueDetailData!!.longitude?.toDoubleOrNull()
            if (lat != null && lng != null) {
                venueLocation = LatLng(lat, lng)
            }
            // The detail is stored even when the coordinates fail to parse, so setupView still
            // fills in the text and FAQs, but no pin is drawn.
            venueLocationDetail = parkViewModel.eventVenueDetailData
        }
        setupView()
        // Registers this fragment as the callback, so onMapReady is called later with the map.
        mapView.getMapAsync(this)
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        mapView.visibility = View.VISIBLE
        // If onMapReady has not run yet, map is null and nothing is drawn here; onMapReady then
        // draws the pin itself.
        venueLocation?.let {
            map?.let {
                setMapLocation(venueLocation!!)
            }
        }
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // A NullPointerException from MapView.onDestroy() is logged and ignored.
        try {
            mapView.onDestroy()
        } catch (ex: NullPointerException) {
            Timber.e(ex, TAG, "Error while attempting MapView.onDestroy(), ignoring exception")
        }
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        mapView.onResume()
        // Display the map
        venueLocation?.let {
            setMapLocation(venueLocation!!)
        }
    }

    /**
     * Stores the location and redraws the map from venueLocation.
     */
    private fun setMapLocation(mapLocation: LatLng) {
        venueLocation = mapLocation
        updateLocationDetail()
    }

    private fun updateLocationDetail() {
        // Clearing first removes any earlier marker, so repeated calls from onResume and
        // onMapReady leave a single pin.
        map?.clear()
        // MAP_ZOOM_LEVEL 18 is passed to the camera as 18.0f. venueLocation must be non-null here,
        // which both callers check.
        val update = CameraUpdateFactory.newLatLngZoom(venueLocation!!, MAP_ZOOM_LEVEL.toFloat())
        map?.moveCamera(update)
        // The cast is needed to reach .bitmap for the marker icon; it throws ClassCastException if
        // the resource does not load as a BitmapDrawable.
        val drawable = ResourcesCompat.getDrawable(
            resources,
            R.mipmap.ic_venue_pin,
            null
        ) as BitmapDrawable
        val options = MarkerOptions().position(venueLocation!!)
        options.icon(BitmapDescriptorFactory.fromBitmap(drawable.bitmap))
        map?.addMarker(options)
        map?.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        map?.getUiSettings()?.setMapToolbarEnabled(false);
        // With gestures off and the view not clickable, the map is a static picture of the venue.
        map?.getUiSettings()?.setAllGesturesEnabled(false);
        mapView.isClickable = false
    }

    fun setupView() {
        // With no detail, the method returns early: no text is set and no click listeners are
        // attached.
        venueLocationDetail ?: return
        // The site listener is attached only for a non-null URL that URLUtil accepts; otherwise
        // tapping the link does nothing.
        if (venueLocationDetail!!.url != null && URLUtil.isValidUrl(venueLocationDetail!!.url)) {
            binding.venueSiteLink.setOnClickListener {
                val uri: Uri =
                    Uri.parse(venueLocationDetail!!.url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        }
        binding.viewVenueOnMap.setOnClickListener(View.OnClickListener {
            if (venueLocationDetail!!.latitude != null && venueLocationDetail!!.latitude.isNotEmpty() && venueLocationDetail!!.longitude != null && venueLocationDetail!!.longitude.isNotEmpty()) {
                val uri: Uri =
                    Uri.parse("http://maps.google.com/maps?saddr=" + venueLocationDetail!!.latitude + ", " + venueLocationDetail!!.longitude + "&daddr=" + venueLocationDetail!!.latitude + ", " + venueLocationDetail!!.longitude)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        })
        val detailedDescription: Spanned
        // On API N and above, paragraphs are separated by single line breaks; older versions use
        // legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            detailedDescription = HtmlCompat.fromHtml(
                venueLocationDetail!!.detailedDescription,
                HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
            )
        } else {
            detailedDescription = HtmlCompat.fromHtml(
                venueLocationDetail!!.detailedDescription,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
        binding.locationDetails.text = detailedDescription
        var faqsList = venueLocationDetail!!.faqs

        binding.locationFaqList.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // FAQ HTML is converted only while adapter is null, and the plain text overwrites question
        // and answer in the list items themselves. A later call reuses the adapter without
        // converting again. Null entries are skipped, and an empty list still gets an adapter.
        if (adapter == null && faqsList != null) {
            for (index in 0..faqsList.size - 1){
                if (faqsList[index] != null){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        faqsList[index]!!.question = HtmlCompat.fromHtml(faqsList[index]!!.question,HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                        faqsList[index]!!.answer = HtmlCompat.fromHtml(faqsList[index]!!.answer,HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                        }else{
                        faqsList[index]!!.question = HtmlCompat.fromHtml(faqsList[index]!!.question,HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                        faqsList[index]!!.answer = HtmlCompat.fromHtml(faqsList[index]!!.answer,HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                    }
                }
            }
            adapter = ReservationVenueFaqRecyclerViewAdapter(faqsList)
        }
        // adapter stays null only when faqs was null, in which case the list gets no adapter.
        if (adapter != null) {
            binding.locationFaqList.setHasFixedSize(true)
            binding.locationFaqList.isFocusable = false
            binding.locationFaqList.setEmptyView(binding.emptyFaqList)
            binding.locationFaqList.adapter = adapter
        }
    }

    companion object {
        /**
         * Zoom level used for the camera in updateLocationDetail.
         */
        private const val MAP_ZOOM_LEVEL = 18
    }
}
