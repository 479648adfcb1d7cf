/*
 * Maps integer codes to alignments, with CENTER as 0; valueFrom returns null for unknown codes.
 */
package com.mitavik.android.features.sessions.views

enum class ReadyToLeaveAlignment(val value: Int) {
  START(1),
  END(2),
  CENTER(0);

  companion object {
    private val mappedValues = values().associateBy { it.value }

    fun valueFrom(type: Int): ReadyToLeaveAlignment? = mappedValues[type]
  }
}
