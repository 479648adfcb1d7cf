/*
 * Drives a screen that adds promo codes for a zone. Each action reaches processAction, which sets
 * isLoading, calls the discount repo with the current zone id, then writes the promo codes, the
 * add result and isLoading back into the shared state flow. Repo failures never escape: they fall
 * back to a not-found result, the previous list or an empty list.
 */
package io.mitavik.features.discounts.screens.addzonepromo

import io.mitavik.features.discounts.network.DiscountRepo
import io.mitavik.features.discounts.network.shared.AddDiscountResultType
import io.mitavik.utils.viewmodel2.ScreenViewModel
import io.mitavik.features.discounts.network.shared.AddZonePromoResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddZonePromoCodeViewModel(
    private val initialState: AddZonePromoState,
    private val repo: DiscountRepo,
    initAction: AddZonePromoAction = AddZonePromoAction.NoAction,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    actionDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ScreenViewModel<AddZonePromoState, AddZonePromoAction, Any>(initAction, dispatcher, actionDispatcher) {

    /**
     * Recomputed from the current state on every read, so duplicate codes collapse into one entry.
     */
    val promoCodes: Set<String> get() = mutableUiState.value.promoCodes.map { it.code }.toSet()

    override fun createInitialState(): AddZonePromoState = initialState

    override suspend fun processAction(action: AddZonePromoAction) {
        // The work runs in a new coroutine on scope, so processAction returns before the repo
        // calls finish.
        scope.launch {
            mutableUiState.update { it.copy(isLoading = true) }

            // This snapshot is read after isLoading is set, so zoneId and the fallback list come
            // from one consistent state.
            val state = mutableUiState.value

            when (action) {
                is AddZonePromoAction.ApplyPromoCode -> {
                    val result: AddZonePromoResult = runCatching {
                        repo.addPromoCodeFromZone(state.zoneId, action.promoCode)
                    }.getOrElse {
                        AddZonePromoResult(action.promoCode, AddDiscountResultType.Invalid, "PromoCode Not Found")
                    }

                    // Only an Added result reloads the zone's list. Any other type, including the
                    // not-found fallback, keeps the current list.
                    val promotionLists = if (result.type != AddDiscountResultType.Added) {
                        state.promoCodes
                    } else {
                        runCatching {
                            repo.getDiscountsForZone(state.zoneId)   // needs to reload everything in the list to refresh.
                        }.getOrElse { state.promoCodes }
                    }

                    mutableUiState.update { it.copy(promoCodes = promotionLists, result = result, isLoading = false) }

                }
                // On the initial load, a failed fetch shows an empty list rather than an error.
                AddZonePromoAction.NoAction -> {
                    val current = runCatching {
                        repo.getDiscountsForZone(state.zoneId)
                    }.getOrDefault(emptyList())
                    mutableUiState.update { it.copy(promoCodes = current, isLoading = false) }
                }
                AddZonePromoAction.CloseRequested -> {
                    mutableUiState.update {
                        // copy so it resets the results.
                        it.copy(result = null, isLoading = false)
                    }
                }
            }
        }
    }

    init {
        subscribeActions()
    }
}
