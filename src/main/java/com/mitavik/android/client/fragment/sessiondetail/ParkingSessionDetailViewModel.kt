/*
 * Exposes an on-demand QR code request to the UI as LiveData and leaves the fetch to the injected
 * repository.
 */
package com.mitavik.android.client.fragment.sessiondetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.mitavik.ondemand.api.OnDemandRepository
import com.mitavik.ondemand.api.dataobjects.accesscode.QRCode

import io.mitavik.api.utils.APIResult

class ParkingSessionDetailViewModel(
    private val onDemandRepository: OnDemandRepository
): ViewModel() {

    /**
     * Each call builds a new LiveData whose block runs the request once observed and emits the
     * repository result unchanged.
     */
    fun generateQRCode(): LiveData<APIResult<QRCode?>> = liveData {
        emit(onDemandRepository.generateQRCode())
    }
}
