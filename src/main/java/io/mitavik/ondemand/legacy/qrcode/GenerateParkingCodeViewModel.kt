/*
 * Exposes a QR code generated by the on-demand repository as LiveData of its APIResult.
 */
package io.mitavik.ondemand.legacy.qrcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.mitavik.ondemand.legacy.api.OnDemandRepository
import com.mitavik.ondemand.legacy.api.dataobjects.accesscode.QRCode
import io.mitavik.api.utils.APIResult

class GenerateParkingCodeViewModel(private val onDemandRepository: OnDemandRepository) : ViewModel(){
    /**
     * As a getter, each read builds a new LiveData whose block calls generateQRCode once that
     * LiveData becomes active.
     */
    val generateQRCodeLiveData: LiveData<APIResult<QRCode>>
        get() = liveData {
            val response = onDemandRepository.generateQRCode()
            emit(response)
        }
}
