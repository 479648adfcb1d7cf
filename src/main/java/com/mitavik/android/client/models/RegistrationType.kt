package com.mitavik.android.client.models

/**
 * Which scene the login graph opens with; typeName travels as its registrationType argument.
 */
enum class RegistrationType(val typeName: String) {
    ACCOUNT_LOGIN("accountLogin"),
    ACCOUNT_CREATION("accountCreation")
}
