package io.mitavik.ui.components

/**
 * The state of an [InputField]: its label, the error shown under it (none when null) and the
 * typed text.
 */
data class InputFieldState(
    val label: String = "",
    val errorMessage: String? = null,
    val text: String = ""
) {
    val isError: Boolean get() = errorMessage != null
}
