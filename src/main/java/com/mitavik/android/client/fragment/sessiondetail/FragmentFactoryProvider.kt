/*
 * A function object that always returns the fragment it was given.
 */
package com.mitavik.android.client.fragment.sessiondetail

import androidx.fragment.app.Fragment

class FragmentFactoryProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
