/*
 * Shows the user's parking sessions in a tabbed pager, routes signed-out users to login or
 * registration, and may ask for an app review once sessions are known. After the view is created,
 * a logged-in user's sessions are requested through the park view model, with this fragment as the
 * listener. The success callback splits the returned actions into active and upcoming lists, picks
 * a tab, and logs a first-view analytics event. It then posts both lists on the default EventBus
 * and may show the rating dialog, which stores its answer and date in the shared preferences.
 */
package com.mitavik.android.client.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.mitavik.android.client.LoginGraphDirections
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.R
import com.mitavik.android.client.adapter.ParkingSessionAdapter
import com.mitavik.android.client.databinding.FragmentNewParkingSessionBinding
import com.mitavik.android.client.interfaces.ParkingSessionListener
import com.mitavik.android.client.models.RegistrationType
import com.mitavik.android.client.views.RegistrationView
import com.mitavik.ondemand.api.ParkingSessionResponse
import io.mitavik.analytics.AnalyticsUtil
import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.routes.EntryGlobalGraphDirections
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.utils.DateFormatHelper
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import java.util.Objects
import org.greenrobot.eventbus.EventBus
import zendesk.chat.ChatEngine
import zendesk.messaging.MessagingActivity

/**
 * Acts as the ParkingSessionListener for parkViewModel.getActiveSessions, so
 * onParkingSessionSuccess or onParkingSessionError runs when the session request completes.
 */
class ParkingSessionFragment : AppBaseFragment(), ParkingSessionListener {

    /** [ViewBinding] */
    var binding: FragmentNewParkingSessionBinding by viewLifecycle()

    /**
     * Activity-scoped view model shared with the host activity; the error callback uses its
     * toastLiveData to show a message.
     */
    val globalEvents: Lazy<MainActivityViewModel> = activityViewModels {
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }

    private lateinit var parkingSessionAdapter: ParkingSessionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The move transition animates shared elements into this screen; onViewCreated holds it
        // back until the layout is ready.
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewParkingSessionBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Delays the enter transition until the first pre-draw, so shared elements animate to
        // their measured positions rather than empty ones.
        postponeEnterTransition()
        OneShotPreDrawListener.add(view) { startPostponedEnterTransition() }
        parkingSessionAdapter = ParkingSessionAdapter(this)
        binding.parkingSessionViewpager.adapter = parkingSessionAdapter

        // Signed-out users see the registration view, and its two buttons pick the new or the
        // legacy entry flow by feature flag.
        if (parkViewModel.isNotLoggedIn()) {
            binding.registrationViewActivity.visibility = View.VISIBLE
            binding.registrationViewActivity.setListener(object : RegistrationView.RegistrationViewListener {
                override fun onSignIn() {
                    if (ConfigBehavior.isFeatureEnabled(FeatureFlag.NEW_ENTRY_FLOW_ENABLED)) {
                        findNavController().safelyNavigate(
                            EntryGlobalGraphDirections.actionGlobalLogin()
                        )
                    } else {
                        findNavController().safelyNavigate(
                            LoginGraphDirections.actionGlobalLoginGraph(RegistrationType.ACCOUNT_LOGIN.typeName)
                        )
                    }
                }

                override fun onCreateAccount() {
                    if (ConfigBehavior.isFeatureEnabled(FeatureFlag.NEW_ENTRY_FLOW_ENABLED)) {
                        findNavController().safelyNavigate(
                            EntryGlobalGraphDirections.actionGlobalNewRegistration()
                        )
                    } else {
                        findNavController().safelyNavigate(
                            LoginGraphDirections.actionGlobalLoginGraph(RegistrationType.ACCOUNT_CREATION.typeName)
                        )
                    }
                }
            })
        }
        // Tab titles come from one of two string arrays chosen by the reservations flag, indexed
        // by pager position, so the chosen array needs at least as many entries as the adapter has
        // pages.
        TabLayoutMediator(binding.parkingSessionTabLayout, binding.parkingSessionViewpager) { tab, position ->
            tab.text = if (ConfigBehavior.isFeatureEnabled(FeatureFlag.RESERVATIONS_ENABLED))
                resources.getStringArray(R.array.session_tab_array)[position]
            else
                resources.getStringArray(R.array.session_tab_array_no_reservation)[position]
        }.attach()
        // Marking the active tab as seen while signed out means the first-view analytics in the
        // success callback stay silent for this user.
        if (parkViewModel.isNotLoggedIn()) parkViewModel.hasSeenActive = true
        if (parkViewModel.isLoggedIn()) {
            parkViewModel.getActiveSessions(this, getString(R.string.error_connection))
        }
    }

    override fun onResume() {
        super.onResume()
    }

@Suppress("MagicNumber")
    override fun onParkingSessionSuccess(
        response: ParkingSessionResponse
    ) {
        // The callback can arrive after the fragment is detached, and requireContext and resources
        // further down would then fail.
        if (!isAdded) return
        val activeSessionList: MutableList<ActionInfo> = mutableListOf()
        val upcomingSessionList: MutableList<ActionInfo> = mutableListOf()
        // An action counts as upcoming only when its zone typeId is 2 and isUpcoming is true; an
        // action with a null zone, or type 2 but not upcoming, goes to the active list.
        response?.actions?.let { list ->
            list.forEachIndexed { index, actionInfo ->
                if (actionInfo.zone?.typeId == 2 && list[index].isUpcoming()) {
                    upcomingSessionList.add(actionInfo)
                } else {
                    activeSessionList.add(actionInfo)
                }
            }
        }
        // Orders upcoming sessions by local start date, earliest first.
        if (upcomingSessionList.isNotEmpty()) upcomingSessionList.sortWith { o1, o2 ->
            o1.getStartDateLocal().compareTo(o2.getStartDateLocal())
        }

        // Binding is tied to the view lifecycle, so view is checked before use. With both lists
        // non-empty the pager stays on tab 0, and with only upcoming sessions it moves to tab 1,
        // but only when reservations are enabled.
        if (view != null && !upcomingSessionList.isNullOrEmpty() && activeSessionList.isNotEmpty()) {
            binding.parkingSessionViewpager.setCurrentItem(0, true)
        } else if (view != null && activeSessionList.isEmpty() && !upcomingSessionList.isNullOrEmpty() &&
            ConfigBehavior.isFeatureEnabled(FeatureFlag.RESERVATIONS_ENABLED)
        ) {
            binding.parkingSessionViewpager.setCurrentItem(1, true)
        }

        // Logs once per view model, while hasSeenActive is false: "Upcoming" when only upcoming
        // sessions exist, otherwise "Active", even when both lists are empty.
        if (!parkViewModel.hasSeenActive && activeSessionList.isEmpty() && !upcomingSessionList.isNullOrEmpty()) {
            AnalyticsUtil.logFirebase(requireContext(), "App_Switch_Upcoming_Tab")
        } else if (!parkViewModel.hasSeenActive) {
            AnalyticsUtil.logFirebase(requireContext(), "App_Switch_Active_Tab")
        }
        parkViewModel.hasSeenActive = true

        // Posts a copy of the active list; the upcoming event goes out only when reservations are
        // enabled.
        EventBus.getDefault().post(ParkViewModel.ActiveSessionEvent(ArrayList(activeSessionList)))
        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.RESERVATIONS_ENABLED)) {
            EventBus.getDefault().post(ParkViewModel.UpcomingSessionEvent(upcomingSessionList))
        }
        // only for showing review dialog when there is any session
        if (activeSessionList.isNotEmpty() || upcomingSessionList.isNotEmpty()) {
            val pmPreferences = parkViewModel.pmPreferences
            // A stored "Yes" means the user already chose to review, so the prompt never shows
            // again.
            if (pmPreferences.feedbackPreference != "Yes" &&
                ConfigBehavior.isFeatureEnabled(FeatureFlag.SHOW_NATIVE_REVIEW_PROMPT)
            ) {
                val currentDate = ZonedDateTime.now()
                val formatter = DateFormatHelper.getSimpleFormat(REVIEW_DATE_FORMAT, Locale.getDefault(), ZoneId.systemDefault())
                // An empty stored date means no earlier dismissal, so the dialog shows at once.
                if (pmPreferences.feedbackDatePreference.isNotEmpty()) {
                    val reviewDate = LocalDate.parse(pmPreferences.feedbackDatePreference, formatter).atStartOfDay(ZoneId.systemDefault())
                    // The stored day counts from its start in the system zone. A date 30 days back
                    // gives about 2,592,000,000 ms, below the 7,776,000,000 ms limit, so the
                    // method returns without showing the dialog.
                    if (currentDate.toInstant().toEpochMilli() - reviewDate.toInstant().toEpochMilli() <= NINETY_DAYS_MILLIS) {
                        return
                    }
                }
                (context as Context).let {
                    val dialogBuilder = AlertDialog.Builder(it, R.style.RatingCustomDialog)
                    val inflater = layoutInflater
                    // Declared before show() so the text click listener set afterwards can dismiss
                    // the shown dialog.
                    var alertDialog: AlertDialog? = null
                    val dialogView = inflater.inflate(R.layout.dialog_rating, null)
                    val feedBackText = dialogView.findViewById<TextView>(R.id.dialog_feedback_text)
                    val feedbackText1 = resources.getString(R.string.dialog_feedback_text)
                    val feedbackTextSpannable = SpannableString(feedbackText1)
                    val feedbackText2 = resources.getString(R.string.dialog_feedback_support_text)
                    val supportFeedbackTextSpannable = SpannableString(feedbackText2)
                    val color = resources.getColor(R.color.colorPrimary)
                    // Both spans cover the whole support text, so once the two strings are joined
                    // only that second part is bold and in the primary color.
                    supportFeedbackTextSpannable.setSpan(StyleSpan(Typeface.BOLD), 0, supportFeedbackTextSpannable.length, 0)
                    supportFeedbackTextSpannable.setSpan(ForegroundColorSpan(color), 0, supportFeedbackTextSpannable.length, 0)
                    val spinnableBuilder = SpannableStringBuilder()
                    spinnableBuilder.append(feedbackTextSpannable)
                    spinnableBuilder.append(supportFeedbackTextSpannable)
                    feedBackText.text = spinnableBuilder
                    dialogBuilder.setView(dialogView)

                    // Records "Yes" before opening the store page. Closing the dialog through this
                    // button still runs the dismiss listener, which keeps "Yes" and updates the
                    // date.
                    dialogBuilder.setPositiveButton(R.string.dialog_feedback_leave_review_text) { _, _ ->
                        pmPreferences.feedbackPreference = "Yes"
                        val packageManager = requireActivity().packageManager
                        var packageName = ""
                        packageManager?.let { pm ->
                            try {
                                // On NameNotFoundException the package name stays empty and the
                                // store URL ends with no id.
                                packageName = pm.getPackageInfo(requireActivity().packageName, 0).packageName
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                        // The market scheme is used when the store app package is installed. If
                        // getPackageInfo throws, the web URL is used instead.
                        val urlString = try {
                            packageManager.getPackageInfo(PLAY_STORE_PACKAGE_NAME, 0)
                            "$PLAY_STORE_LINK$packageName"
                        } catch (e: Exception) {
                            "$PLAY_STORE_URL$packageName"
                        }
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(urlString)
                        )
                        // NEW_TASK lets the store open outside this app's task, and NEW_DOCUMENT
                        // gives it its own entry in recents.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        startActivity(intent)
                    }

                    dialogBuilder.setNeutralButton(R.string.dialog_feedback_not_now_text) { dialog1, _ ->
                        dialog1.dismiss()
                    }

                    // Runs on every way the dialog closes (button, back, outside tap or the
                    // support-text click), so the date is always stored after the dialog is shown.
                    dialogBuilder.setOnDismissListener {
                        dismissReview(pmPreferences)
                    }

                    alertDialog = dialogBuilder.show()

                    // Tapping the feedback text opens the messaging screen with the chat engine
                    // and then dismisses the dialog, which runs dismissReview.
                    feedBackText.setOnClickListener {
                        context?.let { contextLet ->
                            MessagingActivity.builder()
                                .withEngines(ChatEngine.engine())
                                .show(contextLet)
                        }
                        alertDialog?.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Writes "No" unless the user already chose "Yes", then stores today's date in the same
     * yyyy-MM-dd pattern the success callback parses back.
     */
    private fun dismissReview(pmPreferences: PMPreferences) {
        if (pmPreferences.feedbackPreference != "Yes") {
            pmPreferences.feedbackPreference = "No"
        }
        val formatter = DateFormatHelper.getSimpleFormat(REVIEW_DATE_FORMAT, Locale.getDefault())
        pmPreferences.feedbackDatePreference = formatter.format(ZonedDateTime.now())
    }

    override fun onParkingSessionError(errorMessage: String) {
        // A null context means the fragment is detached; postValue lets the toast message be
        // posted from any thread.
        if (null != context) {
            globalEvents.value.toastLiveData.postValue(getString(R.string.error_getting_activity))
        }
    }

    companion object {
        private const val REVIEW_DATE_FORMAT = "yyyy-MM-dd"
        /**
         * Ninety days in milliseconds, 7,776,000,000, which is beyond Int range, so the first
         * factor is a Long.
         */
        const val NINETY_DAYS_MILLIS = 90L * 24 * 3600 * 1000
        private const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="
        private const val PLAY_STORE_LINK = "market://details?id="
        private const val PLAY_STORE_PACKAGE_NAME = "com.android.vending"
        val TAG: String = ParkingSessionFragment::class.java.canonicalName
    }
}
