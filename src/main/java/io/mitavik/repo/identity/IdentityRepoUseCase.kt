/*
 * Loads vehicles and payment methods from the identity API in parallel, reorders each list and
 * stores it in the local database. fetchUserValues starts both requests as children of a
 * supervisor scope on the injected dispatcher and waits for both, returning no data, only the
 * writes through VehicleDao and BillingUseCase. Each request goes through
 * safelyRequestNetworkResult, and a failed result skips the database write and carries the error
 * instead.
 */
package io.mitavik.repo.identity

import android.content.Context
import com.google.gson.Gson
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyRequestNetworkResult
import io.mitavik.api.utils.APIResult
import io.mitavik.database.mitavik.MitavikDB
import io.mitavik.database.mitavik.payments.BillingMethodSubTypes
import io.mitavik.database.mitavik.payments.BillingUseCase
import io.mitavik.database.mitavik.vehicles.VehicleDao
import io.mitavik.database.mitavik.vehicles.updateAll
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.util.toBillingMethod
import io.mitavik.repo.vehicles.utils.toVehicleEntityList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.coroutines.CoroutineContext

class IdentityRepoUseCase internal constructor(
  private val identityApi: IdentityInterface,
  private val vehicleDao: VehicleDao,
  private val billingUseCase: BillingUseCase,
  override val connectivityStatus: ConnectivityStatus,
  override val gson: Gson,
  override val dispatcher: CoroutineContext,
) : Repo {
  companion object {
    @JvmStatic
    fun initWithContext(context: Context): IdentityRepoUseCase {
      val db = MitavikDB.getInstance(context)

      return IdentityRepoUseCase(
        APIInjectorUtils.getPhxxRetroFit(context).create(IdentityInterface::class.java),
        db.vehicleDao(),
        BillingUseCase(
          db,
          db.billingDao(),
          BillingMethodSubTypes(
            db.cardInfoDao(),
            db.paypalInfoDao(),
            db.walletInfoDao(),
            db.googlePayInfoDao()
          ),
          Dispatchers.IO
        ),
        APIInjectorUtils.getAndroidConnectivityStatus(context),
        Gson(),
        Dispatchers.IO
      )
    }
  }

  /**
   * SupervisorJob keeps one failed request from cancelling its sibling or the scope itself.
   */
  private val scope = CoroutineScope(SupervisorJob() + dispatcher)

  suspend fun fetchUserValues() {
    // awaitAll suspends until both finish and rethrows if either coroutine throws; the returned
    // results are discarded.
    awaitAll(
      scope.async { getVehicles() },
      scope.async { getPaymentMethods() },
    )
  }

  /**
   * vehicles will be order with the default vehicle first
   */
  private suspend fun getVehicles(): APIResult<List<Vehicle>> {
    val res = safelyRequestNetworkResult { identityApi.getVehicles() }

    res.success?.let {
      // Stable sort on a Boolean: false precedes true, so the default vehicle moves first and the
      // rest keep the API's order, e.g. [A, B(default), C] becomes [B, A, C].
      val orderedVehicles = it.vehicles.sortedBy { !it.isDefault }

      // The stored list keeps this default-first order.
      vehicleDao.updateAll(orderedVehicles.toVehicleEntityList())
      return APIResult(orderedVehicles)
    }

    return APIResult(error = res.error)
  }

  private suspend fun getPaymentMethods(): APIResult<List<BillingMethod>> {
    val res = safelyRequestNetworkResult { identityApi.getPaymentMethodsOrdered() }

    res.success?.let {
      val apiBillingMethods = it.orderedBillingMethods
        .sortedBy { it.sortOrder } // sort by backend value
        .sortedBy { it.billingType != BillingMethod.Types.APPLE_PAY.type } // move Apple Pay to the top

      // Entries that toBillingMethod maps to null are dropped and not saved.
      apiBillingMethods.mapNotNull { it.toBillingMethod() }
        .also { billingUseCase.updateAll(it) }

      return APIResult(apiBillingMethods)
    }

    return APIResult(error = res.error)
  }
}
