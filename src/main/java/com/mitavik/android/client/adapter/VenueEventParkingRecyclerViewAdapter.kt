/*
 * Shows the parking lots of one venue event as RecyclerView rows, each with name, distance,
 * address, price, thumbnail and amenity icons. The adapter keeps the event, the lot list and a
 * click listener. onCreateViewHolder inflates a row and gives each holder the same event, and
 * onBindViewHolder passes the lot at that position and the listener to ViewHolder.bind. Because
 * holders are reused, bind hides every amenity icon first and resets the address, price and
 * thumbnail whenever this lot has no value for them. Tapping a row reports the event and that
 * row's lot to the listener.
 */
package com.mitavik.android.client.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import coil.imageLoader
import coil.request.ImageRequest
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ItemVenueEventLotBinding
import io.mitavik.api.shared.models.VenueEvent
import io.mitavik.api.shared.models.VenueEventLot
import io.mitavik.api.shared.models.ZoneServices
import io.mitavik.api.shared.models.ZoneServices.ZoneServicesCode
import java.text.NumberFormat
import java.util.Locale

/**
 * getItemCount and onBindViewHolder both read venueEventLots directly, so any change to the list
 * has to be followed by one of the adapter's notify calls before RecyclerView sees it.
 */
class VenueEventParkingRecyclerViewAdapter(
    private val venueEvent: VenueEvent,
    private val venueEventLots: ArrayList<VenueEventLot>,
    private val venueEventParkingDetailListener: VenueEventParkingDetailListener
) : RecyclerView.Adapter<VenueEventParkingRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself. The binding is then built over that inflated root.
        val binding = ItemVenueEventLotBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_venue_event_lot, parent, false)
        )
        // Every holder gets the same venueEvent, and the click listener reports it alongside the
        // row's lot.
        return ViewHolder(binding, venueEvent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = venueEventLots[position]
        holder.bind(item, venueEventParkingDetailListener)
    }

    override fun getItemCount(): Int {
        return venueEventLots.size
    }

    class ViewHolder(var binding: ItemVenueEventLotBinding, val venueEvent: VenueEvent) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills one row from a lot. The amenity icons are hidden first and then shown again for
         * this lot's services, so icons left over from the holder's previous lot are cleared.
         * Setting the click listener last replaces any earlier one, so a tap always reports the
         * lot bound most recently.
         */
        fun bind(
            venueEventLot: VenueEventLot,
            venueEventParkingDetailListener: VenueEventParkingDetailListener
        ) {
            // Services
            hideZoneServiceImages()
            // The cast needs services to be an ArrayList at run time, because setZoneServices
            // takes only that type.
            if (venueEventLot.services != null) {
                setZoneServices(venueEventLot.services as ArrayList<ZoneServices>)
            }

            if (venueEventLot.name != null) {
                binding.lotName.text = venueEventLot.name
            }

            // The distance is turned into a string and cut to its first four characters when it is
            // longer. For example, 0.8765432 becomes "0.87", while 12.5 stays "12.5". The result
            // is then placed into the miles label.
            if (venueEventLot.distanceMiles != null) {
                val distance: String =
                    if (!TextUtils.isEmpty(venueEventLot.distanceMiles.toString())
                        && venueEventLot.distanceMiles.toString().length > 4
                    ) {
                        binding.lotDistance.resources.getString(
                            R.string.label_reservation_miles,
                            venueEventLot.distanceMiles.toString().substring(0, 4)
                        )
                    } else {
                        binding.lotDistance.resources.getString(
                            R.string.label_reservation_miles,
                            venueEventLot.distanceMiles.toString()
                        )
                    }
                binding.lotDistance.text = distance
            }

            // The address, price and thumbnail are set only when the lot has a non-null first
            // product. Otherwise the address is hidden, the price cleared and the thumbnail reset.
            if (venueEventLot.products != null && venueEventLot.products.size > 0 && venueEventLot.products[0] != null) {
                venueEventLot.address?.let {
                    if (it.street1 != null) {
                        binding.lotAddress.text = venueEventLot.address.street1
                        binding.lotAddress.visibility = View.VISIBLE
                    } else {
                        binding.lotAddress.visibility = View.GONE
                    }
                } ?: run {
                    binding.lotAddress.visibility = View.GONE
                }

                var cost = ""
                venueEventLot.products[0]?.quote?.totalCost?.let {
                    if (it.isNotEmpty()) {
                        val priceAmount = venueEventLot.products[0].quote.totalCost.toDouble()
                        cost = NumberFormat.getCurrencyInstance(Locale.US).format(priceAmount)
                    }
                }
                binding.lotPrice.text = cost

                // Only the first custom image is used. Coil loads it in the background into the
                // thumbnail, and a new request on the same ImageView replaces any request still
                // pending for that view.
                if (venueEventLot.customImages.size > 0) {
                    val imageUrl = venueEventLot.customImages[0].s3Url
                    val imageLoader = binding.lotThumbnail.context.imageLoader
                    imageLoader.enqueue(
                        ImageRequest.Builder(binding.lotThumbnail.context)
                            .data(imageUrl)
                            .target(binding.lotThumbnail)
                            .build()
                    )
                } else {
                    clearThumbnail()
                }
            } else {
                binding.lotAddress.visibility = View.GONE
                binding.lotPrice.text = ""
                clearThumbnail()
            }
            // The listener closes over this bind call's lot. Rebinding the holder therefore
            // changes which lot a tap reports.
            binding.root.setOnClickListener {
                venueEventParkingDetailListener.onClick(
                    venueEvent,
                    venueEventLot
                )
            }
        }

        /**
         * Shows at most the first seven services. For a list of 9, only indices 0 to 6 are
         * checked. A list of 1 to 7 is checked in full, and entries with a null code are skipped.
         * An empty list shows nothing.
         */
        private fun setZoneServices(zoneServices: ArrayList<ZoneServices>) {
            if (zoneServices.isNotEmpty()) {
                if (zoneServices.size > 7) {
                    for (i in 0..6) {
                        if (zoneServices[i].code != null) {
                            val zoneServicesCode = zoneServices[i].code
                            showZoneServiceImages(zoneServicesCode)
                        }
                    }
                } else if (zoneServices.size in 1..7) {
                    for (zoneServicesTemp in zoneServices) {
                        if (zoneServicesTemp.code != null) {
                            val zoneServicesCode = zoneServicesTemp.code
                            showZoneServiceImages(zoneServicesCode)
                        }
                    }
                }
            }
        }

        private fun clearThumbnail() {
            // Cancels a pending load of the previous lot's image and puts back the layout's
            // placeholder.
            binding.lotThumbnail.dispose()
            binding.lotThumbnail.setImageResource(R.drawable.grey_p)
        }

        /**
         * Hides all twelve amenity icons. bind calls this before setZoneServices so that only the
         * current lot's services end up visible.
         */
        private fun hideZoneServiceImages() {
            binding.amenityCoveredParking.visibility = View.GONE
            binding.amenityHandicapAccessible.visibility = View.GONE
            binding.amenityInAndOut.visibility = View.GONE
            binding.amenityMotorcycleParking.visibility = View.GONE
            binding.amenityPaved.visibility = View.GONE
            binding.amenitySecurity.visibility = View.GONE
            binding.amenityTailgate.visibility = View.GONE
            binding.amenityOversizedVehicle.visibility = View.GONE
            binding.amenityValet.visibility = View.GONE
            binding.amenityAirportShuttle.visibility = View.GONE
            binding.amenitySelfParking.visibility = View.GONE
            binding.amenityMobileAccepted.visibility = View.GONE
        }

        /**
         * Maps a service code to its icon. HANDICAP_ACCESSIBLE and DISABLED both show the same
         * handicap icon. A null code or any code not listed here shows nothing.
         */
        private fun showZoneServiceImages(zoneServicesCode: ZoneServicesCode?) {
            when (zoneServicesCode) {
                ZoneServicesCode.COVERED -> binding.amenityCoveredParking.visibility = View.VISIBLE
                ZoneServicesCode.HANDICAP_ACCESSIBLE -> binding.amenityHandicapAccessible.visibility =
                    View.VISIBLE
                ZoneServicesCode.DISABLED -> binding.amenityHandicapAccessible.visibility =
                    View.VISIBLE
                ZoneServicesCode.INOUT -> binding.amenityInAndOut.visibility = View.VISIBLE
                ZoneServicesCode.MOTOR -> binding.amenityMotorcycleParking.visibility = View.VISIBLE
                ZoneServicesCode.PAVED -> binding.amenityPaved.visibility = View.VISIBLE
                ZoneServicesCode.SECURE -> binding.amenitySecurity.visibility = View.VISIBLE
                ZoneServicesCode.TAILGATE_ALLOWED -> binding.amenityTailgate.visibility =
                    View.VISIBLE
                ZoneServicesCode.OVERSIZED_VEHICLES -> binding.amenityOversizedVehicle.visibility =
                    View.VISIBLE
                ZoneServicesCode.VALET -> binding.amenityValet.visibility = View.VISIBLE
                ZoneServicesCode.AIRPORT_SHUTTLE -> binding.amenityAirportShuttle.visibility =
                    View.VISIBLE
                ZoneServicesCode.SELF_PARK -> binding.amenitySelfParking.visibility = View.VISIBLE
                ZoneServicesCode.MOBILE_ACCEPTED -> binding.amenityMobileAccepted.visibility =
                    View.VISIBLE
                else -> {
                }
            }
        }
    }

    /**
     * The host implements this to react to a row tap. It receives the adapter's event together
     * with the tapped lot.
     */
    interface VenueEventParkingDetailListener {
        fun onClick(venueEvent: VenueEvent, venueEventLot: VenueEventLot)
    }
}
