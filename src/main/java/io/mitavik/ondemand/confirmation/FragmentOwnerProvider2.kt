/*
 * Exposes the given fragment through a no-argument function returning it each call.
 */
package io.mitavik.ondemand.confirmation

import androidx.fragment.app.Fragment

class FragmentOwnerProvider2(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
