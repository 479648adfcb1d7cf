/*
 * Texts for MaterialAlertDialog; a null negativeString hides the secondary button.
 */
package io.mitavik.ui.view.dialog

data class AlertDialogStrings(
    val titleString: String,
    val messageString: String,
    val positiveString: String,
    val negativeString: String?,
    val isHorizontal: Boolean,
)
