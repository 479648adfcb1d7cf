/*
 * Wraps one Fragment as a function that returns that same fragment on every call.
 */
package com.mitavik.android.features.planned.reservation

import androidx.fragment.app.Fragment

internal class ReserveFragmentProvider(private val fragment: Fragment) : (() -> Fragment) {
    override fun invoke(): Fragment = fragment
}
