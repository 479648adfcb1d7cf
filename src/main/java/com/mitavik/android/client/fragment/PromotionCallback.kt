/*
 * Receives the result of a promotion list request. On success, the codes are stored in the view
 * model even if the fragment is detached. In both cases, initStartStop runs only while the
 * fragment is still added.
 */
package com.mitavik.android.client.fragment

import com.mitavik.android.client.interfaces.PromotionListCallback
import io.mitavik.api.shared.models.zone.PromotionCode

internal class PromotionCallback(val parent: SetupOnSceneEnterEventsRunnable) : PromotionListCallback {
  override fun onSuccess(promos: ArrayList<PromotionCode>) {
    parent.fragment.parkViewModel.activePromotionCodes = promos
    if (!parent.fragment.isAdded) {
      return
    }
    parent.fragment.initStartStop()
  }

  override fun onError() {
    if (!parent.fragment.isAdded) {
      return
    }
    parent.fragment.initStartStop()
  }
}
