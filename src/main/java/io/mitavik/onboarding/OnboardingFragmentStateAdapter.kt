/*
 * Feeds a ViewPager2 its three onboarding pages and creates each fragment only when the pager asks
 * for its position.
 */
package io.mitavik.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.mitavik.onboarding.pages.FindOnboardingFragment
import io.mitavik.onboarding.pages.ParkOnboardingFragment
import io.mitavik.onboarding.pages.PayOnboardingFragment

/**
 * The onboarding pages, in the order they are shown: find, park, pay.
 */
class OnboardingFragmentStateAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * These are constructor references, not instances, so every createFragment call builds a new
     * fragment.
     */
    val fragmentList: List<() -> Fragment> =
        listOf(::FindOnboardingFragment, ::ParkOnboardingFragment, ::PayOnboardingFragment)

    override fun getItemCount(): Int = fragmentList.size

    /**
     * A position outside 0 to 2 throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position]()
}
