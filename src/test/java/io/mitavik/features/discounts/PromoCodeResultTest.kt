/*
 * Checks how the discount repo and the add-zone-promo view model turn server answers into promo
 * results. The repo reaches a MockWebServer through Retrofit, and both the repo and the view model
 * use Dispatchers.Unconfined, so work starts on the calling thread. Responses are queued in the
 * order the requests will be made. awaitLoaded polls the view model's loading flag for up to 5
 * seconds before each group of assertions.
 */
package io.mitavik.features.discounts

import android.app.Application
import com.google.gson.Gson
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.features.discounts.network.DiscountRepo
import io.mitavik.features.discounts.network.api.DiscountsApi
import io.mitavik.features.discounts.network.shared.AddDiscountResultType
import io.mitavik.features.discounts.network.shared.AddZonePromoResult
import io.mitavik.features.discounts.network.shared.PromoCodeItem
import io.mitavik.features.discounts.screens.addzonepromo.AddZonePromoAction
import io.mitavik.features.discounts.screens.addzonepromo.AddZonePromoCodeViewModel
import io.mitavik.features.discounts.screens.addzonepromo.AddZonePromoState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoCodeResultTest {
    private val server = MockWebServer()
    private val repo = DiscountRepo(
        Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
            .create(DiscountsApi::class.java),
        object : ConnectivityStatus { override fun isOnline() = true },
        Gson(),
        Dispatchers.Unconfined
    )
    /**
     * A server discount whose code, title, end date, usage count and description map onto save5.
     * Its other fields have no counterpart in the expected item.
     */
    private val discount = """{"promoCode":"SAVE5","promoTitle":"Save 5","description":"Five off","claimTimeUtc":"",
        "startDate":"","endDate":"2030-01-01","discountType":"","usageCount":2,"discountDetails":[],"isValidation":false}"""
    private val save5 = PromoCodeItem("SAVE5", "Save 5", "2030-01-01", 2, "Five off")

    @After
    fun tearDown() = server.shutdown()

    private fun enqueue(body: String) = server.enqueue(MockResponse().setBody(body))

    private fun viewModel() = AddZonePromoCodeViewModel(
        AddZonePromoState.create("Z1"), repo, AddZonePromoAction.CloseRequested, Dispatchers.Unconfined, Dispatchers.Unconfined
    )

    @Test
    fun theServersOutcomeIsKeptAndTheEnteredCodeStandsInForAMissingOne() = runBlocking {
        enqueue("""{"promoCode":null,"addPromoErrors":{"message":"Not valid here","errorType":"AddedInvalidForZone"}}""")
        enqueue("""{"discounts":[$discount]}""")

        // The answer's promoCode is null, so the result takes the entered code in its original
        // lowercase form, together with the server's error type and message.
        assertEquals(
            AddZonePromoResult("save5", AddDiscountResultType.AddedInvalidForZone, "Not valid here"),
            repo.addPromoCodeFromZone("Z1", "save5")
        )
        // The add request is posted to a path that ends with the zone id.
        assertEquals("/account/promo/zone/Z1", server.takeRequest().path)
        assertEquals(listOf(save5), repo.getDiscountsForZone("Z1"))
    }

    @Test
    fun onlyAnAddedCodeReloadsTheListAndAFailedCallIsAnInvalidCode() = runBlocking {
        val viewModel = viewModel()
        enqueue("""{"promoCode":"SAVE5","addPromoErrors":{"message":"","errorType":"Added"}}""")
        enqueue("""{"discounts":[$discount]}""")
        // An Added result triggers a reload of the zone's discounts, which fills the state's list
        // and the view model's code set.
        viewModel.processAction(AddZonePromoAction.ApplyPromoCode("SAVE5"))
        awaitLoaded(viewModel)
        assertEquals(listOf(save5), viewModel.uiState.value.promoCodes)
        assertEquals(setOf("SAVE5"), viewModel.promoCodes)

        // AddedInvalidForZone keeps the server's result but does not reload. The list stays as it
        // was, and only three requests were made in total: add, discounts, add.
        enqueue("""{"promoCode":"OLD","addPromoErrors":{"message":"Not valid here","errorType":"AddedInvalidForZone"}}""")
        viewModel.processAction(AddZonePromoAction.ApplyPromoCode("OLD"))
        awaitLoaded(viewModel)
        assertEquals(AddZonePromoResult("OLD", AddDiscountResultType.AddedInvalidForZone, "Not valid here"), viewModel.uiState.value.result)
        assertEquals(listOf(save5), viewModel.uiState.value.promoCodes)
        assertEquals(3, server.requestCount)

        server.enqueue(MockResponse().setResponseCode(500))
        viewModel.processAction(AddZonePromoAction.ApplyPromoCode("BAD"))
        awaitLoaded(viewModel)
        // A 500 becomes an Invalid result for the entered code, with the message "PromoCode Not
        // Found".
        assertEquals(AddZonePromoResult("BAD", AddDiscountResultType.Invalid, "PromoCode Not Found"), viewModel.uiState.value.result)

        // Closing clears the result.
        viewModel.processAction(AddZonePromoAction.CloseRequested)
        awaitLoaded(viewModel)
        assertNull(viewModel.uiState.value.result)
    }

    /**
     * Returns once loading ends or the 5 seconds pass. On timeout the assertions see whatever
     * state is current.
     */
    private fun awaitLoaded(viewModel: AddZonePromoCodeViewModel) {
        val end = System.currentTimeMillis() + 5_000
        while (viewModel.uiState.value.isLoading && System.currentTimeMillis() < end) Thread.sleep(10)
    }
}
