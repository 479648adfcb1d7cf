/*
 * Each instance carries one registration screen update: an error text, a loading flag or a
 * navigation signal.
 */
package com.mitavik.android.client.fragment.registration

data class RegistrationState(
    var errorMessage: String? = null,
    var isLoading: IsLoading? = null,
    var popOffRegistration: PopOffRegistration? = null,
    var goToVehicle: GoToVehicle? = null
) {
    data class IsLoading(var loading: Boolean)
    class PopOffRegistration
    class GoToVehicle
}
