/*
 * Declares the Retrofit endpoint contract the client uses for registration, tokens, account
 * settings, favourite zones, promotions, zone search and pricing, parking sessions, reservations
 * and venue-proxy lookups. Retrofit builds the implementation. Each method's annotation gives the
 * HTTP verb and a path that is resolved against the base URL of the Retrofit instance, and its
 * parameter annotations place values in the path, query string, headers or body. A method that
 * returns Call<T> does no network work until the caller executes or enqueues it, while a suspend
 * method sends the request when called and returns the decoded body. Many paths are declared more
 * than once, either as a Call and a suspend pair or with different parameter sets, so changing one
 * endpoint usually means editing its siblings too.
 */
package com.mitavik.android.client.api.interfaces

import com.mitavik.android.client.api.ActiveParkingPromotionCodeRequest
import com.mitavik.android.client.api.ActiveParkingPromotionCodeResponse
import com.mitavik.android.client.api.ActiveParkingPromotionsUpdateRequest
import com.mitavik.android.client.api.ClientRegistrationRequest
import com.mitavik.android.client.api.ClientRegistrationResponse
import com.mitavik.android.client.api.ConfigResponse
import com.mitavik.android.client.api.FavoriteZonesResponse
import com.mitavik.android.client.api.OffstreetSessionInfo
import com.mitavik.android.client.api.OffstreetSessionStartRequest
import com.mitavik.android.client.api.PromotionCodeRequest
import com.mitavik.android.client.api.PromotionCodeResponse
import com.mitavik.android.client.api.RegistrationValidateRequest
import com.mitavik.android.client.api.RegistrationValidateResponse
import com.mitavik.android.client.api.ReminderOptionResponse
import com.mitavik.android.client.api.ReminderValueSettings
import com.mitavik.android.client.api.ReservationCartResponse
import com.mitavik.android.client.api.ReservationOrderRequest
import com.mitavik.android.client.api.ReservationResponse
import com.mitavik.android.client.api.ReservationVenueDetailResponse
import com.mitavik.android.client.api.TimeZoneResponse
import com.mitavik.android.client.api.ValidateProfile
import com.mitavik.android.client.api.ValidateProfileResponse
import com.mitavik.android.client.api.VenueEventParkingResponse
import com.mitavik.android.client.api.VenueLotDetailResponse
import com.mitavik.android.client.models.AccountIdentification
import com.mitavik.android.client.models.EventLotReservationCart
import com.mitavik.android.client.models.EventLotReservationRequest
import com.mitavik.android.client.models.PreferredMembershipBenefits
import com.mitavik.ondemand.api.CreateSessionResponse
import com.mitavik.ondemand.api.NewParkingActiveRequest
import com.mitavik.ondemand.api.ParkingSessionResponse
import com.mitavik.ondemand.api.ParkingZonePriceUnauthenticatedResponse
import com.mitavik.ondemand.api.ZoneOptions
import com.mitavik.ondemand.api.ZoneResponse
import com.mitavik.ondemand.api.dataobjects.accesscode.QRCode

import io.mitavik.api.reservation.wire.venue.ReservationVenue
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.Country
import io.mitavik.api.shared.models.zone.ParkingZonePriceResponse
import io.mitavik.repo.user.wire.models.AuthRequestRequestWT
import io.mitavik.repo.user.wire.models.AuthRequestResponseWT

import java.util.ArrayList
import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Each method must carry exactly one HTTP verb annotation. Retrofit checks the annotations when
 * the proxy is created or the method is first invoked, so a malformed declaration fails at runtime
 * rather than at compile time.
 */
interface MitaVikInterface {
    /**
     * The static header is added to every registration request exactly as written; this interface
     * does not show how the header is interpreted.
     */
    @Headers("follow-redirect:true")
    @POST("registration/client")
        suspend fun registerClient(
        @Body request: ClientRegistrationRequest
    ): ClientRegistrationResponse

    /**
     * This overload and the suspend one below share the same endpoint and body type. This one
     * returns a Call, which can be executed only once, so a retry needs clone().
     */
    @POST("token")
    fun postAuthToken(
        @Body requestWT: AuthRequestRequestWT
    ): Call<AuthRequestResponseWT>

    /**
     * Every entry in the map becomes a request header on this call only. On a non-2xx reply the
     * suspend form throws HttpException instead of returning a body.
     */
    @POST("token")
    suspend fun postAuthToken(
        @HeaderMap headers: HashMap<String, String>,
        @Body requestWT: AuthRequestRequestWT
    ): AuthRequestResponseWT

    /**
     * Takes no arguments, so nothing in this declaration identifies which token is refreshed.
     */
    @GET("token/refresh")
    fun refreshAuthToken(): Call<AuthRequestResponseWT>

    /**
     * Returns the raw OkHttp body rather than a converted object, and the caller is responsible
     * for closing it.
     */
    @DELETE("token")
    suspend fun expireAuthToken(): ResponseBody

    @PUT("registration/validate")
    fun validateProfile(
        @Body request: RegistrationValidateRequest
    ): Call<RegistrationValidateResponse>

    @GET("account/profile")
    fun getProfile(): Call<ValidateProfileResponse>

    @PUT("account/profile")
    fun updateProfile(
        @Body profile: ValidateProfile
    ): Call<ValidateProfileResponse>

    @GET("account/barcode")
    fun getQrCode(): Call<QRCode>

    @GET("account/reminders")
    fun getReminders(): Call<ReminderOptionResponse>

    @PUT("account/reminders")
    fun updateReminders(
        @Body settings: ReminderValueSettings
    ): Call<ResponseBody>

    /**
     * The membership type is fixed in the path and there is no body, so targeting any other type
     * needs a separate declaration.
     */
    @PUT("membershipType/20")
    fun upgradeToPreferredMembership(): Call<ResponseBody>

    @POST("message/resetpassword")
    fun resetPassword(
        @Query("recipient") recipient: String
    ): Call<ResponseBody>

    @GET("Config")
    suspend fun config(): ConfigResponse

    /**
     * The Int is sent in decimal as the All query parameter, for example 0 becomes All=0.
     */
    @GET("Countries")
    fun getCountries(
        @Query("All") zero: Int
    ): Call<ArrayList<Country>>

    /**
     * The same path takes PUT, POST, DELETE and GET below. Only the verb separates update, add,
     * delete and fetch, so changing the route means changing all four. Retrofit percent-encodes
     * the path value by default.
     */
    @PUT("account/favoritezone/{internalZoneCode}")
    fun updateFavoriteZone(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("description") description: String
    ): Call<ResponseBody>

    /**
     * Same path and query as updateFavoriteZone, and only the POST verb differs. A description
     * containing spaces or '&' is percent-encoded, so it arrives as a single value.
     */
    @POST("account/favoritezone/{internalZoneCode}")
    fun addFavoriteZone(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("description") description: String
    ): Call<ResponseBody>

    @DELETE("account/favoritezone/{internalZoneCode}")
    fun deleteFavoriteZone(
        @Path("internalZoneCode") internalZoneCode: String
    ): Call<ResponseBody>

    @GET("account/favoritezone/{internalZoneCode}")
    fun getFavoriteZone(
        @Path("internalZoneCode") internalZoneCode: String
    ): Call<FavoriteZonesResponse>

    @GET("account/favoritezones")
    fun getFavoriteZones(): Call<FavoriteZonesResponse>

    @GET("account/identify")
    fun getAccountIdentification(): Call<AccountIdentification>

    @GET("account/promos")
    fun getPromotions(): Call<PromotionCodeResponse>

    @POST("account/promos")
    suspend fun addPromotion(
        @Body promo: PromotionCodeRequest
    ): PromotionCodeResponse

    @GET("account/promo/zone/{internalZoneCode}")
    suspend fun getZonePromotions(
        @Path("internalZoneCode") internalZoneCode: String
    ): PromotionCodeResponse

    @POST("account/promo/zone/{internalZoneCode}")
    fun addZonePromotion(
        @Path("internalZoneCode") internalZoneCode: String,
        @Body promo: PromotionCodeRequest
    ): Call<PromotionCodeResponse>

    /**
     * Shares its verb and path with addActiveParkingPromotion, and the two differ only in body
     * type, so the server tells them apart by payload shape.
     */
    @PUT("parking/active/promo/{parkingActionId}")
    suspend fun updateActiveParkingPromotions(
        @Path("parkingActionId") parkingActionId: Int,
        @Body promo: ActiveParkingPromotionsUpdateRequest
    ): ActiveParkingPromotionCodeResponse

    /**
     * Sends the same PUT as updateActiveParkingPromotions but with a single-code request body.
     */
    @PUT("parking/active/promo/{parkingActionId}")
    suspend fun addActiveParkingPromotion(
        @Path("parkingActionId") parkingActionId: Int,
        @Body promo: ActiveParkingPromotionCodeRequest
    ): ActiveParkingPromotionCodeResponse

    @GET("zoneoptions/{internalZoneCode}")
    suspend fun getZoneOptions(
        @Path("internalZoneCode") internalZoneCode: String
    ): ZoneOptions

    @GET("registration/membershipBenefits")
    fun getPreferredMembershipBenefits(): Call<PreferredMembershipBenefits>

    /**
     * Coordinates and radius are passed as strings and percent-encoded normally. The trailing
     * slash in the path is kept as written, so the request differs from one to "search/zones".
     */
    @GET("search/zones/")
    fun getZones(
        @Query("lon") longitude: String,
        @Query("lat") latitude: String,
        @Query("radius") radius: String,
        @Query("parkingActionType") parkingAction: Int
    ): Call<ZoneResponse>

    /**
     * Every coordinate parameter has encoded = true, so Retrofit inserts the strings unchanged.
     * Callers must pre-encode any reserved characters themselves. The Boolean is sent as "true" or
     * "false".
     */
    @GET("search/zones/OnDemand?")
    fun getOnDemandZonesClusteredPins(
        @Query(
            value = "UpperPoint",
            encoded = true
        ) upperPointCoords: String,
        @Query(
            value = "LowerPoint",
            encoded = true
        ) lowerPointCoords: String,
        @Query(
            value = "CenterPoint",
            encoded = true
        ) centerPointCoords: String,
        @Query("IncludeServices") includeServices: Boolean
    ): Call<ZoneResponse>

    /**
     * Again encoded = true on every parameter, so lat, lon and radius reach the URL verbatim. The
     * literal '?' in the path leaves the query empty before these parameters are appended.
     */
    @GET("search/zones?")
    fun getOnDemandZones(
        @Query(
            value = "lat",
            encoded = true
        ) latitude: String,
        @Query(
            value = "lon",
            encoded = true
        ) longitude: String,
        @Query(
            value = "radius",
            encoded = true
        ) radius: String
    ): Call<ZoneResponse>

    /**
     * The Int path value picks the search category, and the encoded bounding points work as they
     * do for the on-demand search. The response type is ReservationResponse, not ZoneResponse.
     */
    @GET("search/zones/{ParkingActionType}")
    fun getReservationZonesRefactor(
        @Path("ParkingActionType") parkingActionType: Int,
        @Query(
            value = "UpperPoint",
            encoded = true
        ) upperPointCoords: String,
        @Query(
            value = "LowerPoint",
            encoded = true
        ) lowerPointCoords: String,
        @Query(
            value = "CenterPoint",
            encoded = true
        ) centerPointCoords: String,
        @Query("IncludeServices") includeServices: Boolean
    ): Call<ReservationResponse>

    /**
     * Suspend twin of getReservationZonesRefactor, with an identical request. Keep the two
     * parameter lists in step.
     */
    @GET("search/zones/{ParkingActionType}")
    suspend fun suspendGetReservationZonesRefactor(
        @Path("ParkingActionType") parkingActionType: Int,
        @Query(
            value = "UpperPoint",
            encoded = true
        ) upperPointCoords: String,
        @Query(
            value = "LowerPoint",
            encoded = true
        ) lowerPointCoords: String,
        @Query(
            value = "CenterPoint",
            encoded = true
        ) centerPointCoords: String,
        @Query("IncludeServices") includeServices: Boolean
    ): ReservationResponse

    /**
     * Uses the same parking/zone path as getZone, getZoneByVehicle and getZoneExtensionInfo. Here
     * the date-range query set is used and the result is decoded as ReservationResponse.
     */
    @GET("parking/zone/{internalZoneCode}")
    suspend fun suspendGetBookReservationZone(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("parkingActionType") parkingActionType: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ) : ReservationResponse

    @GET("parking/zone/{internalZoneCode}")
    fun getBookReservationZone(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("parkingActionType") parkingActionType: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Call<ReservationResponse>

    /**
     * Path "active" has no parking prefix, so it resolves to a different URL from
     * getActiveSessions.
     */
    @GET("active")
    fun getUnauthorizedActiveSessions(
        @Query("parkingActionType") parkingActionType: Int
    ): Call<ParkingSessionResponse>

    /**
     * The action id appears twice, once in the path and once as the id query parameter, so the
     * caller supplies both. An empty discounts string is still sent as "SelectedDiscounts=". The
     * request is identical to stopActiveSession.
     */
    @DELETE("parking/active/{parkingActionId}")
    fun cancelActiveReservation(
        @Path("parkingActionId") parkingActionId: Int,
        @Query("id") id: Int,
        @Query("ParkingActionType") parkingActionType: Int,
        @Query("SelectedDiscounts") selectedDiscounts: String
    ): Call<ActionInfo>

    /**
     * Overloads differ only by the filter. The no-argument form below sends no parkingActionType
     * parameter at all.
     */
    @GET("parking/active")
    suspend fun suspendGetActiveSessions(
        @Query("parkingActionType") parkingActionType: Int
    ): ParkingSessionResponse

    /**
     * Without arguments, the request carries no query string.
     */
    @GET("parking/active")
    suspend fun suspendGetActiveSessions(
    ): ParkingSessionResponse

    @GET("parking/active")
    fun getActiveSessions(
        @Query("parkingActionType") parkingActionType: Int
    ): Call<ParkingSessionResponse>

    @GET("parking/active")
    fun getActiveSessions(): Call<ParkingSessionResponse>

    @GET("parking/active/{parkingActionId}")
    fun getActiveSessionDetail(
        @Path("parkingActionId") parkingActionId: Int
    ): Call<ParkingSessionResponse>

    /**
     * Paging values go in path segments, for example page 2 with 20 items requests
     * parking/history/2/20.
     */
    @GET("parking/history/{pageNumber}/{itemCount}")
    fun getPastSessions(
        @Path("pageNumber") pageNumber: Int,
        @Path("itemCount") itemCount: Int
    ): Call<ParkingSessionResponse>

    /**
     * Extends by PUT to the active-session path with the new request body. Creation posts to the
     * same path with POST.
     */
    @PUT("parking/active/{parkingActionId}")
    fun extendActiveSession(
        @Path("parkingActionId") id: Int,
        @Body newParkingActiveRequest: NewParkingActiveRequest
    ): Call<CreateSessionResponse>

    /**
     * Carries only the zone code. The overloads below add vehicle, space, access-code or action-id
     * queries to the same path.
     */
    @GET("parking/zone/{internalZoneCode}")
    fun getZone(
        @Path("internalZoneCode") internalZoneCode: String
    ): Call<ZoneResponse>

    @GET("parking/zones/{signageCode}")
    suspend fun getZoneBySignageCode(
        @Path("signageCode") signageCode: String
    ): ZoneResponse

    /**
     * The path has no parking prefix, so it resolves to "zones/{signageCode}" next to the
     * parking-prefixed call above.
     */
    @GET("zones/{signageCode}")
    suspend fun getZoneBySignageCodeUnauthenticated(
        @Path("signageCode") signageCode: String
    ): ZoneResponse

    /**
     * The three extra values are all non-null, so each query key is always present, and an empty
     * string is still sent as "key=".
     */
    @GET("parking/zone/{internalZoneCode}")
    fun getZoneByVehicle(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("vehicleId") vehicleId: Int,
        @Query("spaceNumber") spaceNumber: String,
        @Query("accessCode") accessCode: String
    ): Call<ZoneResponse>

    /**
     * Same query set as getZoneByVehicle, but the path is "zone/" rather than "parking/zone/".
     */
    @GET("zone/{internalZoneCode}")
    fun getZoneByVehicleUnauthenticated(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("vehicleId") vehicleId: Int,
        @Query("spaceNumber") spaceNumber: String,
        @Query("accessCode") accessCode: String
    ): Call<ZoneResponse>

    @GET("zone/qr/{qrCode}")
    suspend fun getZonesForQRCode(
        @Path("qrCode") qrCode: String
    ): ZoneResponse

    @GET("parking/zone/{internalZoneCode}")
    fun getZoneExtensionInfo(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("ParkingActionId") parkingActionId: Int
    ): Call<ZoneResponse>

    @GET("parking/zone/{internalZoneCode}")
    suspend fun suspendGetZoneExtensionInfo(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("ParkingActionId") parkingActionId: Int
    ): ZoneResponse

    /**
     * The parameter named hours is sent as TimeBlockUnit, and minutes as TimeBlockQuantity. All
     * values are strings, and an empty string is still sent as "key="; a null one is left out.
     */
    @GET("price/{internalZoneCode}")
    suspend fun getUnauthZonePrice(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("TimeBlockUnit") hours: String,
        @Query("TimeBlockQuantity") minutes: String,
        @Query("spaceNumber") spaceNumber: String?,
        @Query("SelectedDiscounts") discounts: String?,
        @Query("timeBlockId") timeBlockId: String?,
        @Query("SelectedBillingMethodId") selectedBillingMethodId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("accessCode") accessCode: String?
    ): ParkingZonePriceUnauthenticatedResponse

    /**
     * Maps parameter names to query keys the same way as the unauthenticated price call, but under
     * the parking prefix and with a different response type.
     */
    @GET("parking/price/{internalZoneCode}")
    suspend fun getZonePrice(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("TimeBlockUnit") hours: String,
        @Query("TimeBlockQuantity") minutes: String,
        @Query("spaceNumber") spaceNumber: String?,
        @Query("SelectedDiscounts") discounts: String?,
        @Query("timeBlockId") timeBlockId: String?,
        @Query("SelectedBillingMethodId") selectedBillingMethodId: String?,
        @Query("vehicleId") vehicleId: String?,
        @Query("accessCode") accessCode: String?
    ): ParkingZonePriceResponse

    /**
     * Each map entry becomes one percent-encoded query parameter. Since the map type forbids
     * nulls, every key supplied is sent.
     */
    @GET("parking/price/{internalZoneCode}")
    suspend fun getPriceForExtension(
        @Path("internalZoneCode") internalZoneCode: String,
        @QueryMap options: Map<String, String>
    ): ParkingZonePriceResponse

    /**
     * The created session is returned directly. A non-2xx reply throws HttpException.
     */
    @POST("parking/active")
    suspend fun createActiveSession(
        @Body newParkingActiveRequest: NewParkingActiveRequest
    ): CreateSessionResponse

    @GET("zone/{internalZoneCode}")
    suspend fun suspendGetReservationZoneInfo(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("parkingActionType") parkingActionType: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): ReservationResponse

    @GET("zone/{internalZoneCode}")
    fun getReservationZoneInfo(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("parkingActionType") parkingActionType: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Call<ReservationResponse>

    @GET("zone/{internalZoneCode}")
    fun getUnAuthorizedBookReservationZone(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("parkingActionType") parkingActionType: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Call<ReservationResponse>

    /**
     * The single coords string goes out percent-encoded, unlike the encoded zone-search
     * coordinates.
     */
    @GET("capeproxy/api/venues/pois")
    fun getReservationVenues(
        @Query("coords") poi: String
    ): Call<ArrayList<ReservationVenue>>

    @GET("capeproxy/api/venues/pois")
    suspend fun suspendGetReservationVenues(
        @Query("coords") poi: String
    ): ArrayList<ReservationVenue>

    /**
     * The fixed include list sits in the relative URL. The venue id is substituted only into the
     * path portion.
     */
    @GET("capeproxy/api/venues/{venueId}?include=address,custom_images,events")
    fun getReservationVenueDetails(
        @Path("venueId") venueId: Int
    ): Call<ReservationVenueDetailResponse>

    /**
     * The caller passes the Content-Type value on each call, and Retrofit applies it as the header
     * of the serialized body.
     */
    @POST("capeproxy/api/orders")
    fun updateReservationEventInCart(
        @Header("Content-Type") contentType: String,
        @Body request: EventLotReservationRequest
    ): Call<EventLotReservationCart>

    /**
     * Same verb, path, header and body as updateReservationEventInCart, and only the method name
     * differs.
     */
    @POST("capeproxy/api/orders")
    fun orderEventInCart(
        @Header("Content-Type") contentType: String,
        @Body request: EventLotReservationRequest
    ): Call<EventLotReservationCart>

    @POST("order/")
    fun addReservationToCart(
        @Body request: ReservationOrderRequest
    ): Call<ReservationCartResponse>

    @GET
    fun getTimeZone(
        @Url url: String,
        @Query("location") location: String,
        @Query("timestamp") timestamp: String,
        @Query("key") apiKey: String
    ): Call<TimeZoneResponse>

    @GET
    suspend fun suspendGetTimeZone(
        @Url url: String,
        @Query("location") location: String,
        @Query("timestamp") timestamp: String,
        @Query("key") apiKey: String
    ): TimeZoneResponse

    /**
     * Posts to the off-street ticket path and decodes the reply as OffstreetSessionInfo.
     */
    @POST("parking/offstreet/ticket")
    fun startParkingSession(
        @Body request: OffstreetSessionStartRequest
    ): Call<OffstreetSessionInfo>

    /**
     * The trailing slash is kept, so this URL is "parking/active/" while createActiveSession uses
     * "parking/active".
     */
    @POST("parking/active/")
    fun confirmReservation(
        @Body request: NewParkingActiveRequest
    ): Call<CreateSessionResponse>

    /**
     * The request is identical to cancelActiveReservation: the id appears in both path and query,
     * and discounts are always sent.
     */
    @DELETE("parking/active/{parkingActionId}")
    fun stopActiveSession(
        @Path("parkingActionId") parkingActionId: Int,
        @Query("id") id: Int,
        @Query("ParkingActionType") parkingActionType: Int,
        @Query("SelectedDiscounts") selectedDiscounts: String
    ): Call<ActionInfo>

    /**
     * Suspend twin of stopActiveSession, returning ActionInfo directly or throwing on failure.
     */
    @DELETE("parking/active/{parkingActionId}")
    suspend fun suspendStopActiveSession(
        @Path("parkingActionId") parkingActionId: Int,
        @Query("id") id: Int,
        @Query("ParkingActionType") parkingActionType: Int,
        @Query("SelectedDiscounts") selectedDiscounts: String
    ): ActionInfo

    /**
     * The lot id is a String path value and is percent-encoded when substituted.
     */
    @GET("capeproxy/api/lots/{lotId}")
    fun getLotDetails(
        @Path("lotId") lotId: String
    ): Call<VenueLotDetailResponse>

    /**
     * The fixed best_price flag is part of the relative URL, and only the event id varies.
     */
    @GET("capeproxy/api/events/{eventId}/availability?best_price=true")
    suspend fun getVenueEventParking(
        @Path("eventId") eventId: String
    ): VenueEventParkingResponse
}
