package io.mitavik.settings.account.ui.email

/**
 * Actions that can be performed by the user.
 * Used by UpdateEmailViewModel to expose UI actions.
 */
sealed class UpdateEmailViewActions {
    /** Saves the new email */
    data class SaveEmailUpdate(val email: String, val password: String) : UpdateEmailViewActions()
}
