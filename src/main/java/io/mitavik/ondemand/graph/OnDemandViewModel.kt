package io.mitavik.ondemand.graph

import androidx.lifecycle.ViewModel
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.repo.ondemand.data.source.remote.api.repository.NewOnDemandRepository
import io.mitavik.repo.payments.PaymentRepo
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.vehicles.VehicleRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import io.mitavik.repo.ondemand.domain.models.ZoneOptions
import io.mitavik.repo.ondemand.domain.models.ZoneDetails

/**
 * ViewModel responsible for managing the state and logic of an On-Demand parking session.
 *
 * This ViewModel coordinates interactions with repositories, including:
 * - [NewOnDemandRepository]: For zone details, pricing, and promotions.
 * - [VehicleRepo]: For fetching the user's vehicles.
 * - [PaymentRepo]: For fetching available payment methods.
 *
 * It holds the [OnDemandState] in a [MutableStateFlow] and exposes it as a [StateFlow]
 * for the UI to observe.
 *
 * @param onDemandRepo Repository for on-demand parking session specific data.
 * @param vehicleRepo Repository for accessing user's vehicle information.
 * @param paymentRepo Repository for accessing user's payment information.
 * @param initialState The initial state of the on-demand flow, defaults to [OnDemandState.initial].
 */
class OnDemandViewModel(
    private val onDemandRepo: NewOnDemandRepository,
    private val vehicleRepo: VehicleRepo,
    private val paymentRepo: PaymentRepo,
    initialState: OnDemandState = OnDemandState.initial(),
) : ViewModel() {
    private val mutableStateFlow = MutableStateFlow(initialState)
    val stateFlow: StateFlow<OnDemandState> = mutableStateFlow
    val currentState: OnDemandState
        get() = stateFlow.value

    init {
        if (currentState.session.zoneId != null && currentState.zone == null) {
            // TODO - reload zone model
        }
    }

    /**
     * Fetches the list of available payment methods for the user.
     *
     * It first attempts to fetch the latest payment methods from the [paymentRepo].
     * If successful, it uses that list. If the fetch operation fails (resulting in an error
     * in the returned result), it falls back to the stored list from [PaymentRepo.getBillingMethods].
     *
     * @return A list of [BillingMethod] objects. This list may be empty.
     */
    private suspend fun fetchPayments(): List<BillingMethod> {
        // Starts empty so the result is an empty list when the fetch reports neither data nor
        // error.
        var paymentMethods = listOf<BillingMethod>()
        val paymentResult = paymentRepo.getPaymentMethods()
        paymentResult.success?.let { paymentMethods = it }
        // An error wins over any data from the same fetch: the stored list from getBillingMethods
        // replaces it.
        if (paymentResult.error != null) {
            paymentMethods = paymentRepo.getBillingMethods()
        }
        return paymentMethods
    }

    /**
     * Fetches the list of vehicles associated with the user.
     *
     * Similar to [fetchPayments], it first tries to fetch the latest vehicle data from the
     * [vehicleRepo] and uses it if successful. If the fetch fails, it falls back to
     * [VehicleRepo.getVehicles].
     *
     * @return A list of [Vehicle] objects. This list may be empty.
     */
    private suspend fun fetchVehicles(): List<Vehicle> {
        // Starts empty so the result is an empty list when the fetch reports neither data nor
        // error.
        var vehicles = listOf<Vehicle>()
        val vehicleResult = vehicleRepo.fetchVehicles()
        vehicleResult.success?.let { vehicles = it }
        // An error wins over any data from the same fetch: the stored list from getVehicles
        // replaces it.
        if (vehicleResult.error != null) {
            vehicles = vehicleRepo.getVehicles()
        }
        return vehicles
    }

    /**
     * Adds the given vehicle to the front of the vehicle list in the [OnDemandState].
     *
     * @param vehicle The vehicle to add.
     */
    fun addVehicle(vehicle: Vehicle) {
        // Duplicates are not checked. For example, adding A to [B, C] gives [A, B, C].
        mutableStateFlow.update {
            val currentVehicles = currentState.vehicles.toMutableList()
            currentVehicles.add(0, vehicle)
            it.copy(vehicles = currentVehicles.toList())
        }
    }

    /**
     * Fetches and stores the zone price details based on the current session parameters.
     *
     * This is a suspend function that communicates with the [NewOnDemandRepository] to get
     * pricing information for the current zone, duration, parking time, time adjustment,
     * billing method and guest pass code.
     * The fetched price details are then stored in the [OnDemandState.pricing], and the
     * promo codes they contain are stored in the session.
     *
     * @throws NullPointerException if `zone` is null.
     */
    // TODO - Validate parameters
    suspend fun getPrice() {
        // If zone is null, `!!` throws before the repository is called, so the state is left
        // unchanged.
        val priceDetails =
            onDemandRepo.getZonePrice(
                zoneId = currentState.zone!!.internalZoneCode,
                vehicleId = currentState.session.duration,
                startTime = currentState.session.parkingTime,
                duration = currentState.session.timeAdjustment,
                rateId = currentState.session.billingMethod?.billingMethodId ?: 0,
                promoCodes = null,
                longitude = currentState.session.guestPassCode,
            )
        // The promo codes from the price's discounts replace those in the session.
        mutableStateFlow.update {
            it.copy(
                pricing = priceDetails,
                session =
                    currentState.session.copy(
                        promoCodes = priceDetails.discounts.promoCodes,
                    ),
            )
        }
    }

    /**
     * Fetches the available promotional codes for the current zone.
     *
     * This suspend function queries the [NewOnDemandRepository] for any promotions
     * applicable to the zone identified by `session.zoneId` in the current state.
     * The fetched promo codes are then stored in [OnDemandState.session.promoCodes].
     */
    // TODO Validate parameters.
    suspend fun getPromoCodes() {
        // If zoneId is null, `!!` throws before the request, and the state is left unchanged. On
        // success the whole promo list is replaced.
        val promoCodes = onDemandRepo.getZonePromotions(currentState.session.zoneId!!)
        mutableStateFlow.update {
            it.copy(
                session =
                    currentState.session.copy(
                        promoCodes = promoCodes,
                    ),
            )
        }
    }

    /**
     * Fetches detailed information for a specific parking zone.
     *
     * This suspend function retrieves zone details from the [NewOnDemandRepository] using the provided
     * identifiers. The resulting [ZoneDetails] object is then stored in the [OnDemandState.zone].
     *
     * @param zoneId The ID of the zone to fetch.
     * @param zoneNumber The number of the zone to fetch.
     * @param zoneName The name of the zone to fetch.
     * @param zoneCode The code of the zone to fetch.
     * @return The zone stored in the updated state.
     */
    suspend fun getZone(zoneId: String, zoneNumber: Int, zoneName: String, zoneCode: String) : ZoneDetails {
        val zone =
            onDemandRepo.getDetailedZone(
                zoneId,
                zoneNumber,
                zoneName,
                zoneCode,
            )
        // updateAndGet returns the state after this update, so the returned zone is the one stored
        // here.
        val newState = mutableStateFlow.updateAndGet {
            it.copy(
                zone = zone,
            )
        }
        return newState.zone!!
    }

    /**
     * Initializes the on-demand parking session.
     *
     * This is a suspend function that sets up the initial state of the session when it starts.
     * It populates the [OnDemandState] with the zone code and access code option of [options],
     * the licence plate and the guest pass code, then:
     *
     * . Fetches the user's vehicles and stores the first one's ID in the session duration.
     * . Fetches the user's payment methods and sets the first one as the active billing method.
     */
    suspend fun initOnDemandSession(options: ZoneOptions, licensePlate: String, guestPassCode: String) {
        // Vehicles are fetched first, then payments. The state is written once after both, so
        // observers never see half of this setup. If either fetch throws, nothing is written.
        val vehicles = fetchVehicles()
        val vehicleId = vehicles.firstOrNull()?.vehicleId
        val paymentMethods = fetchPayments()
        // With no vehicles, duration keeps its prior value. With no payment methods, billingMethod
        // becomes null. The zone itself is loaded later, by getZone.
        mutableStateFlow.update { current ->
            current.copy(
                session = current.session.copy(
                    zoneId = options.internalZoneCode,
                    duration = vehicleId ?: current.session.duration,
                    billingMethod = paymentMethods.firstOrNull(),
                    licensePlate = licensePlate,
                    guestPassCode = guestPassCode,
                ),
                accessCodeOption = options.accessCodeOption,
                vehicles = vehicles,
                paymentMethods = paymentMethods,
            )
        }
    }

    /**
     * Updates the selected billing method for the on-demand session.
     *
     * It updates the `billingMethod` within the `session` part of the [OnDemandState].
     *
     * @param billingMethod The [BillingMethod] selected by the user.
     */
    fun setBillingMethod(billingMethod: BillingMethod) {
        // This replaces only billingMethod. Stored prices are not recomputed until getPrice runs
        // again.
        mutableStateFlow.update {
            it.copy(
                session =
                    currentState.session.copy(
                        billingMethod = billingMethod,
                    ),
            )
        }
    }

    /**
     * Updates the parking time and time adjustment for the on-demand session.
     *
     * It updates both `parkingTime` and `timeAdjustment` in the `session` part of the [OnDemandState].
     *
     * @param parkingTime The parking time.
     * @param timeAdjustment The time adjustment.
     */
    fun updateParkingTime(parkingTime: Long, timeAdjustment: Int?) {
        // Both fields are always written together. A null timeAdjustment clears any earlier
        // adjustment.
        mutableStateFlow.update {
            it.copy(
                session = it.session.copy(
                    parkingTime = parkingTime,
                    timeAdjustment = timeAdjustment
                )
            )
        }
    }

    /**
     * Updates the guest pass code for the on-demand session.
     *
     * It updates the `guestPassCode` within the `session` part of the [OnDemandState].
     *
     * @param guestPassCode The guest pass code string.
     */
    fun setGuestPassCode(guestPassCode: String) {
        mutableStateFlow.update {
            it.copy(
                session =
                    currentState.session.copy(
                        guestPassCode = guestPassCode,
                    ),
            )
        }
    }

    /**
     * Updates the selected duration for the session.
     *
     * @param duration The value to store as the session duration.
     */
    fun setSelectedDuration(duration: Int) {
        // This replaces only duration. All other session fields are kept.
        mutableStateFlow.update {
            it.copy(
                session =
                    it.session.copy(
                        duration = duration,
                    ),
            )
        }
    }

    /**
     * Updates the license plate for the on-demand session.
     *
     * It updates the `licensePlate` within the `session` part of the [OnDemandState].
     *
     * @param licensePlate The license plate string.
     */
    fun setLicensePlate(licensePlate: String?) {
        // A null plate clears the stored one.
        mutableStateFlow.update {
            it.copy(
                session =
                    currentState.session.copy(
                        licensePlate = licensePlate,
                    ),
            )
        }
    }

    /**
     * Updates the session duration and the list of available vehicles.
     *
     * It updates the `session` part of the [OnDemandState]
     * and also stores the list of available `vehicles`.
     *
     * @param listOfVehicles The full list of vehicles available for the user.
     * @param duration The value to store as the session duration.
     */
    fun updateVehicles(listOfVehicles: List<Vehicle>, duration: Int) {
        // The vehicle list is replaced as a whole, not merged, so vehicles added earlier with
        // addVehicle are dropped unless they are in listOfVehicles.
        mutableStateFlow.update {
            it.copy(
                session =
                    it.session.copy(
                        duration = duration,
                    ),
                vehicles = listOfVehicles,
            )
        }
    }
}
