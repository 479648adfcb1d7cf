/*
 * Holds the single action the password screen sends: saving both passwords.
 */
package io.mitavik.settings.account.ui.password

sealed class UpdatePasswordViewActions {
    data class SavePasswordUpdate(val currentPassword: String, val newPassword: String) : UpdatePasswordViewActions()
}
