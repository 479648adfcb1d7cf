/*
 * Feeds the view model's state, effect and pin streams into the fragment, switching to the main
 * dispatcher for rendering states and effects.
 */
package com.mitavik.android.features.planned.reservation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

/**
 * Each collector suspends for as long as its flow emits, so each needs its own coroutine.
 */
internal suspend fun ReserveFragment.collectViewStates() = viewModel.viewStateStream.collect { viewState ->
    withContext(Dispatchers.Main) {
        render(viewState)
    }
}

internal suspend fun ReserveFragment.collectViewEffects() = viewModel.viewEffectStream.collect { viewEffect ->
    withContext(Dispatchers.Main) {
        effect(viewEffect)
    }
}

/**
 * Pins are rendered on the caller's dispatcher, with no switch to Main.
 */
internal suspend fun ReserveFragment.collectPins() = viewModel.pins.collect { result -> renderPins(result) }
