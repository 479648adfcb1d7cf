/*
 * Defines the inputs the phone-number screen sends to its view model.
 */
package io.mitavik.settings.account.ui.phonenumber

sealed class UpdatePhoneNumberViewActions {

    data class SavePhoneNumberUpdate(val phoneNumber: String, val password: String) : UpdatePhoneNumberViewActions()
}
