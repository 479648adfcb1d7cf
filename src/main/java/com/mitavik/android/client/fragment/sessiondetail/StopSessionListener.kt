/*
 * Handles the stop-session confirmation dialog. Confirming dismisses it, shows a loading dialog
 * and asks the view model to stop the session; declining only dismisses it.
 */
package com.mitavik.android.client.fragment.sessiondetail

import io.mitavik.ui.view.dialog.MaterialAlertDialog as CustomAlertDialog

import io.mitavik.ui.view.dialog.CallbacksListener

class StopSessionListener(
  val fragment: ParkingSessionDetailFragment,
  private val customAlertDialog: CustomAlertDialog,
) : CallbacksListener {

  override fun onPositiveButtonClicked() {
    customAlertDialog.dismiss()
    fragment.showLoadingDialog()
    // mActionInfo must be non-null here; the callback closes the loading dialog on either outcome.
    fragment.parkViewModel.stopParkingSession(
        fragment.mActionInfo!!, StopParkingSessionCallback(this)
    )
  }

  override fun onNegativeButtonClicked() = customAlertDialog.dismiss()
}
