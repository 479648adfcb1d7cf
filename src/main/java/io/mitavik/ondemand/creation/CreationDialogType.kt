/*
 * Defines five constants naming kinds of creation dialog, including NONE.
 */
package io.mitavik.ondemand.creation

enum class CreationDialogType { NONE, SIGNAGE_ZONES, FREE_PARKING, RESTRICTIONS, TICKET_TAKEOVER_ERROR }
