/*
 * One-shot outcomes of a cancel request: finished, loading switched on or off, or failed with the
 * repository error.
 */
package com.mitavik.android.features.sessions.active.details

sealed class TicketTakeoverActiveSessionViewEffect {
    object Success : TicketTakeoverActiveSessionViewEffect()
    data class Loading(val isLoading: Boolean) : TicketTakeoverActiveSessionViewEffect()
    data class Error(val error: io.mitavik.utils.loading.Error) : TicketTakeoverActiveSessionViewEffect()
}
