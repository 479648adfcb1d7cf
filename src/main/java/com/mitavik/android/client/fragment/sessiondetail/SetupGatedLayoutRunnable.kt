/*
 * Main-thread step of the gated timer: shows the elapsed time, or cancels the owning task once the
 * fragment is detached.
 */
package com.mitavik.android.client.fragment.sessiondetail

internal class SetupGatedLayoutRunnable(
    private val timerTask: SetupGatedLayoutTimerTask,
    private val time: Long,
) : Runnable {

  override fun run() {
    if (!timerTask.fragment.isAdded) {
      timerTask.cancel()
    } else {
      timerTask.fragment.binding.activeSessionDetailTime.setTime(time)
    }
  }
}
