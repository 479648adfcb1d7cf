/*
 * Wraps one repository call as LiveData: generateQRCode starts a liveData block that emits the
 * repository's single APIResult, observed once per request by the fragment.
 */
package com.mitavik.android.client.fragment.qrcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.mitavik.ondemand.api.OnDemandRepository
import com.mitavik.ondemand.api.dataobjects.accesscode.QRCode
import io.mitavik.api.utils.APIResult

class GenerateParkingCodeViewModel(private val onDemandRepository: OnDemandRepository) :
    ViewModel() {
    fun generateQRCode(): LiveData<APIResult<QRCode?>> = liveData { emit(onDemandRepository.generateQRCode()) }
}
