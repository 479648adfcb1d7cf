package io.mitavik.ui.testing

/**
 * Whether the app is busy (WAITING) or idle (RESUMED), for UI tests that wait on it.
 */
enum class IdlingState {
    WAITING,
    RESUMED
}

/**
 * Holds the app's idling state; idle until set to WAITING.
 */
class SimpleIdlingResource {
    @Volatile
    private var idlingState: IdlingState = IdlingState.RESUMED

    fun setState(state: IdlingState) {
        idlingState = state
    }

    /** Idle (true) or busy (false), as the screens report it. */
    fun setIdleState(isIdle: Boolean) = setState(if (isIdle) IdlingState.RESUMED else IdlingState.WAITING)
}
