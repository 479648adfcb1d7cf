package io.mitavik.entryflow.registration

/**
 * Signals sent through updateViewEffect, kept apart from the view state.
 */
sealed class RegistrationViewEffects {
    /**
     * Dictates if registration is currently in loading state or not. True if loading, false if not
     */
    data class Loading(val isLoading: Boolean) : RegistrationViewEffects()
}
