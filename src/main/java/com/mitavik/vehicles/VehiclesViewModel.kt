/*
 * Exposes vehicle and connected-car account operations to the UI, mainly as LiveData built with
 * the liveData builder, so each repository suspend call runs when observed and its APIResult is
 * emitted once. Connected-car token and state come from the repository, and user id and
 * credentials from preferences, all read on each access. A selection list is built by appending a
 * spacer and, when VehicleUtils allows, an add-vehicle entry with id 0. selectVehicleMethod then
 * maps a tapped entry and mode to a SelectedVehicleState. selectedVehicle and bmwVehicles are
 * plain mutable properties that callers set and read.
 */
package com.mitavik.vehicles

import android.content.res.Resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.mitavik.vehicles.api.bmw.BMWAuthResponse
import com.mitavik.vehicles.api.bmw.BMWConnectedDetailsResponse
import com.mitavik.vehicles.api.bmw.BMWConnectedDisconnectRequest
import com.mitavik.vehicles.api.bmw.BMWConnectedPairVehiclesRequest
import com.mitavik.vehicles.api.bmw.BMWConnectedStatusResponse
import com.mitavik.vehicles.api.bmw.BMWSignupResponse
import com.mitavik.vehicles.api.bmw.ExternalVehicleDetails
import com.mitavik.vehicles.api.bmw.repo.BMWConnectedRepo
import com.mitavik.vehicles.util.VehicleUtils

import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.utils.APIResult
import io.mitavik.repo.vehicles.VehicleIdResponse
import io.mitavik.repo.vehicles.VehicleRepo
import io.mitavik.repo.vehicles.models.BMWVehicles
import io.mitavik.repo.vehicles.models.Spacer

import kotlinx.coroutines.launch

import okhttp3.ResponseBody

class VehiclesViewModel(
    private val preferences: PMPreferences,
    private val vehicleRepo: VehicleRepo,
    private val bmwConnectedRepo : BMWConnectedRepo
): ViewModel() {
    /**
     * Each call builds a new LiveData, and the builder runs the repository request only once an
     * observer becomes active. Calling the function twice therefore sends two requests.
     */
    fun fetchVehicles(): LiveData<APIResult<List<Vehicle>>> = liveData {
        emit(vehicleRepo.fetchVehicles())
    }

    fun updateVehicle(vehicle: Vehicle): LiveData<APIResult<ResponseBody>> = liveData {
        emit(vehicleRepo.updateVehicle(vehicle))
    }

    fun addVehicle(vehicle: Vehicle): LiveData<APIResult<VehicleIdResponse>> = liveData {
        emit(vehicleRepo.addVehicle(vehicle))
    }

    fun deleteVehicle(vehicleId: Int): LiveData<APIResult<ResponseBody>> = liveData {
        emit(vehicleRepo.deleteVehicle(vehicleId))
    }


    fun getBMWConnectedAuthUsingClientCredentials(): LiveData<APIResult<BMWAuthResponse>> = liveData {
        emit(bmwConnectedRepo.getBMWConnectedAuthUsingClientCredentials())
    }

    fun getBMWConnectedAuthUsingPasswordCredentials(username: String, password: String): LiveData<APIResult<BMWAuthResponse>> = liveData {
        emit(bmwConnectedRepo.getBMWConnectedAuthUsingPasswordCredentials(username, password))
    }

    fun getBMWConnectedStatus(): LiveData<APIResult<BMWConnectedStatusResponse>> = liveData {
        emit(bmwConnectedRepo.getBMWConnectedStatus())
    }

    fun getBMWConnectedSignupUrl(): LiveData<APIResult<BMWSignupResponse>> = liveData {
        emit(bmwConnectedRepo.getBMWConnectedSignupUrl())
    }

    fun getBMWConnectedDetails(authCode: String, newCustomer: Boolean): LiveData<APIResult<BMWConnectedDetailsResponse>> = liveData {
        emit(bmwConnectedRepo.getBMWConnectedDetails(authCode,newCustomer))
    }

    fun disconnectBMWConnected(token: String, request: BMWConnectedDisconnectRequest): LiveData<APIResult<ResponseBody>> = liveData {
        emit(bmwConnectedRepo.disconnectBMWConnected(request))
    }

    fun updateBMWConnectedPairVehicles(request: BMWConnectedPairVehiclesRequest): LiveData<APIResult<ResponseBody>> = liveData {
        emit(bmwConnectedRepo.updateBMWConnectedPairVehicles(request))
    }

    fun bmwLoginPhonnix(externalVehicleDetails: ExternalVehicleDetails,username:String,password:String): LiveData<APIResult<ResponseBody>> = liveData {
        emit(bmwConnectedRepo.bmwLoginPhonnix(externalVehicleDetails,username,password))
    }

    fun getBMWConnectedLoginPairingData(userpassword: String, username: String): LiveData<APIResult<ResponseBody>> = liveData {
        emit(bmwConnectedRepo.getBMWConnectedLoginPairingData(userpassword,username))
    }
    
    /**
     * These getters hold no copy. Every read goes back to the repository or preferences, so a
     * later change there shows up on the next access.
     */
    val token: String?
        get() = bmwConnectedRepo.token
    val state: String?
        get() = bmwConnectedRepo.state
    val userId: Int
        get() = preferences.userId
    val username: String
        get() = preferences.username
    val password: String
        get() = preferences.password

    // Appends to the given list itself: a spacer and, when allowed, the "add vehicle" entry
     fun addDefaultSelections(
        vehicles: List<Vehicle>,
        resources: Resources
    ): ArrayList<Vehicle> {

        // The cast needs the caller to pass an ArrayList. Any other List implementation throws
        // ClassCastException, and an ArrayList passed in is modified in place.
        val list = vehicles as ArrayList<Vehicle>

        list.add(addSpacer())

        if (VehicleUtils.canAddVehicle(vehicles)) {
            list.add(addDefaultVehicle(resources))

       }

        // This drops the spacer again when no add entry followed. For example, with 2 vehicles
        // where canAddVehicle is false, the list briefly reaches 3 items and ends at 2. If adding
        // is allowed, it ends at 4 with the spacer before the add entry.
        if (list.last() is Spacer) {
            list.removeAt(list.lastIndex)
        }

        return list
    }

     /**
      * This wraps the synchronous selectVehicleMethod so the UI can observe its result the same
      * way as the repository calls.
      */
     fun selectVehicleMethodEmit(
          vehicle: Vehicle,
          paymentMode: Int
    ): LiveData<VehicleSelectionResult> = liveData {
        emit(selectVehicleMethod(vehicle, paymentMode))
    }

    private fun addDefaultVehicle(resources: Resources): Vehicle {
        val vehicle = Vehicle()
        // Id 0 marks this entry as the add action. selectVehicleMethod relies on it to return
        // GO_TO_ADD in mode 0.
        vehicle.vehicleId = 0
        vehicle.description = resources.getString(R.string.vehicle_add_vehicle)

        return vehicle
    }

    private fun addSpacer(): Spacer {
        val spacer = Spacer()
        spacer.description = "Spacer"
        return spacer
    }

     /**
      * In mode 0, any vehicle with a non-zero id gives POP_BACK and the id-0 add entry gives
      * GO_TO_ADD. Every other mode gives GO_TO_ADD whatever the vehicle, and NOT_SUPPORTED is
      * never produced here.
      */
     fun selectVehicleMethod(vehicle: Vehicle,  vehicleMode:Int): VehicleSelectionResult {
        return when (vehicleMode) {
            0 -> {
                if (vehicle.vehicleId != 0) {
                    VehicleSelectionResult(selectionType = SelectedVehicleState.POP_BACK)
                } else {
                    VehicleSelectionResult(selectionType = SelectedVehicleState.GO_TO_ADD)
                }
            }
            else -> VehicleSelectionResult(
                selectionType = SelectedVehicleState.GO_TO_ADD
            )
        }
    }

     var selectedVehicle: Vehicle? = null

     var bmwVehicles: ArrayList<BMWVehicles> = arrayListOf()

      /**
       * As a suspend function it must be called from a coroutine, and it passes through the
       * repository's nullable list unchanged.
       */
      suspend fun getRepoVehicles():List<Vehicle>? {
          return  vehicleRepo.getVehicles()
      }

     /**
      * The repository flow is collected only while the returned LiveData has an active observer.
      */
     fun vehiclesStream(): LiveData<List<Vehicle>> = vehicleRepo.vehiclesStream().asLiveData()

      /**
       * The fetch result is discarded. The returned Job belongs to viewModelScope, so it is
       * cancelled when the ViewModel is cleared.
       */
      fun queryVehicles() = viewModelScope.launch {
          vehicleRepo.fetchVehicles()
    }

    enum class SelectedVehicleState {
        GO_TO_ADD,
        POP_BACK,
        NOT_SUPPORTED
     }
}
