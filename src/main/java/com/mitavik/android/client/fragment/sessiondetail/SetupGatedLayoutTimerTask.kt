/*
 * Computes milliseconds elapsed since the session start on the timer thread and posts them to the
 * main looper, where the runnable updates the view.
 */
package com.mitavik.android.client.fragment.sessiondetail

import android.os.Handler
import android.os.Looper

import java.time.ZonedDateTime

import java.util.TimerTask

internal class SetupGatedLayoutTimerTask(val fragment: ParkingSessionDetailFragment) : TimerTask() {

  override fun run() {
    val now = ZonedDateTime.now()
    // mActionInfo must be set before scheduling; a null value throws on the timer thread.
    val startTime = fragment.mActionInfo!!.startDateUtc
    val timeDiff = now.toInstant().toEpochMilli() - startTime.toInstant().toEpochMilli()
    Handler(Looper.getMainLooper()).post(SetupGatedLayoutRunnable(this, timeDiff))
  }
}
