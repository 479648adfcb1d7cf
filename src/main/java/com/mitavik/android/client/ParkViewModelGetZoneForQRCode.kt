/*
 * Fetches the zone matching a scanned QR code extract from the repository, then passes the result
 * to handleZoneForQrCodeResult on the main thread.
 */
package com.mitavik.android.client

import com.mitavik.android.client.interfaces.ZoneListQueryCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ParkViewModel.loadZoneForQRCode(qrCodeExtract: String, zoneListQueryCallback: ZoneListQueryCallback) {

    val result = mitaVikRepository.getZoneForQRCode(qrCodeExtract)

    withContext(Dispatchers.Main) {
        handleZoneForQrCodeResult(zoneListQueryCallback, result)
    }
}
