package io.mitavik.entryflow.registration

/**
 * Class to encapsulate all events/actions that can be changed to change the state of this screen
 */
sealed class RegistrationViewActions {
    /**
     * Will attempt to register user with the email and password passed
     */
    data class RegisterUser(val email: String, val password: String) : RegistrationViewActions()
}
