package com.mitavik.android.client.fragment.sessiondetail

import android.os.CountDownTimer
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.mitavik.android.client.helpers.Globals
import com.mitavik.ondemand.api.dataobjects.accesscode.QRCode
import com.squareup.picasso.Picasso
import io.mitavik.api.utils.APIResult
import io.mitavik.ui.extensions.safelyPopBackStack

internal class QRCodeObserver(
  private val fragment: ParkingSessionDetailFragment,
) : Observer<APIResult<QRCode?>> {
  override fun onChanged(qrCodeAPIResult: APIResult<QRCode?>) {
    qrCodeAPIResult.success?.let { qrCode ->
      val googleQRCode = qrCode.googleQRCode
      if (googleQRCode != null) {
        fragment.binding.activeSessionDetailQrcode.let { Picasso.get().load(googleQRCode).into(it) }
      }
      if (!qrCode.parked) {
        // Session is no longer parked: flag the parking sessions list for a refresh and leave this screen
        Globals.setUpdateDataInParkingSessionsActivity(true)
        fragment.findNavController().safelyPopBackStack()
      }
      // A 4000 ms timer with 1000 ms ticks is created and started even when the screen was just
      // popped; onFinish relies on isAdded to stop polling.
      fragment.countDownTimer?.cancel()
      fragment.countDownTimer =
        object : CountDownTimer(4000, 1000) {
          override fun onTick(millisUntilFinished: Long) {
            // no-op
          }

          override fun onFinish() {
            // Load another QRCode request while ParkingSessionDetailFragment is added
            if (fragment.isAdded) {
              fragment.generateQRCodeOrUpdate()
              // Restarts whichever timer the fragment holds at that moment, so polling continues
              // every 4 seconds while the fragment stays added.
              fragment.countDownTimer?.start()
            } else {
              cancel()
            }
          }
        }
          .apply { start() }
    }

    // Errors without a message dismiss the loading dialog but show no toast.
    qrCodeAPIResult.error?.let { error ->
      fragment.dismissLoadingDialog()
      error.message?.let {
        fragment.zoneViewModel.value.toastLiveData.value = it
      }
      fragment.idlingResource?.setIdleState(true)
    }
  }
}
