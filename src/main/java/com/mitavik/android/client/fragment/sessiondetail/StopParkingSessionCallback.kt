/*
 * Handles the outcome of a stop-session request from the listener's fragment. Both outcomes first
 * close the loading dialog, then an error is shown as a long toast and a success leaves the
 * screen.
 */
package com.mitavik.android.client.fragment.sessiondetail

import android.widget.Toast

import androidx.navigation.fragment.findNavController

import com.mitavik.android.client.interfaces.ParkingSessionStopCallback

import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.ui.extensions.safelyPopBackStack

class StopParkingSessionCallback(private val listener: StopSessionListener) :
  ParkingSessionStopCallback {

  override fun onError(errorMessage: String) {
    listener.fragment.dismissLoadingDialog()
    Toast.makeText(listener.fragment.context, errorMessage, Toast.LENGTH_LONG).show()
  }

  override fun onSuccess(response: ActionInfo) {
    listener.fragment.dismissLoadingDialog()
    // Leaves the detail screen through the library's back stack helper.
    listener.fragment.findNavController().safelyPopBackStack()
  }
}
