/*
 * Fetches the user's vehicles, payment methods and favorite zones from the identity API at the
 * same time, stores each successful result locally, and reports which of the three came back
 * non-empty. fetchUserValues starts the three private fetchers as async jobs in a SupervisorJob
 * scope and waits for all of them. Each fetcher wraps its call in safelyRequestNetworkResult,
 * returns the error untouched on failure, and writes to its local store only on success. The
 * payment path sorts by effectiveOrder, lets handleGooglePay reconcile the list with the Google
 * Pay flag (possibly adding Google Pay on the server and reloading), then moves Apple Pay to the
 * front before saving.
 */
package io.mitavik.repo.identity

import android.content.Context
import com.google.gson.Gson
import io.mitavik.api.providers.ApiProviders
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyRequestNetworkResult
import io.mitavik.api.utils.APIResult
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.database.mitavik.MitavikDB
import io.mitavik.database.mitavik.payments.BillingDatastoreCollection
import io.mitavik.database.mitavik.payments.BillingMethodSubTypes
import io.mitavik.database.mitavik.vehicles.VehicleDao
import io.mitavik.database.mitavik.vehicles.updateAll
import io.mitavik.repo.favorites.LegacyFavoriteStore
import io.mitavik.repo.favorites.models.wire.FavoriteZoneWT
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.billing.BillingMethodInfo
import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo
import io.mitavik.repo.payments.util.DigitalPaymentUtilsInterface
import io.mitavik.repo.payments.util.GPayUtils
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.repo.payments.util.toBillingMethod
import io.mitavik.repo.vehicles.utils.toVehicleEntityList
import io.mitavik.utils.extensions.UserSharedPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.coroutines.CoroutineContext

class IdentityRepo(
    private val identityApi: IdentityInterface,
    private val vehicleDao: VehicleDao,
    private val billingUseCase: BillingDatastoreCollection,
    private val favoriteZonesUseCase: FavoriteZonesUseCase,
    private val gPayUtils: DigitalPaymentUtilsInterface,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson,
    override val dispatcher: CoroutineContext,
) : Repo {

    companion object Factory {
        /**
         * Wires the repo to the shared database, the API client and the Google Pay helpers; the
         * billing store and the coroutine scope both run on Dispatchers.IO.
         */
        fun create(context: Context): IdentityRepo {
            val db = MitavikDB.getInstance(context)
            return IdentityRepo(
                identityApi = ApiProviders.phxxRetrofit(context).create(IdentityInterface::class.java),
                vehicleDao = db.vehicleDao(),
                billingUseCase = BillingDatastoreCollection(
                    db,
                    db.billingDao(),
                    BillingMethodSubTypes(
                        db.cardInfoDao(),
                        db.paypalInfoDao(),
                        db.walletInfoDao(),
                        db.googlePayInfoDao(),
                    ),
                    Dispatchers.IO,
                ),
                favoriteZonesUseCase = FavoriteZonesUseCase(
                    dao = db.favoriteZoneDao(),
                    legacyStore = LegacyFavoriteStore(sharedPreferences = context.UserSharedPrefs),
                ),
                gPayUtils = GPayUtils(
                    isDebug = false,
                    context = context,
                    gson = ApiProviders.gson(),
                ),
                gson = Gson(),
                connectivityStatus = ApiProviders.connectivityStatus(context),
                dispatcher = Dispatchers.IO,
            )
        }
    }

    /**
     * SupervisorJob keeps one failed fetch job from cancelling its siblings, though awaitAll still
     * rethrows the first failure.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    private suspend fun getVehicles(): APIResult<List<Vehicle>> {
        val result = safelyRequestNetworkResult {
            identityApi.getVehicles()
        }

        // Sorting before saving keeps the stored rows in the returned order; sortedWith is stable,
        // so [A, B(default), C] becomes [B, A, C]. A missing body or vehicles field returns the
        // error.
        val vehicles = result.success?.vehicles?.sortedWith(DefaultVehicleFirstComparator())
            ?: return APIResult(error = result.error)

        // Reached only on success, so a failed request leaves the stored vehicles as they were.
        vehicleDao.updateAll(vehicles.toVehicleEntityList())

        return APIResult(success = vehicles)
    }

    private suspend fun getFavoriteZones(): APIResult<List<FavoriteZoneWT>> {
        val result = safelyRequestNetworkResult {
            identityApi.getFavoriteZones()
        }

        val favoriteZones = result.success ?: return APIResult(error = result.error)

        // The whole response is handed to the use case, but only its favorites list is returned to
        // the caller.
        favoriteZonesUseCase.save(favoriteZones)

        return APIResult(success = favoriteZones.favorites)
    }

    private suspend fun getPaymentMethods(): APIResult<List<BillingMethod>> {
        val result = safelyRequestNetworkResult {
            identityApi.getPaymentMethodsOrdered()
        }

        val billingMethods = result.success
            ?: return APIResult(error = result.error)

        // Three steps in this order: ascending effectiveOrder, Google Pay reconciliation, then a
        // stable Apple Pay-first sort. With Card 1, PayPal 2 and Apple Pay 5 the result is [Apple
        // Pay, Card, PayPal].
        val sortedBillingMethods = billingMethods.orderedBillingMethods
            .sortedWith(EffectiveOrderComparator())
        val filteredBillingMethods = handleGooglePay(sortedBillingMethods)
            .sortedWith(ApplePayFirstComparator())

        // Methods that toBillingMethod maps to null are left out of the database but stay in the
        // returned list.
        filteredBillingMethods
            .mapNotNull { it.toBillingMethod() }
            .let { entities ->
                billingUseCase.updateAll(entities)
            }

        return APIResult(success = filteredBillingMethods)
    }

    /**
     * Adds Google Pay as a payment method on the server.
     */
    suspend fun addGooglePay(): APIResult<BillingMethodInfo> {
        // Every call sends the same fixed provider.
        val digitalPaymentInfo = DigitalPayPaymentInfo(provider = "GooglePay")

        // The server result is returned as is and nothing is stored; handleGooglePay reloads the
        // list itself after adding.
        return safelyRequestNetworkResult {
            identityApi.addDigitalPayment(digitalPaymentInfo)
        }
    }

    /**
     * Brings the billing methods in line with the Google Pay feature flag: when the flag is on and
     * Google Pay is missing, it is added on the server and the list is reloaded; when the flag is
     * off, Google Pay is filtered out of the list.
     */
    private suspend fun handleGooglePay(billingMethods: List<BillingMethod>): List<BillingMethod> {
        val gPayEnabled = ConfigBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_PAY_ENABLED)
        val hasGPay = PaymentUtils.hasGooglePay(billingMethods)
        //feature flag enabled - gPay missing - we need gPay to be there
        val needsGPay = gPayEnabled && !hasGPay
        if (needsGPay) {
            // On a device where Google Pay is unavailable, nothing is sent and the list comes back
            // unchanged.
            if (!gPayUtils.checkIfAvailable()) return billingMethods
            val success = addGooglePay().success
            // A returned id of 0 counts as not added; a failed add (null success) still goes on to
            // the reload.
            if (success != null && success.billingMethodId == 0) return billingMethods
            // The reloaded list replaces the input without passing through this function again, so
            // no loop can form; if the reload fails, the original list is kept.
            return safelyRequestNetworkResult { identityApi.getPaymentMethodsOrdered() }.success?.orderedBillingMethods ?: billingMethods
        }
        //feature flag disabled - gPay there - we do not want gPay to be there
        val shouldRemoveGPay = !gPayEnabled && hasGPay
        // Google Pay is only dropped from the list that gets sorted and stored; no server call is
        // made.
        if (shouldRemoveGPay) return PaymentUtils.removeGooglePay(billingMethods)
        return billingMethods
    }

    /**
     * Each flag is true only when its fetch succeeded with at least one item, so a failure and an
     * empty list both give false; the order is vehicles, payments, favorite zones.
     */
    suspend fun fetchUserValues(): Triple<Boolean, Boolean, Boolean> {
        // Asynchronously get each of the remote pieces of data that we need. Server returns
        // data and then the use case persists to the local database for us to reference.
        val vehicles = scope.async { getVehicles() }
        val paymentMethods = scope.async { getPaymentMethods() }
        val favoriteZones = scope.async { getFavoriteZones() }

        val (vehiclesResult, paymentsResult, favoriteZonesResult) =
            awaitAll(vehicles, paymentMethods, favoriteZones)

        val vehiclesSize = vehiclesResult.success.orEmpty().isNotEmpty()
        val paymentsSize = paymentsResult.success.orEmpty().isNotEmpty()
        val favoriteZonesSize = favoriteZonesResult.success.orEmpty().isNotEmpty()

        return Triple(vehiclesSize, paymentsSize, favoriteZonesSize)
    }
}
