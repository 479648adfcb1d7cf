/*
 * Exposes space-number validation to the UI as LiveData: each validateSpace call creates a fresh
 * liveData block that emits the repository's APIResult once.
 */
package com.mitavik.ondemand.spacenumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.mitavik.ondemand.api.OnDemandRepository
import io.mitavik.api.utils.APIResult
import okhttp3.ResponseBody

class SpaceNumberViewmodel(var onDemandRepository: OnDemandRepository) : ViewModel() {
    fun validateSpace(internalZoneCode:String, spaceNumber: String): LiveData<APIResult<ResponseBody>> = liveData {
        // The repository call starts only when the returned LiveData gains an active observer.
        emit(onDemandRepository.validateSpace(internalZoneCode,spaceNumber))
    }
}
