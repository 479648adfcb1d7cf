package com.mitavik.android.client.fragment

/**
 * Whether the event booking screen is busy with a checkout request.
 */
enum class UIState {
    LOADING,
    NOT_LOADING
}
