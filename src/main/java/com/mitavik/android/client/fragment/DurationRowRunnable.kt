/*
 * Binds the duration row views found in the given view into the fragment's fields and hides the
 * continue button. It also makes a tap on the duration container log an analytics event and open
 * the zone detail bottom sheet. The fields are assigned from this view each time run executes.
 */
package com.mitavik.android.client.fragment

import android.content.Context
import android.view.View
import com.mitavik.android.client.R
import io.mitavik.analytics.AnalyticsUtil

class DurationRowRunnable(
  private val fragment: OnDemandZoneDetailInfoFragment,
  val view: View
) : Runnable {

  override fun run() {
    fragment.parkingLabelPrice = view.findViewById(R.id.parking_duration_price)
    fragment.durationContainer = view.findViewById(R.id.duration_container)
    fragment.activeSessionTime = view.findViewById(R.id.activeSessionTime)
    fragment.selectLabelGroup = view.findViewById(R.id.select_duration_label_group)
    fragment.selectDuration = view.findViewById(R.id.selection_duration)
    fragment.priceLoader = view.findViewById(R.id.price_loader)
    fragment.parkingRow = view.findViewById(R.id.parking_duration_row)

    fragment.continueButton?.let {
      it.visibility = View.GONE
    }

    fragment.durationContainer.setOnClickListener {
      AnalyticsUtil.logFirebase(
        fragment.context as Context,
        "OnDemand_Zone_Detail_Change_Duration"
      )
      // Calling show on a dialog fragment that is already added throws, so the sheet opens only
      // when it is neither visible nor added.
      if (!fragment.zoneDetailBottomDialogFragment.isVisible && !fragment.zoneDetailBottomDialogFragment.isAdded) {
        fragment.activity?.let {
          it.supportFragmentManager?.let { supportFragmentManager ->
            fragment.zoneDetailBottomDialogFragment.show(
              supportFragmentManager,
              "zone bottom"
            )
          }
        }
      }
    }
  }
}
