/*
 * Robolectric tests for the on-demand network models and NewOnDemandRepository.
 * PriceDetailWT.generatePricingInfo is checked for how VAT, fees and discounts are combined.
 * ZoneWT.generateOnDemandZone is checked for how parkInfo and garage fields become duration
 * options, limits, refusal reasons and a ZoneType. The repository test queues two MockWebServer
 * responses and checks the price query URL and currency handling, then how a 404 becomes a refused
 * SpaceValidation.
 */
package io.mitavik.repo.ondemand

import android.app.Application
import com.google.gson.Gson
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.models.zone.TimeBlock
import io.mitavik.repo.ondemand.data.source.remote.api.AmenitiesApi
import io.mitavik.repo.ondemand.data.source.remote.api.OnDemandApi
import io.mitavik.repo.ondemand.data.source.remote.api.models.PriceDetailWT
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneType
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneWT
import io.mitavik.repo.ondemand.data.source.remote.api.repository.NewOnDemandRepository
import io.mitavik.repo.ondemand.domain.models.HourMinuteOption
import io.mitavik.repo.ondemand.domain.models.ParkingNotAllowedError
import io.mitavik.repo.ondemand.domain.models.SpaceValidation
import io.mitavik.repo.ondemand.domain.models.TimeBlockOption
import io.mitavik.repo.ondemand.domain.models.pricing.Discounts
import io.mitavik.repo.ondemand.domain.models.pricing.Money
import io.mitavik.repo.ondemand.domain.models.pricing.PricingInfo
import java.util.Currency
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnDemandModelsTest {
    private val usd = Currency.getInstance("USD")

    /**
     * Splices the given fields after a fixed Z1 zone code and signage code. The leading comma
     * means json must be a non-empty field list.
     */
    private fun zone(json: String) = Gson().fromJson("""{"internalZoneCode":"Z1","signageCode":"1001",$json}""", ZoneWT::class.java)

    @Test
    fun priceShowsExVatAmountsWithTheVatApartOnlyWhenVatIsShown() {
        val price = PriceDetailWT(
            appliedDiscounts = setOf("SPRING"), showVat = true, serviceFee = 0.6, serviceFeeExVatAmount = 0.5,
            serviceFeeVat = 0.1, serviceFeeDiscount = 0.25, parkingPrice = 3.6, parkingPriceExVatAmount = 3.0,
            parkingVat = 0.6, parkingDiscount = 0.5, totalPrice = 3.95,
        )

        // With showVat, the amounts are ex-VAT (3.0 and 0.5). VAT is 0.6 + 0.1 = 0.7 and the
        // discount is 0.5 + 0.25 = 0.75. The total stays 3.95.
        assertEquals(
            PricingInfo(Money(usd, 3.0), Money(usd, 0.5), Money(usd, 3.95), Money(usd, 0.7), Discounts(Money(usd, 0.75), setOf("SPRING"))),
            price.generatePricingInfo(usd),
        )
        // Without showVat, the gross amounts 3.6 and 0.6 are used and VAT is null. A null
        // applied-discount set becomes empty while the discount sum stays 0.75.
        assertEquals(
            PricingInfo(Money(usd, 3.6), Money(usd, 0.6), Money(usd, 3.95), null, Discounts(Money(usd, 0.75), emptySet())),
            price.copy(showVat = false, appliedDiscounts = null).generatePricingInfo(usd),
        )
    }

    @Test
    fun parkInfoGivesTheOfferedDurationsTheLimitAndWhyParkingIsRefused() {
        // Fixture with nulls inside the hour-minute list, day selections flagged off, and one
        // Custom time block next to a PreDefined one.
        val details = zone(""""parkInfo":{"isStartDuration":true,"isParkingAllowed":false,
            "parkingNotAllowedReason":"You must stop the active session first","maxParkingTime":{"totalMinutes":90},
            "durationSelections":{"hasHourMinuteSelections":true,"hourMinuteDurationSelections":[{"hour":1,"minutes":[0,null,30]},null],
                "hasDaySelections":false,"dayDurationSelections":[1,2]},
            "timeBlocks":[{"timeblockId":7,"name":"Event","quantity":3,"timeBlockType":"PreDefined","timeBlockUnit":"Hours"},
                {"timeblockId":8,"name":"Other","quantity":1,"timeBlockType":"Custom"}]}""").generateOnDemandZone()

        val location = details.parkInfo!!
        assertEquals(ZoneType.START_DURATION, details.zoneType)
        // The null option and the null minute are dropped, so [0,null,30] becomes [0,30].
        assertEquals(listOf(HourMinuteOption(1, listOf(0, 30))), location.durationOptions.hourMinuteOptions.toList())
        // hasDaySelections false empties the days even though [1,2] is present.
        assertEquals(emptyList<Int>(), location.durationOptions.days.toList())
        // Only the PreDefined time block is kept, and its unit maps to HOURS.
        assertEquals(listOf(TimeBlockOption(7, "Event", 3, TimeBlock.TimeBlockUnit.HOURS)), location.durationOptions.timeBlockOptions)
        assertEquals(90.minutes, location.maxParkingTime?.time)
        // The reason text maps to STOP_ACTIVE_SESSION.
        assertEquals(ParkingNotAllowedError.STOP_ACTIVE_SESSION, location.error)
    }

    @Test
    fun zoneTypeFollowsTheGarageBeforeTheDurationKind() {
        // The new-garage flag gives TICKET_TAKEOVER. With AMANO and EVAL listed, AMANO is
        // expected. EVAL wins even when parkInfo says start duration. An empty parkInfo falls back
        // to STARTSTOP.
        assertEquals(ZoneType.TICKET_TAKEOVER, zone(""""isNewGarageImplementation":true,"garageImplementations":["AMANO"]""").generateOnDemandZone().zoneType)
        assertEquals(ZoneType.AMANO, zone(""""garageImplementations":["AMANO","EVAL"]""").generateOnDemandZone().zoneType)
        assertEquals(ZoneType.EVAL, zone(""""garageImplementations":["EVAL"],"parkInfo":{"isStartDuration":true}""").generateOnDemandZone().zoneType)
        assertEquals(ZoneType.STARTSTOP, zone(""""parkInfo":{}""").generateOnDemandZone().zoneType)
    }

    @Test
    fun theRepositoryAsksForThePriceInTheZonesCurrencyAndReportsARefusedSpace() = runBlocking {
        val server = MockWebServer()
        // Responses are served in queue order: first the price, then the 404 for the space check.
        server.enqueue(MockResponse().setBody("""{"price":{"totalPrice":4.0,"serviceFee":1.0,"parkingPrice":3.0,"parkingDiscount":0.0,"serviceFeeDiscount":0.0},"currency":"EUR"}"""))
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"code":"SP-404","error":"NotFound","message":"Space 12 is not in this zone"}"""))
        val retrofit = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
        val repo = NewOnDemandRepository(
            retrofit.create(OnDemandApi::class.java), retrofit.create(AmenitiesApi::class.java),
            object : ConnectivityStatus { override fun isOnline() = true }, Gson(), Dispatchers.IO,
        )

        // startTime 60 is expected as TimeBlockQuantity with unit Minutes, and rateId 9 as
        // SelectedBillingMethodId. linkedSetOf keeps A before B in the joined list.
        val price = repo.getZonePrice("Z1", vehicleId = 4, startTime = 60, rateId = 9, promoCodes = linkedSetOf("A", "B"))

        // The currency comes from the response's EUR, not from the caller.
        assertEquals(Money(Currency.getInstance("EUR"), 4.0), price.totalPrice)
        assertEquals(
            "/parking/price/Z1?vehicleId=4&TimeBlockQuantity=60&SelectedBillingMethodId=9&SelectedDiscounts=A%2CB&TimeBlockUnit=Minutes",
            server.takeRequest().path,
        )
        // The 404 body's message and code are expected in a SpaceValidation marked invalid,
        // instead of a thrown error.
        assertEquals(SpaceValidation(false, "Space 12 is not in this zone", "SP-404"), repo.getSpaceValidation("Z1", "12"))
        server.shutdown()
    }
}
