package io.mitavik.utils.viewmodel2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.plus

/**
 *
 * This view model has a unidirectional flow for data/events in the application layer.
 *
 * UI State
 * It's necessary to expose the application data so the UI can present and modify it.
 * To ensure that this UI state can be consumed in unidirectional flow, the observable data holder should be immutable.
 * This prevents any other class from manipulating the state directly. To enable this, expose the UI state as a state holder stream.
 *
 * UI Effects
 * One-off effects are emitted through [effects] and exposed read-only through [effectFlowPublic].
 *
 * ScreenViewModel is an AndroidX viewmodel extension. Its coroutine [scope] is bound to the view model scope,
 * and uncaught coroutine errors in it are passed to [rethrowUncaught].
 */

abstract class ScreenViewModel<ViewState, ViewAction, ViewEffect>(
  action: ViewAction?,
  dispatcher: CoroutineDispatcher,
  actionDispatcher: CoroutineDispatcher
) : ActionDispatcherViewModel<ViewAction>(actionDispatcher, action) {

  /**
   * Lazy so the abstract createInitialState runs on first use, after subclass fields are set, not
   * during this base constructor.
   */
  private val initialState: ViewState by lazy { createInitialState() }

  protected val mutableUiState: MutableStateFlow<ViewState> by lazy {
    MutableStateFlow(initialState)
  }

  /**
   * Lazy because createUiState is open and may depend on subclass state; the first read fixes the
   * instance.
   */
  open val uiState: StateFlow<ViewState> by lazy {
    createUiState(mutableUiState)
  }

  /**
   * With no replay or buffer, emit suspends until every current collector takes the effect, and an
   * effect emitted with no collector is lost.
   */
  protected val effects: MutableSharedFlow<ViewEffect> = MutableSharedFlow()
  private val effectFlow: SharedFlow<ViewEffect> = effects.asSharedFlow()
  /**
   * Adding the handler last means it replaces any exception handler already in viewModelScope.
   */
  override val scope: CoroutineScope = viewModelScope + dispatcher + CoroutineErrorHandler(this)

  val effectFlowPublic: SharedFlow<ViewEffect> get() = effectFlow

  abstract fun createInitialState(): ViewState

  // The passed state is not used; the read-only view of mutableUiState is returned.
  protected open fun createUiState(state: MutableStateFlow<ViewState>): StateFlow<ViewState> {
    return mutableUiState.asStateFlow()
  }

  /**
   * By default the failure is rethrown rather than swallowed.
   */
  open fun rethrowUncaught(throwable: Throwable) {
    throw throwable
  }

}
