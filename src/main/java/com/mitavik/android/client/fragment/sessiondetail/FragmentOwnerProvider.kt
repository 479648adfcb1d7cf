/*
 * Wraps one fragment as a no-argument function that returns that fragment on every call.
 */
package com.mitavik.android.client.fragment.sessiondetail

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
