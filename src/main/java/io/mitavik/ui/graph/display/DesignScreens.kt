/*
 * The design screens that the overview can list and navigate to.
 */
package io.mitavik.ui.graph.display

enum class DesignScreens {
  BUTTON,
  MESSAGES
}
