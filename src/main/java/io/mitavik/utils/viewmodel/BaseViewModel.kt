/*
 * Holds the latest view state and view effect in conflated broadcast channels and exposes each as
 * a Flow. Subclasses handle input in action and supply the starting state in initViewState. States
 * can be sent directly with updateViewState, or queued and emitted one at a time, spaced by
 * backPressureInterval milliseconds. unsubscribe cancels both channels and replaces them, so flows
 * collected earlier end and new collectors attach to the fresh channels.
 */
@file:Suppress("DEPRECATION_ERROR") // ConflatedBroadcastChannel.asFlow

package io.mitavik.utils.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch

@Suppress("PropertyName")
abstract class BaseViewModel<ViewAction, ViewState, ViewEffect>(
    protected val handle: SavedStateHandle,
    val dispatcher: CoroutineDispatcher,
    protected val backPressureInterval: Long = 350,
) : ViewModel() {

    /**
     * Ensures only one drain coroutine runs at a time; it is reset once that coroutine finds the
     * queue empty.
     */
    private val isRunningQueue = AtomicBoolean(false)

    /**
     * Declared var so unsubscribe can swap in new channels; conflation keeps only the latest
     * value, so send never waits on slow collectors.
     */
    protected var _viewStateStream = ConflatedBroadcastChannel<ViewState>()
    protected var _viewEffectStream = ConflatedBroadcastChannel<ViewEffect>()

    /**
     * The getter reads the field on each access, so a Flow taken before unsubscribe stays bound to
     * the cancelled channel.
     */
    val viewStateStream: Flow<ViewState>
        get() = _viewStateStream.asFlow()

    val viewEffectStream: Flow<ViewEffect>
        get() = _viewEffectStream.asFlow()

    /**
     * Nothing is sent when falling back, so while the channel is empty each read calls
     * initViewState() again.
     */
    val viewState
        get() = _viewStateStream.valueOrNull ?: initViewState()

    protected val viewStateOrNull
        get() = _viewStateStream.valueOrNull

    protected val hasViewState
        get() = _viewStateStream.valueOrNull != null

    abstract fun action(input: ViewAction)
    abstract fun initViewState(): ViewState

    /**
     * Drops the state silently once the channel is closed; otherwise waits 5 ms before sending.
     */
    suspend fun updateViewState(newViewState: ViewState) {
        if (!_viewStateStream.isClosedForSend) {
            delay(5)
            _viewStateStream.send(newViewState)
        }
    }

    suspend fun updateViewEffect(newEffect: ViewEffect) {
        if (!_viewEffectStream.isClosedForSend) {
            delay(20)
            _viewEffectStream.send(newEffect)
        }
    }

    private val queue: ConcurrentLinkedQueue<ViewState> = ConcurrentLinkedQueue()

    fun queueViewStateUpdate(viewState: ViewState) {
        synchronized(queue) {
            queue.add(viewState)
            println("queueViewStateUpdate: $viewState")
        }
        runQueue()
    }

    // Emits queued states one at a time, pausing backPressureInterval between them
    private fun runQueue() {
        // Only the caller that flips false to true launches a drainer; other callers just leave
        // their state in the queue.
        if (isRunningQueue.compareAndSet(false, true)) {
            viewModelScope.launch(dispatcher) {
                while (true) {
                    if (queue.isEmpty()) {
                        println("runQueue: empty")
                        break
                    }
                    queue.poll().let {
                        println("runQueue: $it")
                        updateViewState(it)
                        println("runQueue: ran")
                        // With the default of 350 ms, three queued states take at least 3 × (5 +
                        // 350) ms to drain.
                        delay(backPressureInterval)
                    }
                }
                isRunningQueue.set(false)
                // A state added after the empty check but before the reset saw the flag still
                // true, so this recheck starts a new drainer for it.
                if (queue.isNotEmpty()) runQueue()
            }
        }
    }

    fun unsubscribe() {
        _viewStateStream.cancel()
        _viewStateStream = ConflatedBroadcastChannel()
        _viewEffectStream.cancel()
        _viewEffectStream = ConflatedBroadcastChannel()
    }

    /**
     * Separate from viewModelScope and cancelled in onCleared; SupervisorJob keeps one failing
     * child from cancelling its siblings.
     */
    protected val operationScope = CoroutineScope(SupervisorJob())

    override fun onCleared() {
        operationScope.cancel()
        super.onCleared()
    }
}
