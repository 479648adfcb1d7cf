/*
 * Runs the first-launch onboarding pager, which auto-advances pages on a timer until the user
 * touches the pager, TalkBack is on, or the third page is reached. The timer, the page-change
 * callback and the touch listener all share the flag that blocks restarts, so once any of them
 * sets it, auto-advance stays off for this fragment. Lifecycle callbacks stop the timer on pause
 * and try to start it again on resume. The continue button saves a viewed flag, logs an analytics
 * event, and navigates to location permissions.
 */
package io.mitavik.onboarding

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import io.mitavik.analytics.firebase.FirebaseAnalyticsEventLogger
import io.mitavik.onboarding.databinding.OnboardingFragmentBinding
import io.mitavik.onboarding.utils.OnboardingAnalyticsEvents
import io.mitavik.onboarding.utils.hasViewedOnboarding
import io.mitavik.routes.PermissionsGlobalGraphDirections
import io.mitavik.ui.extensions.isScreenReaderOn
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.AppSharedPrefs
import io.mitavik.utils.extensions.viewLifecycle

class OnboardingFragment : Fragment() {
    private var binding: OnboardingFragmentBinding by viewLifecycle()
    private lateinit var adapter: OnboardingFragmentStateAdapter
    /**
     * Set on the first tick of each new timer so that tick, which fires right at start, does not
     * scroll.
     */
    private var hasTickedOnce = false
    /**
     * Only ever set to true, never cleared, and also reported in the completion event.
     */
    private var disallowTimerRestart = false
    /**
     * Non-null only while a countdown runs, which is how startTimer avoids starting a second
     * timer.
     */
    private var timer: CountDownTimer? = null
    private lateinit var firebaseAnalyticsEventLogger: FirebaseAnalyticsEventLogger
    private var startTime = 0L
    /**
     * Highest page index seen while scrolling, starting at 0.
     */
    private var maxPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalyticsEventLogger = FirebaseAnalyticsEventLogger.getInstance(requireActivity())
        adapter = OnboardingFragmentStateAdapter(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = OnboardingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appbarlayout.root.outlineProvider = null
        binding.viewpager.adapter = adapter
        // Equals the last page index, for example 2 for three pages; scrollToNextScreen uses it as
        // its stopping point.
        binding.viewpager.offscreenPageLimit = adapter.fragmentList.size - 1
        binding.subtitleTextview.requestFocus()

        // Don't restart timer if Talkback is on
        if (requireContext().isScreenReaderOn()) {
            disallowTimerRestart = true
        }

        // Just to add the pager dots. Instantiated TabLayoutMediator not used
        TabLayoutMediator(
            binding.pagerDotsTablayout,
            binding.viewpager,
        ) { _, _ -> }.attach()

        // The pager's first child handles touches; returning false lets it still process the
        // swipe.
        binding.viewpager.getChildAt(0).setOnTouchListener { _, _ ->
            // if user is interacting with screen, don't restart timer
            disallowTimerRestart = true
            stopTimer()
            false
        }

        // This fires repeatedly during a scroll, but startTimer is a no-op while a timer exists,
        // so extra calls at position 0 are harmless.
        binding.viewpager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // track the max page reached for analytics
                    maxPage = if (position > maxPage) position else maxPage

                    // resume the timer when on the first screen
                    if (position == 0) startTimer()

                    // cancel when reaching the third page
                    if (position == 2) {
                        disallowTimerRestart = true
                        stopTimer()
                    }
                }

                // Announces the page as one-based, for example "2 of 3" when position is 1, if the
                // string resource is formatted that way.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Announce for TalkBack / Voice Over
                    binding.viewpager.announceForAccessibility(
                        String.format(
                            resources.getString(
                                R.string.page_switch_ada_text,
                                position + 1,
                                adapter.itemCount,
                            ),
                        ),
                    )
                }
            },
        )

        // The timer is stopped first so an auto-scroll cannot fire during navigation.
        binding.continueButton.setOnClickListener {
            stopTimer()

            // Save Onboarding Completed flag
            it.context?.let { context -> context.AppSharedPrefs.hasViewedOnboarding = true }

            val screenreaderOn = context?.isScreenReaderOn() ?: false
            // Integer division truncates, so 12,500 ms since onViewCreated becomes 12 seconds.
            val secondsViewed = (System.currentTimeMillis() - startTime) / 1000

            // Log event for tracking how many screens viewed
            val onboardingEvent =
                OnboardingAnalyticsEvents.CompletedOnBoarding(
                    maxPage,
                    secondsViewed,
                    screenreaderOn,
                    disallowTimerRestart,
                )
            // The event carries the restart flag, which shows whether auto-advance was stopped
            // before completion.
            firebaseAnalyticsEventLogger.log(onboardingEvent)

            // Move onward to Location Permissions
            findNavController().safelyNavigate(
                PermissionsGlobalGraphDirections.actionGlobalLocationPermission(),
                true,
            )
        }

        // Set after setup, so secondsViewed measures time since the view was created.
        startTime = System.currentTimeMillis()
    }

    /** Moves focus to the view pager. */
    private fun updateFocus() {
        binding.viewpager.requestFocus()
    }

    /**
     * Runs after onViewCreated and again after each pause.
     */
    override fun onResume() {
        super.onResume()
        startTimer()
    }

    /**
     * Uses a 9 s countdown with 3 s ticks, so the page advances about every 3 seconds, with
     * onFinish making the last advance.
     */
    private fun startTimer() {
        if (disallowTimerRestart || timer != null) return

        timer =
            object : CountDownTimer(9000L, 3000L) {
                override fun onTick(millisUntilFinished: Long) {
                    if (!isAdded) {
                        cancel()
                        return
                    }

                    // the first tick fires right at start, so it doesn't scroll
                    if (hasTickedOnce) {
                        scrollToNextScreen()
                    } else {
                        hasTickedOnce = true
                    }
                }

                override fun onFinish() {
                    if (!isAdded) return
                    scrollToNextScreen()
                }
            }
        // Reset for every new timer, so after a resume the immediate tick is skipped again.
        hasTickedOnce = false
        timer?.start()
    }

    fun scrollToNextScreen() {
        if (!isAdded) return
        // Stops at the last page instead of moving past it, and cancels the timer there.
        if (binding.viewpager.currentItem < binding.viewpager.offscreenPageLimit) {
            binding.viewpager.currentItem = binding.viewpager.currentItem + 1
        } else {
            stopTimer()
        }
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Pausing clears the timer, so onResume can start a new one unless restarts have been
     * disallowed.
     */
    override fun onPause() {
        super.onPause()
        stopTimer()
    }
}
