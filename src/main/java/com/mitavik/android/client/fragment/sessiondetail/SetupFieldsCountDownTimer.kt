/*
 * Counts down and writes the remaining milliseconds into the fragment's session time view on every
 * tick.
 */
package com.mitavik.android.client.fragment.sessiondetail

import android.os.CountDownTimer

internal class SetupFieldsCountDownTimer(
    private val fragment: ParkingSessionDetailFragment,
    private val timeDiff: Long,
    millisInFuture: Long,
    countDownInterval: Long,
) : CountDownTimer(millisInFuture, countDownInterval) {

  override fun onTick(millisUntilFinished: Long) {
    // Cancels itself once the fragment is no longer added, so later ticks never touch its views.
    if (!fragment.isAdded) {
      cancel()
    } else {
      fragment.binding.activeSessionDetailTime.setTime(millisUntilFinished)
    }
  }

  override fun onFinish() {
    // Do nothing
  }
}
