/*
 * Robolectric checks of three list adapters, each driven by building one holder and binding it at
 * position 0. The first test covers which buttons a membership benefit card shows, depending on
 * membership, a redeemable flag and a description URL. Two tests cover the venue event lot row:
 * its distance and price text under a non-US default locale, the amenity icons, the row click, and
 * the distance text for a lot computed to be very close. The last test covers the promo switch,
 * which is bound from isActive and reports add or remove only when the user toggles it.
 */
package com.mitavik.android.client.adapter

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ItemPreferredMembershipCardBinding
import com.mitavik.android.client.databinding.ItemVenueEventLotBinding
import com.mitavik.android.client.fragment.VenueMapFragment
import com.mitavik.android.client.models.MembershipBenefit
import com.mitavik.android.client.recyclerItems.promoItems.PromoChooseHolder
import com.mitavik.android.client.recyclerItems.promoItems.PromotionChooseAdapter
import io.mitavik.api.shared.models.VenueEvent
import io.mitavik.api.shared.models.VenueEventLot
import io.mitavik.api.shared.models.zone.PromotionCode
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rules of the benefit cards, the event lot rows and the promo choose list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ListAdaptersRulesTest {
    /**
     * Rows are inflated under AppTheme rather than the bare application context, so the widgets in
     * these layouts find their theme attributes.
     */
    private val parent = FrameLayout(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))

    private fun benefitCard(member: Boolean, json: String): ItemPreferredMembershipCardBinding {
        // Every benefit gets a title and an empty partnerImageUrl. The json fragment adds the
        // fields under test, so the string always forms one complete object.
        val adapter = PreferredMembershipRecyclerViewAdapter(member, listOf(Gson().fromJson("{\"title\":\"T\",\"partnerImageUrl\":\"\",$json}", MembershipBenefit::class.java)))
        val holder = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }
        return holder.binding
    }

    @Test
    fun benefitCardButtonsFollowMembershipRedeemableAndUrl() {
        // Visibility of the view-details button, the redeem button and the combined buttons group,
        // in that order.
        val shown = { b: ItemPreferredMembershipCardBinding -> listOf(b.viewDetailsButton, b.redeemButton, b.buttonsPreferred).map { it.visibility == View.VISIBLE } }
        // Traced cases: a non-member with a URL sees only details, and without a URL sees nothing.
        // A redeemable member without a URL sees only redeem. A redeemable member with a URL sees
        // only the combined group. A non-redeemable member with a URL sees only details.
        assertEquals(listOf(true, false, false), shown(benefitCard(false, "\"descriptionUrl\":\"https://example.org/b\",\"isReedeemable\":true")))
        assertEquals(listOf(false, false, false), shown(benefitCard(false, "\"isReedeemable\":true")))
        assertEquals(listOf(false, true, false), shown(benefitCard(true, "\"isReedeemable\":true")))
        assertEquals(listOf(false, false, true), shown(benefitCard(true, "\"descriptionUrl\":\"https://example.org/b\",\"isReedeemable\":true")))
        assertEquals(listOf(true, false, false), shown(benefitCard(true, "\"descriptionUrl\":\"https://example.org/b\"")))
    }

    @Test
    fun eventLotRowCutsTheDistanceFormatsThePriceInDollarsAndShowsOnlyListedAmenities() {
        // The default locale is German while binding, where decimals use a comma. The expected
        // "12.3" and "$12.50" therefore show that the row formats independently of the default
        // locale. The US locale is restored before the assertions.
        Locale.setDefault(Locale.GERMANY)
        // One service has code PAVED and one is an empty object. The single product quotes
        // total_cost as the string "12.5".
        val lot = Gson().fromJson(
            "{\"name\":\"Lot A\",\"distanceMiles\":12.3456,\"address\":{\"street1\":\"1 Main St\"}," +
                "\"services\":[{\"code\":\"PAVED\"},{}],\"products\":[{\"quote\":{\"total_cost\":\"12.5\"}}],\"custom_images\":[]}",
            VenueEventLot::class.java
        )
        val event = VenueEvent()
        val clicks = mutableListOf<Pair<VenueEvent, VenueEventLot>>()
        val adapter = VenueEventParkingRecyclerViewAdapter(event, arrayListOf(lot), object : VenueEventParkingRecyclerViewAdapter.VenueEventParkingDetailListener {
            override fun onClick(venueEvent: VenueEvent, venueEventLot: VenueEventLot) { clicks += venueEvent to venueEventLot }
        })
        val binding: ItemVenueEventLotBinding = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }.binding
        Locale.setDefault(Locale.US)

        // 12.3456 miles is cut to one decimal: "12.3 mi".
        assertEquals("12.3 mi", binding.lotDistance.text.toString())
        // The quote string "12.5" becomes the dollar amount "$12.50", with two decimals.
        assertEquals("\$12.50", binding.lotPrice.text.toString())
        assertEquals("1 Main St", binding.lotAddress.text.toString())
        assertEquals(View.VISIBLE, binding.amenityPaved.visibility)
        // Only listed amenities show: PAVED is visible, covered parking is not, and the empty
        // service entry turns on nothing.
        assertEquals(View.GONE, binding.amenityCoveredParking.visibility)
        // A click on the row root reports the bound event together with its lot.
        binding.root.performClick()
        assertEquals(listOf(event to lot), clicks)
    }

    @Test
    fun aLotUnderHalfAMileFromTheVenueReadsItsDistanceInMiles() {
        val lot = Gson().fromJson("{\"name\":\"Arena Lot A\"}", VenueEventLot::class.java)
        // The two points differ by about 0.0004° latitude and 0.0012° longitude, roughly 107 m or
        // 0.066 miles. That is why the expected text has two decimals, "0.07 mi", unlike the
        // one-decimal "12.3 mi" for a far lot.
        lot.distanceMiles = VenueMapFragment().calculateDistance(LatLng(43.0441, -87.916), LatLng(43.0437, -87.9172))
        val adapter = VenueEventParkingRecyclerViewAdapter(VenueEvent(), arrayListOf(lot), object : VenueEventParkingRecyclerViewAdapter.VenueEventParkingDetailListener {
            override fun onClick(venueEvent: VenueEvent, venueEventLot: VenueEventLot) = Unit
        })
        val binding: ItemVenueEventLotBinding = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }.binding
        assertEquals("0.07 mi", binding.lotDistance.text.toString())
    }

    @Test
    fun promoSwitchStartsFromActiveAndReportsAddOrRemove() {
        // isActive is true, so the switch is bound already checked.
        val on = Gson().fromJson("{\"promoCode\":\"SAVE5\",\"isActive\":true}", PromotionCode::class.java)
        val calls = mutableListOf<String>()
        val adapter = PromotionChooseAdapter(arrayListOf(on), object : PromoChooseHolder.OnPromotionClick {
            override fun onAdd(promoCode: PromotionCode) { calls += "add ${promoCode.promoCode}" }
            override fun onRemove(promoCode: PromotionCode) { calls += "remove ${promoCode.promoCode}" }
        })
        val row = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }
        val switch = row.itemView.findViewById<SwitchCompat>(R.id.promotion_switch)
        assertTrue(switch.isChecked)
        // Binding the checked state fires neither callback.
        assertTrue(calls.isEmpty())
        // Turning the switch off and on again reports a remove and then an add for the same code.
        switch.isChecked = false
        switch.isChecked = true
        assertEquals(listOf("remove SAVE5", "add SAVE5"), calls)
    }
}
