/*
 * A function-typed factory that creates a new ParkingSessionDetailViewModel on each call, backed
 * by the OnDemandRepository supplied when the factory is constructed.
 */
package com.mitavik.android.client.fragment.sessiondetail

import androidx.lifecycle.SavedStateHandle
import com.mitavik.ondemand.api.OnDemandRepository
import kotlinx.coroutines.CoroutineDispatcher

internal class ParkingSessionDetailViewModelFactory(
  private val onDemandRepository: OnDemandRepository,
) : (SavedStateHandle, CoroutineDispatcher) -> ParkingSessionDetailViewModel {
  override fun invoke(
    savedStateHandle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
  ): ParkingSessionDetailViewModel = ParkingSessionDetailViewModel(onDemandRepository)
}
