/*
 * Adapter that shows one row per reservation zone, with its name, distance in miles, street
 * address, US-dollar price, entrance thumbnail and up to seven amenity icons. The adapter holds
 * the zone list, and onBindViewHolder hands each zone to its view holder's bind method. Because
 * RecyclerView reuses rows, bind first puts every amenity icon back to the visibility it had in
 * the layout, then turns on only the icons for this zone. A tap on a row is passed to the listener
 * along with the row's current position.
 */
package com.mitavik.android.features.planned.reservation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.databinding.ItemReservationLotBinding
import com.squareup.picasso.Picasso
import io.mitavik.api.reservation.wire.reservation.ReservationZone
import io.mitavik.api.shared.models.ZoneServices
import io.mitavik.api.utils.ReservationZoneByDistanceComparator
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import net.cytenix.milwaukeev2.R

/**
 * The listener given here goes into every view holder this adapter creates.
 */
class ReservationDetailRecyclerViewAdapter(
    var reservationDetailListener: ReservationDetailListener
) : RecyclerView.Adapter<ReservationDetailRecyclerViewAdapter.ItemReservationViewHolder>() {

    /**
     * Assigning a new list does not redraw any rows by itself, because getItemCount and
     * onBindViewHolder read this list only when RecyclerView asks for them.
     */
    var reservationZones: List<ReservationZone> = mutableListOf()
    var sorter = ReservationZoneByDistanceComparator()

    override fun getItemCount(): Int {
        return reservationZones.size
    }

    class ItemReservationViewHolder(
        var binding: ItemReservationLotBinding,
        var reservationDetailListener: ReservationDetailListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Keep this list in the same order as amenityDefaultVisibility, because the two are
         * matched by index.
         */
        private val amenityViews: List<View> = listOf(
            binding.amenityCoveredParking, binding.amenityHandicapAccessible, binding.amenityInAndOut,
            binding.amenityMotorcycleParking, binding.amenityPaved, binding.amenitySecurity,
            binding.amenityTailgate, binding.amenityOversizedVehicle, binding.amenityValet,
            binding.amenityAirportShuttle, binding.amenitySelfParking, binding.amenityMobileAccepted
        )
        /**
         * Read once when the holder is built, before any bind has run, so it holds the
         * visibilities from the inflated layout.
         */
        private val amenityDefaultVisibility = amenityViews.map { it.visibility }

        fun bind(reservationZone: ReservationZone) {

            // A reused holder would otherwise still show icons from the zone it showed before,
            // because showZoneServiceImages only ever makes icons visible.
            amenityViews.forEachIndexed { i, view -> view.visibility = amenityDefaultVisibility[i] }
            reservationZone.zoneServices?.let {
                setZoneServices(it)
            }

            reservationZone.locationName?.let {
                binding.lotName.text = reservationZone.locationName
            }

            // "#.00" always gives two decimals but no leading zero, so 3.456 gives "3.46" and 0.5
            // gives ".50".
            val df = DecimalFormat("#.00")
            val distance = java.lang.Double.valueOf(reservationZone.distanceMiles)
            // The formatted number is the argument to the label_reservation_miles string resource.
            val distanceFormat = binding.root.resources.getString(
                R.string.label_reservation_miles,
                df.format(distance)
            )
            binding.lotDistance.text = distanceFormat

            // If zoneInfo is null, the address, price and thumbnail are left as they are.
            reservationZone.zoneInfo?.let { zoneInfo ->
                if (zoneInfo.street != null) {
                    binding.lotAddress.text = zoneInfo.street
                    binding.lotAddress.visibility = View.VISIBLE
                } else {
                    binding.lotAddress.visibility = View.GONE
                }
                var price = ""
                val quote = zoneInfo.lotQuote
                if (quote?.totalCost != null && quote.totalCost.isNotEmpty()) {
                    price =
                        NumberFormat.getCurrencyInstance(Locale.US).format(quote.totalCost.toDouble())
                }
                binding.lotPrice.text = price
                // The grey_p placeholder shows until the image loads into the thumbnail.
                Picasso.get().load(zoneInfo.zoneEntranceImageUrl)
                    .placeholder(R.drawable.grey_p)
                    .into(binding.lotThumbnail)
            }

            // The click listener is set again on every bind so that it holds this zone.
            // adapterPosition is read when the tap happens, not when the row is bound.
            itemView.setOnClickListener {
                reservationDetailListener.onClick(
                    reservationZone,
                    adapterPosition,
                )
            }
        }

        // Shows amenity icons for at most the first seven services.
        private fun setZoneServices(zoneServices: List<ZoneServices>) {
            // Only the first seven entries are used: with nine services, indices 0 to 6 are
            // checked. An entry with a null code shows no icon but still counts toward the seven.
            if (zoneServices.isNotEmpty()) {
                if (zoneServices.size > 7) {
                    for (i in 0..6) {
                        zoneServices[i].code?.let { showZoneServiceImages(it) }
                    }
                } else if (zoneServices.size in 1..7) {
                    zoneServices.forEach { zoneServices ->
                        zoneServices.code?.let { showZoneServiceImages(it) }
                    }
                }
            }
        }

        /**
         * Each code makes one icon visible. DISABLED and HANDICAP_ACCESSIBLE share the same icon,
         * and any other code shows nothing.
         */
        private fun showZoneServiceImages(zoneServicesCode: ZoneServices.ZoneServicesCode) {
            when (zoneServicesCode) {
                ZoneServices.ZoneServicesCode.COVERED -> {
                    binding.amenityCoveredParking.visibility = View.VISIBLE
                }
                ZoneServices.ZoneServicesCode.HANDICAP_ACCESSIBLE -> {
                    binding.amenityHandicapAccessible.visibility = View.VISIBLE
                }

                ZoneServices.ZoneServicesCode.DISABLED -> {
                    binding.amenityHandicapAccessible.visibility = View.VISIBLE
                }

                ZoneServices.ZoneServicesCode.INOUT -> {
                    binding.amenityInAndOut.visibility = View.VISIBLE
                }

                ZoneServices.ZoneServicesCode.MOTOR -> {
                    binding.amenityMotorcycleParking.visibility = View.VISIBLE
                }

                ZoneServices.ZoneServicesCode.PAVED -> {
                    binding.amenityPaved.visibility = View.VISIBLE
                }

                ZoneServices.ZoneServicesCode.SECURE -> {
                    binding.amenitySecurity.visibility = View.VISIBLE
                }

                ZoneServices.ZoneServicesCode.TAILGATE_ALLOWED -> {
                    binding.amenityTailgate.visibility = View.VISIBLE
                }

                ZoneServices.ZoneServicesCode.OVERSIZED_VEHICLES -> {
                    binding.amenityOversizedVehicle.visibility = View.VISIBLE
                }

                ZoneServices.ZoneServicesCode.VALET -> {
                    binding.amenityValet.visibility = View.VISIBLE
                }

                ZoneServices.ZoneServicesCode.AIRPORT_SHUTTLE -> {
                    binding.amenityAirportShuttle.visibility = View.VISIBLE
                }

                ZoneServices.ZoneServicesCode.SELF_PARK -> {
                    binding.amenitySelfParking.visibility = View.VISIBLE
                }

                ZoneServices.ZoneServicesCode.MOBILE_ACCEPTED -> {
                    binding.amenityMobileAccepted.visibility = View.VISIBLE
                }

                else -> {
                }
            }
        }
    }

    /**
     * This is called with the tapped zone and the position of its row.
     */
    interface ReservationDetailListener {
        fun onClick(reservationZone: ReservationZone, position: Int)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself, while the parent is
     * still used to apply the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemReservationViewHolder {
        val binding =
            ItemReservationLotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemReservationViewHolder(binding, reservationDetailListener)
    }

    override fun onBindViewHolder(holder: ItemReservationViewHolder, position: Int) {
        holder.bind(reservationZones[position])
    }
}
