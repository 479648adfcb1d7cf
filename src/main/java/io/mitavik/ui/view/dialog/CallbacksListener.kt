/*
 * Receives MaterialAlertDialog's primary and secondary button clicks, registered through
 * setCallbacksListener.
 */
package io.mitavik.ui.view.dialog

interface CallbacksListener {
  fun onPositiveButtonClicked()
  fun onNegativeButtonClicked()
}
