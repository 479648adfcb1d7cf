/*
 * Exposes access-code validation to the UI as LiveData, emitting the repository's single APIResult
 * per request.
 */
package com.mitavik.ondemand.guestpass

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.mitavik.ondemand.api.dataobjects.accesscode.ValidateAccessCodeResponse
import io.mitavik.api.utils.APIResult

class GuestPassViewmodel(var guestPassRepository: GuestPassRepository) : ViewModel() {

    fun validateGuestPassCode(accessCode: String, internalZoneCode: String): LiveData<APIResult<ValidateAccessCodeResponse>> {
        // The block starts once the LiveData has an active observer. Each call returns a new
        // LiveData, so earlier results are not replayed to it.
        return liveData {
            val result = guestPassRepository.validateAccessCode(accessCode, internalZoneCode)
            emit(result)
        }
    }
}
