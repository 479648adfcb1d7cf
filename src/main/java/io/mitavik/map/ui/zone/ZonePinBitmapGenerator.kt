package io.mitavik.map.ui.zone

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.ui.IconGenerator
import io.mitavik.map.R
import io.mitavik.map.networking.models.display.Allowance
import io.mitavik.map.networking.models.display.Available
import io.mitavik.map.networking.models.display.MapZoneInfo
import io.mitavik.utils.cache.LRUImageCache

class ZonePinBitmapGenerator(
    context: Context
) {
    /**
     * One icon generator and one pin view serve every pin. Each call sets the drawable and content
     * view again before makeIcon, so calls must not overlap.
     */
    val pinIconGen: IconGenerator = IconGenerator(context)
    val pinView: ZonePinView = ZonePinView(context)

    private lateinit var onDemandPin: Drawable
    private lateinit var highDemandOnDemandPin: Drawable
    private lateinit var mediumDemandOnDemandPin: Drawable
    private lateinit var lowDemandOnDemandPin: Drawable
    private lateinit var activeZonePin: Drawable

    /**
     * When the cache returns null, that lateinit field stays unset, and the first use of that pin
     * throws UninitializedPropertyAccessException.
     */
    init {
        LRUImageCache.imageCache.loadDrawable(
            context,
            R.drawable.ondemand_pin
        )?.let {
            onDemandPin = it
        }

        LRUImageCache.imageCache.loadDrawable(
            context,
            R.drawable.high_demand_availability_zone_pin
        )?.let {
            highDemandOnDemandPin = it
        }

        LRUImageCache.imageCache.loadDrawable(
            context,
            R.drawable.med_demand_availability_zone_pin
        )?.let {
            mediumDemandOnDemandPin = it
        }

        LRUImageCache.imageCache.loadDrawable(
            context,
            R.drawable.low_demand_availability_zone_pin
        )?.let {
            lowDemandOnDemandPin = it
        }

        LRUImageCache.imageCache.loadDrawable(
            context,
            R.drawable.ondemand_active_pin
        )?.let {
            activeZonePin = it
        }

        // With no background and no padding, the bitmap is just the pin drawable under the signage
        // text.
        pinIconGen.setBackground(null)
        pinIconGen.setTextAppearance(R.style.MarkerTextAppearance)
        pinIconGen.setContentPadding(0, 0, 0, 0)
    }

    /**
     * This method generates the bitmap image not cached for a specific zone represented as a pin.
     * @param [zoneInfo] - Contains the signage to populated the pin's signage code.
     * @param [availability] - Object used to represent occupancy of the zone.
     * @return [BitmapDescriptor] - Information that is used to display the map.
     */
    fun getAvailabilityZonePinBitmapDescriptor(zoneInfo: MapZoneInfo, availability: Available?): BitmapDescriptor {
        // Without availability, the plain on-demand pin is used.
        val pin = if (availability != null) {
            selectPinBasedOnOccupanyInformation(availability)
        } else {
            onDemandPin
        }
        pinView.setDrawable(pin)
        pinIconGen.setContentView(pinView)
        return BitmapDescriptorFactory.fromBitmap(pinIconGen.makeIcon(zoneInfo.signageCode))
    }

    /**
     * This method is used to generate an active/on demand/ available bitmap image for the map.
     * @param [zoneInfo] - The zone used for the signage text.
     * @param [isActive] - If [isActive] then the active pin will be generated, otherwise, the On Demand pin will be generated.
     * @return [BitmapDescriptor] - Information that is used to display the map.
     */
    fun getZonePinBitmapDescriptor(zoneInfo: MapZoneInfo, isActive: Boolean): BitmapDescriptor {
        val pin = if (!isActive) onDemandPin else activeZonePin
        pinView.setDrawable(pin)
        pinIconGen.setContentView(pinView)
        return BitmapDescriptorFactory.fromBitmap(pinIconGen.makeIcon(zoneInfo.signageCode))
    }

    private fun selectPinBasedOnOccupanyInformation(availability: Available?): Drawable {

        if (availability == null) {
            return onDemandPin
        }

        // A closed zone shows the plain on-demand pin whatever its occupancy.
        if (availability.status == Allowance.CLOSED) {
            return onDemandPin
        }

        val occupancy = availability.occupancy
        // Bands: 81 to 100 is high and 51 to 80 is medium. Anything else, including above 100 or
        // negative, is low. For example, 80 gives medium and 81 gives high.
        return when {
            EIGHTY < occupancy && HUNDRED >= occupancy -> {
                highDemandOnDemandPin
            }
            FIFTY < occupancy && EIGHTY >= occupancy -> {
                mediumDemandOnDemandPin
            }
            else -> {
                lowDemandOnDemandPin
            }
        }
    }

    companion object {
        private val HUNDRED: Int = 100
        private val EIGHTY: Int = 80
        private val FIFTY: Int = 50
    }
}
