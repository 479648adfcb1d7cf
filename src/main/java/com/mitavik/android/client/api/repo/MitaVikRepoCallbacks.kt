/*
 * Adapts Retrofit callbacks to the repos' listener interfaces. RepoCallback splits each answer
 * into a result or a failure message, and BodyCallback also turns a 2xx answer without a body into
 * a failure. The concrete classes pass the result on to their listener or LiveData, and some of
 * them replace a null body or list with an empty list. Several subclasses add no code to their
 * base and only give one repo call its own callback class.
 */
package com.mitavik.android.client.api.repo

import androidx.lifecycle.MutableLiveData
import com.mitavik.android.client.api.FavoriteZonesResponse
import com.mitavik.android.client.api.PromotionCodeResponse
import com.mitavik.android.client.api.ReservationResponse
import com.mitavik.android.client.api.ReservationVenueDetailResponse
import com.mitavik.android.client.api.VenueLotDetailResponse
import com.mitavik.android.client.interfaces.AccountIdentificationListener
import com.mitavik.android.client.interfaces.EventVenueDetailCallback
import com.mitavik.android.client.interfaces.GenericCallback
import com.mitavik.android.client.interfaces.ParkingSessionStopCallback
import com.mitavik.android.client.interfaces.PromotionListCallback
import com.mitavik.android.client.interfaces.ZoneDetailInfoCallback
import com.mitavik.android.client.interfaces.ZoneListQueryCallback
import com.mitavik.android.client.models.AccountIdentification
import com.mitavik.android.client.models.EventLotReservationCart
import com.mitavik.android.client.utils.PMUtil
import com.mitavik.ondemand.api.CreateSessionResponse
import com.mitavik.ondemand.api.ZoneResponse
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.repo.Repo
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands a Retrofit answer on to one of the repos' listeners, on the thread Retrofit delivers it
 * on: a 2xx body to onResult, anything else to onFailed with the server's error message header
 * (or the failure's message; empty when there is none).
 */
internal abstract class RepoCallback<T> : Callback<T> {
  abstract fun onResult(body: T?)
  abstract fun onFailed(errorMessage: String)

  override fun onResponse(call: Call<T>, response: Response<T>) {
    // A 2xx answer with no body still reaches onResult, with null, so each onResult must handle
    // null.
    if (response.isSuccessful) onResult(response.body()) else onFailed(PMUtil.getErrorMessage(response))
  }

  override fun onFailure(call: Call<T>, t: Throwable) {
    // Network and conversion failures arrive here. A Throwable without a message becomes "", so
    // onFailed never receives null.
    onFailed(t.message ?: "")
  }
}

/**
 * For listeners that need a body: a 2xx answer without one is reported as the default API error.
 */
internal abstract class BodyCallback<T> : RepoCallback<T>() {
  abstract fun onBody(body: T)

  override fun onResult(body: T?) {
    // For example, a 204 answer has no body, so a BodyCallback listener receives the default API
    // error instead of a null it would have to check.
    if (body != null) onBody(body) else onFailed(Repo.defaultAPIError.message)
  }
}

internal class LoadPromotionsCallback(private val callback: PromotionListCallback) :
  RepoCallback<PromotionCodeResponse>() {
  override fun onResult(body: PromotionCodeResponse?) {
    // A null body becomes a new empty list. The error message is dropped because this listener's
    // onError takes no argument.
    callback.onSuccess(body?.discounts ?: arrayListOf())
  }

  override fun onFailed(errorMessage: String) = callback.onError()
}

internal class GetFavoriteZonesCallback(private val callback: MitaVikRepo.Companion.FavoriteZonesCallback) :
  RepoCallback<FavoriteZonesResponse>() {
  /**
   * A null body or null favorites list becomes an empty list, so the listener always gets a list
   * on success.
   */
  override fun onResult(body: FavoriteZonesResponse?) = callback.onSuccess(body?.favorites ?: emptyList())
  override fun onFailed(errorMessage: String) = callback.onError(errorMessage)
}

internal class GetFavoriteZoneCallback(private val callback: MitaVikRepo.Companion.FavoriteZonesCallback) :
  RepoCallback<FavoriteZonesResponse>() {
  override fun onResult(body: FavoriteZonesResponse?) = callback.onSuccess(body?.favorites ?: emptyList())
  override fun onFailed(errorMessage: String) = callback.onError(errorMessage)
}

internal open class GenericResponseCallback(private val callback: GenericCallback) :
  RepoCallback<ResponseBody>() {
  override fun onResult(body: ResponseBody?) {
    // The raw body is closed because nothing reads it; an OkHttp ResponseBody that is left open
    // keeps its connection held.
    body?.close()
    callback.onSuccess()
  }

  override fun onFailed(errorMessage: String) = callback.onError(errorMessage)
}

/**
 * This and the next two classes reuse GenericResponseCallback's close-then-onSuccess handling
 * unchanged.
 */
internal class FavoriteZoneCallback(callback: GenericCallback) : GenericResponseCallback(callback)

internal class UpdateFavoriteZoneCallback(callback: GenericCallback) : GenericResponseCallback(callback)

internal class UnfavoriteZoneCallback(callback: GenericCallback) : GenericResponseCallback(callback)

internal class GetZonesClusteredPinsCallback(private val liveData: MutableLiveData<ZoneResponse>) :
  BodyCallback<ZoneResponse>() {
  /**
   * postValue can be called from any thread, and the value reaches observers on the main thread.
   */
  override fun onBody(body: ZoneResponse) = liveData.postValue(body)
  /**
   * Failures are ignored, so after an error the LiveData keeps its previous value and observers
   * see no change.
   */
  override fun onFailed(errorMessage: String) {}
}

internal class GetVenueLotDetailsCallback(private val liveData: MutableLiveData<VenueLotDetailResponse>) :
  BodyCallback<VenueLotDetailResponse>() {
  override fun onBody(body: VenueLotDetailResponse) = liveData.postValue(body)
  override fun onFailed(errorMessage: String) {}
}

internal open class ZoneListCallback(private val callback: ZoneListQueryCallback) :
  RepoCallback<ZoneResponse>() {
  /**
   * A null body or null zones list becomes an empty list, so the listener reports success with no
   * zones.
   */
  override fun onResult(body: ZoneResponse?) = callback.onSuccess(body?.zones ?: arrayListOf())
  override fun onFailed(errorMessage: String) = callback.onError(errorMessage)
}

internal class GetZoneCallback(callback: ZoneListQueryCallback) : ZoneListCallback(callback)

internal class GetExtensionInfoForParkingSessionCallback(callback: ZoneListQueryCallback) : ZoneListCallback(callback)

internal open class ZoneDetailCallback(private val callback: ZoneDetailInfoCallback) :
  BodyCallback<ZoneResponse>() {
  /**
   * Passes the whole ZoneResponse on, not just its zones as ZoneListCallback does.
   */
  override fun onBody(body: ZoneResponse) = callback.onZoneDetailInfoSuccess(body)
  override fun onFailed(errorMessage: String) = callback.onZoneDetailInfoError(errorMessage)
}

internal class GetZoneByVehicleCallback(callback: ZoneDetailInfoCallback) : ZoneDetailCallback(callback)

internal class GetZoneByVehicleUnauthenticatedCallback(callback: ZoneDetailInfoCallback) : ZoneDetailCallback(callback)

internal class OrderEventReservationCallback(private val callback: MitaVikRepo.Companion.OrderLotEventCallback) :
  BodyCallback<EventLotReservationCart>() {
  override fun onBody(body: EventLotReservationCart) = callback.onSuccess(body)
  override fun onFailed(errorMessage: String) = callback.onError(errorMessage)
}

internal class ConfirmReservationCallback(private val callback: MitaVikRepo.Companion.ReservationCreateSessionCallback) :
  BodyCallback<CreateSessionResponse>() {
  override fun onBody(body: CreateSessionResponse) = callback.onSuccess(body)
  override fun onFailed(errorMessage: String) = callback.onError(errorMessage)
}

internal class GetReservationVenueDetailCallback(private val callback: EventVenueDetailCallback) :
  RepoCallback<ReservationVenueDetailResponse>() {
  /**
   * This is a plain RepoCallback, so a 2xx answer without a body is reported as success with null
   * rather than as an error.
   */
  override fun onResult(body: ReservationVenueDetailResponse?) = callback.onSuccess(body)
  override fun onFailed(errorMessage: String) = callback.onError(errorMessage)
}

internal open class ReservationZonesCallback(private val callback: ParkingSessionRepo.ReservationZoneQueryCallback) :
  RepoCallback<ReservationResponse>() {
  /**
   * A null body or null zones list becomes an empty list.
   */
  override fun onResult(body: ReservationResponse?) = callback.onSuccess(body?.zones ?: arrayListOf())
  override fun onFailed(errorMessage: String) = callback.onError(errorMessage)
}

internal class GetBookReservationZoneCallback(callback: ParkingSessionRepo.ReservationZoneQueryCallback) :
  ReservationZonesCallback(callback)

internal class GetUnauthorizedBookReservationZoneCallback(callback: ParkingSessionRepo.ReservationZoneQueryCallback) :
  ReservationZonesCallback(callback)

internal class StopParkingSessionCallback(private val callback: ParkingSessionStopCallback) :
  BodyCallback<ActionInfo>() {
  /**
   * A bodyless 2xx answer is reported through onError with the default API error, never as a
   * success with null.
   */
  override fun onBody(body: ActionInfo) = callback.onSuccess(body)
  override fun onFailed(errorMessage: String) = callback.onError(errorMessage)
}

internal class GetAccountIdentificationCallback(private val callback: AccountIdentificationListener) :
  RepoCallback<AccountIdentification>() {
  /**
   * The body is passed on as is, so the listener may get null on a bodyless 2xx answer.
   */
  override fun onResult(body: AccountIdentification?) = callback.onAccountIdentificationSuccess(body)
  override fun onFailed(errorMessage: String) = callback.onAccountIdentificationError(errorMessage)
}
