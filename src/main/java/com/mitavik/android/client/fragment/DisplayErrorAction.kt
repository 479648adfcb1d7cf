/*
 * Acts on a dual-button alert raised for the zone detail fragment. Error code MD-1001 opens the
 * payment graph with the zone's payment options. Any other code opens gated parking for the zone's
 * first garage implementation.
 */
package com.mitavik.android.client.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.mitavik.android.client.R
import io.mitavik.api.utils.DisplayError
import io.mitavik.ui.extensions.safelyNavigate

class DisplayErrorAction(
  private val displayError: DisplayError,
  private val activity: FragmentActivity,
  private val fragment: OnDemandZoneDetailInfoFragment,
  private val intent: Intent
) : () -> Unit {
  override fun invoke() {
    // The cast throws ClassCastException for any other DisplayError subtype.
    when ((displayError as DisplayError.DualButtonAlert).errorCode) {
      "MD-1001" -> {
        val paymentOptions = fragment.currentZone.parkInfo?.paymentOptions
        val bundle = bundleOf(
          "paymentMode" to 0,
          "paymentOptions" to paymentOptions
        )

        fragment.findNavController()
          .safelyNavigate(R.id.payment_graph, bundle)
      }
      else -> {
        // Throws if garageImplementations is null or empty.
        fragment.openGatedParking(
          featureName = fragment.currentZone.garageImplementations!![0],
          isNewGarageImplementation = fragment.currentZone.isNewGarageImplementation
        )
      }
    }
  }
}
