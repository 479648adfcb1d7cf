package io.mitavik.utils.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Combines two StateFlow into a single StateFlow
 */
fun <T1, T2, R> StateFlow<T1>.combineState(
    otherFlow: StateFlow<T2>,
    scope: CoroutineScope,
    sharingStarted: SharingStarted = SharingStarted.Eagerly,
    transform: (T1, T2) -> R
): StateFlow<R> = this.combine(otherFlow) { t1, t2 ->
    transform(t1, t2)
}.stateIn(scope, sharingStarted, transform(value, otherFlow.value))
