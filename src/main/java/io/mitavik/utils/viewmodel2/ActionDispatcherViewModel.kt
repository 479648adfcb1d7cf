package io.mitavik.utils.viewmodel2

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Queues the submitted actions, the initial one (if any) first, and hands them one at a time to
 * [processAction] on the action dispatcher once [subscribeActions] is called.
 */
abstract class ActionDispatcherViewModel<Action>(
    private val actionDispatcher: CoroutineDispatcher,
    initialAction: Action?
) : ViewModel() {

    private val actions = Channel<Action>(Channel.UNLIMITED).apply { initialAction?.let { trySend(it) } }

    abstract val scope: CoroutineScope

    abstract suspend fun processAction(action: Action)

    fun submitAction(action: Action) {
        actions.trySend(action)
    }

    protected fun subscribeActions() {
        scope.launch(actionDispatcher) {
            for (action in actions) {
                processAction(action)
            }
        }
    }
}
