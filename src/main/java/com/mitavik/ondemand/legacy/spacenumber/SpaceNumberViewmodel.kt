/*
 * Checks a space number within a zone and returns the repository's single result to observers as
 * LiveData.
 */
package com.mitavik.ondemand.legacy.spacenumber

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.mitavik.ondemand.legacy.api.OnDemandRepository
import io.mitavik.api.utils.APIResult
import okhttp3.ResponseBody

@StabilityInferred(parameters = 0)
class SpaceNumberViewmodel(val onDemandRepository: OnDemandRepository) : ViewModel() {
    /**
     * Each call builds a new LiveData, whose block runs once it gains an active observer.
     */
    fun validateSpace(internalZoneCode: String, spaceNumber: String): LiveData<APIResult<ResponseBody>> = liveData {
        emit( onDemandRepository.validateSpace(internalZoneCode, spaceNumber) )
    }
}
