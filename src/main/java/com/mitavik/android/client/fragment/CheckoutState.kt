/*
 * Lists the two states, ready or blocked, that a checkout can be in.
 */
package com.mitavik.android.client.fragment

enum class CheckoutState {
    READY,
    BLOCKED
}
