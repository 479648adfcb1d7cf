/*
 * Maps the integer codes 0 and 1 to exit styles; valueFrom returns null for any other code.
 */
package com.mitavik.android.features.sessions.views

enum class ExitStyle(val value: Int) {
  QRCODE(0),
  HELP(1);

  companion object {
    private val mappedValues = values().associateBy { it.value }

    fun valueFrom(type: Int): ExitStyle? = mappedValues[type]
  }
}
