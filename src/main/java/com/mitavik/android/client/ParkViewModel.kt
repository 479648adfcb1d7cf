/*
 * Holds the parking screens' shared state: the selected zone, vehicle, billing method, reservation
 * data, promotion codes and the NewParkingActiveRequest being assembled. It forwards every
 * network, database and location call to one of several repositories. The property setters copy
 * ids and payment options as side effects: selectedVehicle and selectedBillingMethod write into
 * activeRequest, and both zone setters overwrite paymentOptionsResponse. Calls about the request
 * therefore depend on order; after clearZoneSettings swaps in a fresh request, the selections must
 * be set again or setDefaultRequestInformation must be called. Results come back in one of three
 * ways: callbacks handed straight to a repo, liveData builders that emit an APIResult, or
 * viewModelScope coroutines that mostly run on Dispatchers.IO. Login state from networkConfig
 * decides between the authenticated and unauthenticated endpoints.
 */
package com.mitavik.android.client

import android.app.Application
import android.content.Context
import android.location.Location
import android.net.ConnectivityManager
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.google.gson.Gson
import com.mitavik.android.client.api.ReminderValueSettings
import com.mitavik.android.client.api.ReservationVenueDetailResponse
import com.mitavik.android.client.api.VenueEventParkingResponse
import com.mitavik.android.client.api.VenueLotDetailResponse
import com.mitavik.android.client.api.repo.AmenityRestrictionRepo
import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.android.client.api.repo.ParkingSessionRepo
import com.mitavik.android.client.api.repo.PreferredMemberRepo
import com.mitavik.android.client.api.repo.RegistrationRepo
import com.mitavik.android.client.database.history.HistoryRepository
import com.mitavik.android.client.database.history.MitavikRoomDatabase
import com.mitavik.android.client.interfaces.AccountIdentificationListener
import com.mitavik.android.client.interfaces.EventVenueDetailCallback
import com.mitavik.android.client.interfaces.ForgotPasswordCallback
import com.mitavik.android.client.interfaces.GenericCallback
import com.mitavik.android.client.interfaces.LogoutCallback
import com.mitavik.android.client.interfaces.MultipleZoneCallback
import com.mitavik.android.client.interfaces.ParkingSessionListener
import com.mitavik.android.client.interfaces.ParkingSessionStopCallback
import com.mitavik.android.client.interfaces.PromotionAddCallback
import com.mitavik.android.client.interfaces.PromotionListCallback
import com.mitavik.android.client.interfaces.RefreshDataCallback
import com.mitavik.android.client.interfaces.UpdateActivePromoCallback
import com.mitavik.android.client.interfaces.ZoneDetailInfoCallback
import com.mitavik.android.client.interfaces.ZoneListQueryCallback
import com.mitavik.android.client.interfaces.ZoneOptionsCallback
import com.mitavik.android.client.interfaces.ZonePriceCallback
import com.mitavik.android.client.models.EventLotReservationRequest
import com.mitavik.android.client.paging.ActionInfoDataSourceFactory
import com.mitavik.android.client.service.location.LocationService
import com.mitavik.android.client.utils.MapItem
import com.mitavik.location.fusedLocationFlow
import com.mitavik.ondemand.api.NewParkingActiveRequest
import com.mitavik.ondemand.api.OnDemandInjectorUtils
import com.mitavik.ondemand.api.ZoneOptions
import com.mitavik.ondemand.api.ZoneResponse
import com.mitavik.ondemand.confirmation.ParkingExtensionRequest
import com.mitavik.ondemand.sessions.ParkingSessionsRepository
import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.ReservationZone
import io.mitavik.api.shared.models.VenueEvent
import io.mitavik.api.shared.models.VenueEventLot
import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.models.zone.ParkingZonePriceResponse
import io.mitavik.api.shared.models.zone.PromotionCode
import io.mitavik.api.shared.models.zone.TimeBlock
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.api.shared.repo.AndroidConnectivityStatus
import io.mitavik.api.utils.APIResult
import io.mitavik.repo.payments.PaymentInjectorUtils
import io.mitavik.repo.payments.PaymentRepo
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.billing.BillingMethodInfo
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.repo.user.UserRepo
import io.mitavik.repo.vehicles.VehicleInjectorUtils
import io.mitavik.repo.vehicles.VehicleRepo
import io.mitavik.utils.encryption.AndroidKeyStoreUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * AndroidViewModel supplies the Application, which is passed to every repository, preference store
 * and utility created below.
 */
class ParkViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The system service is cast directly to ConnectivityManager.
     */
    internal val connectivityManager: ConnectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    var scanResult: String = ""

    /**
     * Stays null until set from outside; the location methods below do nothing while it is null.
     */
    var locationService: LocationService? = null

    /**
     * Reading this before buildHistory or rebuildHistory has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var historyPagedListData: LiveData<PagedList<ActionInfo>>

    /**
     * Reading this before something assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mapItem: MapItem

    var pmPreferences: PMPreferences = PMPreferences(application)

    /**
     * Used only by setUserName and getUserName to encrypt and decrypt the stored username.
     */
    var keyStoreUtil = AndroidKeyStoreUtil(application)

    /**
     * Starts as an empty object, but clearReservations sets it to null, so readers must handle
     * both cases.
     */
    var selectedVenueEvent: VenueEvent? = VenueEvent()

    /**
     * Starts as an empty lot; clearReservations sets it to null.
     */
    var selectedVenueEventLot: VenueEventLot? = VenueEventLot()

    /**
     * Starts as an empty response and can later be replaced.
     */
    var eventVenueDetailData: ReservationVenueDetailResponse? = ReservationVenueDetailResponse()

    // Location data sent on a location update.
    var locationDataUpdate: MutableLiveData<Location> = MutableLiveData()

    // Location data for nearby lookups.
    private val locationNearbyData = MutableLiveData<Location>()

    private val zonesSearchData = MutableLiveData<ZoneResponse>()

    /**
     * Filled by mitaVikRepository.getVenueLotDetails and handed out through lotDetails().
     */
    private val lotDetailsData = MutableLiveData<VenueLotDetailResponse>()

    /**
     * invalidateDataSource reaches the current paging source through this factory's
     * sourceLiveData.
     */
    private val actionInfoDataSourceFactory: ActionInfoDataSourceFactory =
        ActionInfoDataSourceFactory(application)

    /**
     * Written by both the currentZoneSelected and currentZoneReservationZone setters, so whichever
     * ran last decides its value.
     */
    var paymentOptionsResponse: PaymentOptionsResponse? = null

    // The currently selected zone; selecting one also takes over its payment options.
    var currentZoneSelected: Zone = Zone()
        set(value) {
            // The zone is stored first, then its payment options are copied.
            field = value
            // When the zone has no parkInfo, this sets paymentOptionsResponse to null.
            paymentOptionsResponse = value.parkInfo?.paymentOptions
        }

    var actionInfo: ActionInfo? = null

    // The request for a new parking session.

    var activeRequest: NewParkingActiveRequest = NewParkingActiveRequest()

    // WHEN EXTENDING A PARKING SESSION, WE NEED TO STORE THE EXTENSION REQUEST.

    var extensionRequest: ParkingExtensionRequest = ParkingExtensionRequest()

    var favoritesLive: MutableLiveData<Boolean> = MutableLiveData()
        get() = field

    /**
     * Holds milliseconds; the initial 0 means no refresh has been recorded.
     */
    var lastHistoryRefresh: Long = 0L

    /**
     * Set by updateLastActiveSessionRefresh from System.currentTimeMillis.
     */
    var lastActiveSessionRefresh: Long = 0L

    var hasSeenActive: Boolean = false

    @JvmField
    var deepLink: MutableLiveData<String> = MutableLiveData()

    companion object {

        const val PARKING_ACTION_TYPE_RESERVATION = 2
    }

    // Selecting a vehicle also puts its id on the active request.
    var selectedVehicle: Vehicle? = null
        set(value) {
            // A null vehicle leaves activeRequest.vehicleId untouched. Clearing the selection
            // therefore keeps the old id on the request.
            if (value != null) {
                activeRequest.vehicleId = value.vehicleId
            }
            // The backing field is assigned after the request is updated, for both null and
            // non-null values.
            field = value
        }

    // Selecting a billing method also puts its id on the active request.
    var selectedBillingMethod: BillingMethod? = null
        set(value) {
            // Same rule as the vehicle setter: null clears the selection but not
            // activeRequest.selectedBillingMethodId.
            if (value != null) {
                activeRequest.selectedBillingMethodId = value.billingMethodId
            }
            field = value
        }

    /**
     * Passed into RegistrationRepo below.
     */
    private val connectivityStatus: AndroidConnectivityStatus =
        APIInjectorUtils.getAndroidConnectivityStatus(application)

    /**
     * isLoggedIn and isNotLoggedIn query this on every call; the result is not cached.
     */
    internal val networkConfig: NetworkConfigProvider =
        APIInjectorUtils.getNetworkConfigurationProvider(application)

    /**
     * Shared with RegistrationRepo.
     */
    private val gson: Gson = Gson()

    // REPOSITORIES FOR APP.
    internal val mitaVikRepository: MitaVikRepo = MitaVikRepo(application)

    // ONDEMAND REPO
    internal val parkingSessionsRepository: ParkingSessionsRepository =
        OnDemandInjectorUtils.getParkingSessionsRepo(application)

    // USER REPO
    internal val userRepo: UserRepo = UserRepo.initWithContext(application)

    // REGISTRATION REPO
    internal val registrationRepo: RegistrationRepo =
        RegistrationRepo(application, connectivityStatus, gson)

    private val amenityRestrictionRepo: AmenityRestrictionRepo =
        AmenityRestrictionRepo(application)

    /**
     * Handles offstreet ticket parking, session details, extensions, cart additions and past
     * sessions.
     */
    private val parkingSeRepo: ParkingSessionRepo = ParkingSessionRepo(application)

    /**
     * Serves the preferred-membership calls and the PreferredMemberRepo version of
     * getAccountIdentification.
     */
    private val preferresMemberRepo: PreferredMemberRepo = PreferredMemberRepo(application)

    /**
     * Backs getRepoVehicles, getDefaultVehicle, getVehicles and getVehicle.
     */
    internal val vehicleRepo: VehicleRepo = VehicleInjectorUtils.getVehicleRepo(application)
    /**
     * Used by getRepoBillingMethods; getPaymentMethods, addGooglePay and geVenueLotPaymentOptions
     * fetch their repo through PaymentInjectorUtils instead.
     */
    internal val paymentRepo: PaymentRepo = PaymentInjectorUtils.getPaymentRepo(application)


    // Any Promotion codes currently active.
    var activePromotionCodes: ArrayList<PromotionCode> = ArrayList()

    // A working copy of the reservation zone; selecting one also takes over its payment options.
    var currentZoneReservationZone: ReservationZone? = null
        set(value) {
            // Payment options are copied before the field is set. Assigning null, as
            // clearReservations does, also nulls paymentOptionsResponse.
            paymentOptionsResponse = value?.parkInfo?.paymentOptions
            field = value
        }

    /**
     * Backed by the Room database's cacheDao; the history methods below build their paged lists
     * from it.
     */
    var historyRepository = HistoryRepository(
        MitavikRoomDatabase.getDatabase(application).cacheDao()
    )

    /**
     * A second PMPreferences instance, separate from pmPreferences above.
     */
    var preferences = PMPreferences(application)

    // get the current user location as a flow
    fun getLocationFromFlow(): Flow<Flow<Location?>> = flow {
        // Emits exactly one value, the fused location flow itself. Collectors must then collect
        // that inner flow to receive locations.
        emit(getApplication<Application>().fusedLocationFlow())
    }

    /**
     * Suspends, so it must be called from a coroutine, as resetModelForZone does.
     */
    suspend fun getRepoVehicles(): List<Vehicle> = vehicleRepo.getVehicles()

    suspend fun getDefaultVehicle(): Vehicle? = vehicleRepo.getDefaultVehicle()

    /**
     * Suspends while the repo loads the billing methods.
     */
    suspend fun getRepoBillingMethods(): List<BillingMethod> {
        val paymentMethods = paymentRepo.getBillingMethods()
        // Sorts ascending by billingMethodId. For example, ids 7, 2, 5 come back as 2, 5, 7, so
        // the list order stays stable between calls.
        return paymentMethods.sortedBy { it.billingMethodId }
    }


    /**
     * LOCATION SERVICE
     *
     *
     */

    // Delegates to the location service with the given callback.
    fun getLocationFromService(locationCallback: LocationService.LocationCallback) {
        // Does nothing while locationService is null; otherwise the result arrives through the
        // callback.
        locationService?.getLocation(locationCallback)

    }

    // Delegate for nearby location service.
    fun getNearbyLocationFromService() {
        // The result is posted into locationNearbyData, which callers observe through
        // getLocationDataNearby.
        locationService?.getLocation(locationNearbyData)
    }

    /**
     * Returns the mutable instance itself, so callers can also post values into it.
     */
    fun getLocationDataNearby(): MutableLiveData<Location> {
        return locationNearbyData
    }

    fun getLocationUpdateData(): MutableLiveData<Location> {
        return locationDataUpdate
    }

    /**
     * Observed for the result of getVenueLotDetails.
     */
    fun lotDetails(): MutableLiveData<VenueLotDetailResponse> {
        return lotDetailsData
    }

    /**
     * METHOD THAT RESETS THE MODEL CLASSES WHEN A NEW ZONE IS SELECTED.
     */
    suspend fun resetModelForZone(zoneOptions: ZoneOptions) {
        // Removed the user previous space number and access code since they belong to a different zone.
        this.activeRequest.spaceNumber = ""
        // Both values are blanked so they cannot carry over to the new zone.
        this.activeRequest.accessCode = ""

        //Update default vehicle and payment method
        selectedVehicle = getDefaultVehicle()
        // The default comes from the id-sorted billing list. If either default is null, the setter
        // leaves the previous id on activeRequest.
        selectedBillingMethod = PaymentUtils.getDefaultPaymentMethod(
            getRepoBillingMethods()
        )

        // Set attributes of request that are specific to the selected zone.
        this.activeRequest.internalZoneCode = zoneOptions.internalZoneCode
        // Copies the new zone's code and its space-validation flag onto the request after the
        // reset above.
        this.activeRequest.isSpaceValidation = zoneOptions.spaceValidationFlag
    }

    /**
     * HISTORY METHODS
     */
    fun invalidateDataSource() = actionInfoDataSourceFactory.sourceLiveData.value?.invalidate()

    /**
     * Each call assigns a new LiveData instance with a boundary callback bound to this view model.
     * Observers of the previous instance must re-subscribe to see the new list.
     */
    fun buildHistory() {
        historyPagedListData = historyRepository
            .initialize()
            .setBoundaryCallback(
                historyRepository.buildHistoryBoundaryCallback(this)
            )
            .build()
    }

    /**
     * Same as buildHistory, but the builder starts from historyRepository.rebuildHistory().
     */
    fun rebuildHistory() {
        historyPagedListData = historyRepository
            .rebuildHistory()
            .setBoundaryCallback(
                historyRepository.buildHistoryBoundaryCallback(this)
            )
            .build()
    }

    /**
     * Clears through the repository only; historyPagedListData is not reassigned here.
     */
    fun clearHistory() {
        historyRepository.clearHistory()
    }

    /*
    HISTORY METHODS - END
     */

    fun getVenueLotDetails(lotId: String) {
        // The response is delivered into lotDetailsData, not returned.
        mitaVikRepository.getVenueLotDetails(lotId, lotDetailsData)
    }

    /**
     * Fetches the vehicles from the service as LiveData.
     *
     */

    fun getVehicles(): LiveData<APIResult<List<Vehicle>>> {
        // The liveData block runs once the result is observed. Each call to getVehicles creates a
        // new LiveData and a new fetch.
        return liveData {
            val response = vehicleRepo.fetchVehicles()
            emit(response)
        }
    }

    /**
     * Fetches the payment methods from the service as LiveData.
     *
     */

    fun getPaymentMethods(): LiveData<APIResult<List<BillingMethod>>> {
        return liveData {
            // Gets a repo through PaymentInjectorUtils instead of using the paymentRepo field.
            val repo = PaymentInjectorUtils.getPaymentRepo(getApplication())
            val paymentList = repo.getPaymentMethods()
            emit(paymentList)
        }
    }

    /**
     * Emits the repo's result, whose success value may be null.
     */
    fun addGooglePay(): LiveData<APIResult<BillingMethodInfo?>> {
        return liveData {
            val repo = PaymentInjectorUtils.getPaymentRepo(getApplication())
            val response = repo.addGooglePay()
            emit(response)
        }
    }

    /*
    RESERVATION CODE START
     */
    fun geVenueLotPaymentOptions(lotId: String): LiveData<APIResult<PaymentOptionsResponse>> {
        // Looks up the payment options for the given lot and emits the APIResult as it comes back.
        return liveData {
            val repo = PaymentInjectorUtils.getPaymentRepo(getApplication())
            val response = repo.getVenueLotPaymentOptions(lotId)
            emit(response)
        }
    }

    /**
     * Hands the reservation request and callback straight to mitaVikRepository.
     */
    fun orderLotEvent(
        eventLotReservationRequest: EventLotReservationRequest,
        orderLotEventCallback: MitaVikRepo.Companion.OrderLotEventCallback
    ) {
        mitaVikRepository.orderEventReservation(eventLotReservationRequest, orderLotEventCallback)
    }


    fun getZoneWithVehicle(
        vehicleId: Int,
        internalZoneCode: String,
        spaceNumber: String,
        accessCode: String,
        zoneQueryCallback: ZoneDetailInfoCallback
    ) {
        // Logged-out users get the unauthenticated endpoint. Both variants take the zone code
        // first and the vehicle id second, which is the reverse of this method's order.
        if (isNotLoggedIn()) {
            mitaVikRepository.getZoneByVehicleUnauthenticated(
                internalZoneCode,
                vehicleId,
                spaceNumber,
                accessCode,
                zoneQueryCallback
            )
        } else {
            mitaVikRepository.getZoneByVehicle(
                internalZoneCode,
                vehicleId,
                spaceNumber,
                accessCode,
                zoneQueryCallback
            )
        }

    }

    // Final call for  make reservation.
    fun confirmReservation(
        request: NewParkingActiveRequest,
        createSessionCallback: MitaVikRepo.Companion.ReservationCreateSessionCallback
    ) {
        // The request is forwarded as given; it is not taken from activeRequest.
        mitaVikRepository.confirmReservation(request, createSessionCallback)
    }

    fun confirmGooglePayReservation(
        newParkingActiveRequest: NewParkingActiveRequest,
        createSessionCallback: MitaVikRepo.Companion.ReservationCreateSessionCallback
    ) {
        // Unlike most launches here, this one names no dispatcher, so it runs on viewModelScope's
        // default. Like all of them, it is cancelled when the view model is cleared.
        viewModelScope.launch {
            confirmGooglePayReservationAction(
                this@ParkViewModel,
                newParkingActiveRequest,
                createSessionCallback
            )
        }

    }

    fun getActiveSessions(
        parkingSessionListener: ParkingSessionListener,
        connectionError: String
    ) {
        // Runs on the IO dispatcher and is cancelled with the view model.
        viewModelScope.launch(Dispatchers.IO) {
            loadActiveSessions(parkingSessionListener, connectionError)
        }
    }

    fun getZonePrice(
        internalZoneCode: String,
        timeBlockUnit: TimeBlock.TimeBlockUnit,
        timeBlockQuantity: String,
        spaceNumber: String,
        selectedDiscounts: String,
        timeBlockId: String,
        selectedBillingMethodId: String,
        selectedVehicleId: String,
        accessCode: String,
        priceError: String,
        zonePriceListener: ZonePriceCallback
    ) {
        // This goes to the other getZonePrice overload, which takes the listener before the error
        // text. It does not recurse into this method.
        viewModelScope.launch(Dispatchers.IO) {
            getZonePrice(
                internalZoneCode,
                timeBlockUnit,
                timeBlockQuantity,
                spaceNumber,
                selectedDiscounts,
                timeBlockId,
                selectedBillingMethodId,
                selectedVehicleId,
                accessCode,
                zonePriceListener,
                priceError
            )
        }
    }

    /**
     * Despite its name, this method does not suspend. It returns a LiveData whose block calls the
     * suspending repo method.
     */
    fun getZonePriceSuspend(
        internalZoneCode: String,
        timeBlockUnit: TimeBlock.TimeBlockUnit,
        timeBlockQuantity: String,
        spaceNumber: String, selectedDiscounts: String, timeBlockId: String,
        selectedBillingMethodId: String,
        selectedVehicleId: String,
        accessCode: String
    ): LiveData<APIResult<ParkingZonePriceResponse>> {
        return liveData {
            val response = mitaVikRepository.getZonePrice(
                internalZoneCode,
                timeBlockUnit,
                timeBlockQuantity,
                spaceNumber,
                selectedDiscounts,
                timeBlockId,
                selectedBillingMethodId,
                selectedVehicleId,
                accessCode
            )

            // Only a successful result changes activeRequest; the request is updated before the
            // emit, so observers see it already filled in.
            response.success?.let { res ->
                activeRequest.priceDetail = res.price
                // A null appliedDiscounts leaves selectedDiscounts as it was. An empty list gives
                // "{NONE}". A non-empty list gives the joined local promo codes: with active codes
                // A and B it becomes "A,B", whatever the server applied.
                res.price?.appliedDiscounts?.let { appliedDiscounts ->
                    activeRequest.selectedDiscounts =
                        if (appliedDiscounts.isNotEmpty()) getActiveDiscountList() else "{NONE}"
                }
                // Copies the start and stop times from the price response, in both local and UTC
                // form, onto the request.
                activeRequest.parkingStartTimeLocal = res.parkingStartTimeLocal
                activeRequest.parkingStopTimeLocal = res.parkingStopTimeLocal
                activeRequest.parkingStartTimeUtc = res.parkingStartTimeUtc
                activeRequest.parkingStopTimeUtc = res.parkingStopTimeUtc
            }

            // Emits on both success and failure, so callers must check the APIResult.
            emit(response)
        }
    }

    fun getZoneBySignageCode(
        signageCode: String,
        multipleZoneCallback: MultipleZoneCallback
    ) {
        // Runs loadZoneBySignageCode on the IO dispatcher within viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            loadZoneBySignageCode(signageCode, multipleZoneCallback)
        }
    }

    // Notification Settings
    fun getNotificationSettings(notificationSettings: RegistrationRepo.NotificationSettingsListener) {
        // Delivers the settings to the given listener.
        registrationRepo.getNotificationSettings(notificationSettings)
    }

    // Venue Event Parking

    fun getVenueEventParking(id: Int): LiveData<APIResult<VenueEventParkingResponse>> {
        // The numeric id is sent to the repo as a string, for example 42 becomes "42".
        return liveData {
            val response =
                mitaVikRepository.getVenueEventParking(id.toString())
            emit(response)
        }
    }

    /**
     * This overload takes the interfaces AccountIdentificationListener and goes to
     * mitaVikRepository; the overload further down goes to preferresMemberRepo.
     */
    fun getAccountIdentification(listener: AccountIdentificationListener) {
        mitaVikRepository.getAccountIdentification(listener)
    }

    fun getPreferredMembershipBenefits(listener: PreferredMemberRepo.PreferredMembershipBenefitsListener) {
        preferresMemberRepo.getPreferredMembershipBenefits(listener)
    }

    fun getBookReservationZone(
        internalZoneCode: String,
        startDate: String,
        endDate: String,
        listener: ParkingSessionRepo.ReservationZoneQueryCallback
    ) {
        // The check is the mirror image of getZoneWithVehicle: logged-in users take the first
        // branch here.
        if (isLoggedIn()) {
            mitaVikRepository.getBookReservationZone(
                internalZoneCode,
                startDate,
                endDate,
                listener
            )
        } else {
            mitaVikRepository.getUnauthorizedBookReservationZone(
                internalZoneCode,
                startDate,
                endDate,
                listener
            )
        }
    }

    fun getZoneOptions(internalZoneCode: String, zoneOptionsCallback: ZoneOptionsCallback) {
        // Runs loadZoneOptions on the IO dispatcher within viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            loadZoneOptions(internalZoneCode, zoneOptionsCallback)
        }
    }

    fun updateLastActiveSessionRefresh() {
        // Uses wall-clock milliseconds, so later comparisons against lastActiveSessionRefresh are
        // in milliseconds too.
        lastActiveSessionRefresh = System.currentTimeMillis()
    }

    fun getMobile(): String {
        // The mobile number is stored and read as plain text, unlike the username.
        return pmPreferences.mobileNumber
    }

    fun setMobile(mobileNumber: String) {
        pmPreferences.mobileNumber = mobileNumber
    }


    fun setUserName(userName: String) {
        // The username is stored only in encrypted form, via keyStoreUtil.
        pmPreferences.username = keyStoreUtil.encrypt(userName)
    }

    fun getUserName(): String? {
        // A null or empty stored value returns null without calling decrypt.
        return if (pmPreferences.username.isNullOrEmpty()) {
            null
        } else {
            keyStoreUtil.decrypt(pmPreferences.username)
        }
    }

    fun resetPassword(
        emailAddress: String,
        forgotPasswordCallback: ForgotPasswordCallback
    ) {
        registrationRepo.resetPassword(emailAddress, forgotPasswordCallback)
    }

    fun attemptAutoLogin(
        refreshDataCallback: RefreshDataCallback
    ) {
        // Auto-login refreshes the current token; the outcome goes to the callback.
        registrationRepo.refreshCurrentToken(refreshDataCallback)
    }

    fun getEventVenueDetail(venueId: Int, eventVenueDetailCallback: EventVenueDetailCallback) {
        mitaVikRepository.getReservationVenueDetail(venueId, eventVenueDetailCallback)
    }

    fun logout(logoutCallback: LogoutCallback) {
        // Runs logoutAndClear on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            logoutAndClear(logoutCallback)
        }
    }

    /**
     * Going through the setters has effects. Nulling the vehicle and billing method keeps their
     * ids on activeRequest. Nulling currentZoneReservationZone also nulls paymentOptionsResponse.
     * activeRequest itself is not replaced.
     */
    fun clearReservations() {
        selectedBillingMethod = null
        selectedVehicle = null
        selectedVenueEvent = null
        selectedVenueEventLot = null
        currentZoneReservationZone = null
    }

    fun setNotificationSetting(
        setting: ReminderValueSettings,
        genericListener: RegistrationRepo.GenericListener
    ) {
        registrationRepo.setNotificationSetting(
            setting,
            genericListener
        )
    }

    // Non-callback function to populate activeRequest information from the vehicle and billing method.
    fun setDefaultRequestInformation() {
        // This copies more than the setter does: the vehicle's state and vrn as well as its id.
        // With no vehicle selected, the request is left unchanged.
        selectedVehicle?.apply {
            activeRequest.vehicleId = vehicleId
            activeRequest.vehicleVrnState = state
            activeRequest.vehicleVrn = vrn
        }
        selectedBillingMethod?.apply {
            // Repeats what the selectedBillingMethod setter already did, which matters after
            // activeRequest has been replaced.
            activeRequest.selectedBillingMethodId = billingMethodId
        }
    }

    /**
     *
     *
     * UTILITY METHODS
     *
     *
     */
    // Returns a String of the active discounts so we can send that to the repo.
    fun getActiveDiscountList(): String? {
        // Stays "{NONE}" only when there are no active promotion codes at all.
        var returnString = "{NONE}"
        if (activePromotionCodes.isNotEmpty()) {
            // mapNotNull drops codes whose promoCode is null.
            val activeDiscounts = activePromotionCodes.mapNotNull { activePromotion ->
                activePromotion.promoCode
            }

            // Joins with a bare comma. For example, SAVE5, a null code and VIP give "SAVE5,VIP".
            // If every promoCode is null, the result is an empty string rather than "{NONE}".
            returnString = TextUtils.join(",", activeDiscounts)
        }
        // Besides returning the string, this writes it onto activeRequest.selectedDiscounts.
        activeRequest.selectedDiscounts = returnString
        return returnString
    }

    // Method that cleans up all model data for a new zone.
    fun clearZoneSettings() {
        // The fresh request holds none of the ids the selection setters wrote. Set the selections
        // again or call setDefaultRequestInformation afterwards.
        activeRequest = NewParkingActiveRequest()
        // Assigning through the setter also sets paymentOptionsResponse from the empty Zone's
        // parkInfo.
        currentZoneSelected = Zone()
    }


    /**
     *
     *
     * PREFERRED ZONE
     *
     *
     */

    fun getAccountIdentification(
        accountIdentificationListener: PreferredMemberRepo.AccountIdentificationListener
    ) {
        // Which overload is chosen depends on the listener type passed.
        preferresMemberRepo.getAccountIdentification(accountIdentificationListener)
    }

    fun getAmenitiesRestrictions(
        supplierId: String,
        internalZoneCode: String,
        amenitiesRestrictionsCallback: AmenityRestrictionRepo.AmenitiesRestrictionsCallback
    ) {
        // Forwards the supplier id, zone code and callback unchanged.
        amenityRestrictionRepo.getAmenitiesAndRestrictions(
            supplierId,
            internalZoneCode,
            amenitiesRestrictionsCallback
        )
    }

    fun startOffstreetTicketParking(
        result: String,
        offstreetSessionStartListener: ParkingSessionRepo.OffstreetSessionStartListener
    ) {
        // Hands the given result string to parkingSeRepo as it is.
        parkingSeRepo.startOffstreetTicketParking(result, offstreetSessionStartListener)
    }

    fun changePassword(
        passWord: String,
        updateProfileListener: RegistrationRepo.UpdateProfileListener
    ) {
        // The new password goes straight to the registration repo; the outcome goes to
        // updateProfileListener.
        registrationRepo.changePassword(passWord, updateProfileListener)
    }

    fun getActiveSessionDetail(
        parkingActionId: Int,
        parkingSessionListener: ParkingSessionRepo.ParkingSessionListener
    ) {
        // The session details for the given id come back through the listener.
        parkingSeRepo.getActiveSessionDetail(parkingActionId, parkingSessionListener)
    }

    fun getFavoriteZones(favoriteZonesCallback: MitaVikRepo.Companion.FavoriteZonesCallback) {
        // Returns every favorite zone through the callback.
        mitaVikRepository.getFavoriteZones(favoriteZonesCallback)
    }

    fun getFavoriteZone(
        internalZoneCode: String,
        favoriteZonesCallback: MitaVikRepo.Companion.FavoriteZonesCallback
    ) {
        // Uses the same callback type as getFavoriteZones, but looks up a single zone.
        mitaVikRepository.getFavoriteZone(internalZoneCode, favoriteZonesCallback)
    }

    fun favoriteZone(
        internalZoneCode: String,
        zoneNickname: String,
        genericCallback: GenericCallback
    ) {
        // The nickname is passed through unchanged with the zone code.
        mitaVikRepository.favoriteZone(
            internalZoneCode,
            zoneNickname,
            genericCallback
        )
    }

    fun unfavoriteZone(
        internalZoneCode: String,
        genericCallback: GenericCallback
    ) {
        mitaVikRepository.unfavoriteZone(
            internalZoneCode,
            genericCallback
        )
    }

    /**
     * Reads the current login state from networkConfig on each call.
     */
    fun isLoggedIn(): Boolean {
        return networkConfig.isLoggedIn()
    }

    fun isNotLoggedIn(): Boolean {
        return !networkConfig.isLoggedIn()
    }

    fun addActiveParkingPromotionCode(
        id: Int,
        promoCode: String,
        appliedDiscounts: ArrayList<String>,
        genericCodeCallback: MitaVikRepo.Companion.ActiveParkingPromotionCallback
    ) {
        // Runs on IO and passes this view model to the action, so the action can read and change
        // its state.
        viewModelScope.launch(Dispatchers.IO) {
            addActiveParkingPromotionCodeAction(
                this@ParkViewModel,
                id,
                promoCode,
                appliedDiscounts,
                genericCodeCallback
            )
        }
    }

    // Stops a parking session.
    fun stopParkingSession(
        mActionInfo: ActionInfo,
        parkingSessionStopCallback: ParkingSessionStopCallback
    ) {
        // Delegates to mitaVikRepository; the extension methods below use parkingSeRepo instead.
        mitaVikRepository.stopParkingSession(
            mActionInfo,
            parkingSessionStopCallback
        )
    }

    fun updatetoPreferredMembership(
        preferredMembershipGenericListener: PreferredMemberRepo.PreferredMembershipGenericListener
    ) {
        // Forwards the upgrade request; the result goes to the listener.
        preferresMemberRepo.updatetoPreferredMembership(preferredMembershipGenericListener)
    }

    /**
     *
     *
     * ON-STREET EXTEND
     *
     *
     *
     */
    fun getPriceForExtension(
        parkingSession: ActionInfo,
        durationInMinutes: Int,
        zonePriceCallback: ZonePriceCallback
    ) {
        // The price is looked up on IO; durationInMinutes is passed as given.
        viewModelScope.launch(Dispatchers.IO) {
            loadPriceForExtension(parkingSession, durationInMinutes, zonePriceCallback)
        }
    }

    // Method for extending a parking session.
    fun extendParkingSession(
        parkingSessionId: Int,
        request: NewParkingActiveRequest,
        parkingSessionCreateCallback: MitaVikRepo.Companion.ParkingSessionCreateCallback
    ) {
        // The request is passed explicitly; extensionRequest is not used here.
        parkingSeRepo.extendParkingSession(parkingSessionId, request, parkingSessionCreateCallback)
    }

    fun addReservationToCart(
        internalCode: String,
        productId: Int,
        startTime: String,
        endTime: String,
        vehicleId: Int,
        billingMethodId: Int,
        reservationCartCallback: ParkingSessionRepo.ReservationCartCallback
    ) {
        // All reservation values are forwarded in the same order they arrive.
        parkingSeRepo.addReservationToCart(
            internalCode,
            productId,
            startTime,
            endTime,
            vehicleId,
            billingMethodId,
            reservationCartCallback
        )
    }

    fun getPastSessions(
        pageNumber: Int,
        itemCount: Int,
        parkingSessionListener: ParkingSessionRepo.ParkingSessionListener
    ) {
        // pageNumber and itemCount are forwarded unchanged for paging.
        parkingSeRepo.getPastSessions(pageNumber, itemCount, parkingSessionListener)
    }

    /**
     *
     *
     * END ON-STREET EXTEND
     *
     *
     */

    // Zone lookup from a QR code.
    fun getZoneForQRCode(
        qrCodeExtract: String,
        zoneListQueryCallback: ZoneListQueryCallback
    ) {
        // Runs loadZoneForQRCode on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            loadZoneForQRCode(qrCodeExtract, zoneListQueryCallback)
        }
    }

    // Loads the promo info for the user account.
    fun loadPromotions(promotionListCallback: PromotionListCallback) {
        // The promotions for the account come back through the callback.
        mitaVikRepository.loadPromotions(promotionListCallback)
    }

    // Adds the promo code.
    fun addPromotion(promoCode: String, promotionAddCallback: PromotionAddCallback) {
        // Runs on IO and passes this view model to addPromotionAction.
        viewModelScope.launch(Dispatchers.IO) {
            addPromotionAction(this@ParkViewModel, promoCode, promotionAddCallback)
        }
    }

    /**
     * The callback defaults to null, so callers may update promotions without waiting for a
     * result.
     */
    fun updateActiveParkingPromotions(
        mParkingActionId: Int,
        discounts: List<String>,
        updateActivePromoCallback: UpdateActivePromoCallback? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            sendActiveParkingPromotions(
                mParkingActionId,
                discounts,
                updateActivePromoCallback
            )
        }
    }

    fun loadZonePromotions(
        internalZoneCode: String,
        promotionListCallback: PromotionListCallback
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on IO within viewModelScope and stops when the view model is cleared.
            fetchZonePromotions(internalZoneCode, promotionListCallback)
        }
    }

    /**
     * Suspends while the vehicle is looked up by id; the result may be null.
     */
    suspend fun getVehicle(vehicleId: Int): Vehicle? {
        return vehicleRepo.getVehicle(vehicleId)
    }

    /**
     * Holds a mutable ArrayList of active sessions, which can be replaced through the var.
     */
    class ActiveSessionEvent(sessionsValue: ArrayList<ActionInfo>) {
        var sessions: ArrayList<ActionInfo> = sessionsValue
    }

    /**
     * The same kind of holder for upcoming sessions, typed as a read-only List.
     */
    class UpcomingSessionEvent(sessionsValue: List<ActionInfo>) {
        var sessions: List<ActionInfo> = sessionsValue
    }
}
