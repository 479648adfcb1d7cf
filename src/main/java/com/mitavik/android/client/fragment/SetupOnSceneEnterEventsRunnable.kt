package com.mitavik.android.client.fragment

import android.content.Context

import io.mitavik.analytics.AnalyticsUtil

/**
 * Runs when the zone detail scene is entered: logs the event and loads the zone promotions.
 */
internal class SetupOnSceneEnterEventsRunnable(
    val fragment: OnDemandZoneDetailInfoFragment
) : Runnable {

    override fun run() {
        // The cast throws if the fragment is not attached, because context is then null.
        AnalyticsUtil.logFirebase(
            fragment.context as Context,
            "OnDemand_Zone_Detail_Show_Start_Stop"
        )

        // Load promotions for the selected zone
        fragment.parkViewModel.currentZoneSelected.internalZoneCode?.let {
            // Skipped when the selected zone has no internal code.
            fragment.parkViewModel.loadZonePromotions(it, PromotionCallback(this))
        }
    }
}
