/*
 * Collects the ticket takeover view model's view effects in this scope until the scope is
 * cancelled, and turns each effect into UI work. An error posts its message to the zone view
 * model's toast LiveData. A loading effect shows or dismisses the loading dialog according to its
 * flag, and success pops the navigation back stack.
 */
package com.mitavik.android.client.fragment.sessiondetail

import androidx.navigation.fragment.findNavController
import com.mitavik.android.features.sessions.active.details.TicketTakeoverActiveSessionViewEffect
import io.mitavik.ui.extensions.safelyPopBackStack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun CoroutineScope.observeViewEffects(fragment: ParkingSessionDetailFragment) {
  fragment.ticketTakeoverViewModel.viewEffectStream
    .onEach {
      when (it) {
        is TicketTakeoverActiveSessionViewEffect.Error -> {
          // postValue queues the toast message for the main thread, whichever dispatcher runs the
          // collection.
          fragment.zoneViewModel.value.toastLiveData.postValue(
            it.error.message
          )
        }

        is TicketTakeoverActiveSessionViewEffect.Loading -> {
          if (it.isLoading) {
            fragment.showLoadingDialog()
          } else {
            fragment.dismissLoadingDialog()
          }
        }

        TicketTakeoverActiveSessionViewEffect.Success -> {
          fragment.findNavController().safelyPopBackStack()
        }
      }
    }
    .launchIn(this)
}
