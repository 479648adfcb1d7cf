/*
 * Shows a bottom sheet that cannot be dismissed and asks the user to confirm logging out.
 * Confirming calls logout on the activity-scoped ParkViewModel. Whether that call succeeds or
 * fails, the fragment then wipes the local session, notifications and stored preferences and
 * replaces the current activity with ZoneActivity. Cancelling logs an analytics event and
 * navigates to the cancel-logout destination instead. Back presses and outside taps are swallowed,
 * so the two buttons are the only way out.
 */
package com.mitavik.android.features.logout

import analytics.AnalyticsEvents
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProviders
import callbacks.ApiCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.activity.ZoneActivity
import databinding.LogoutBinding
import destinations.NavigationTarget
import events.LogoutEvent
import io.mitavik.utils.extensions.viewBinding
import navigation.navigate
import net.cytenix.milwaukeev2.R
import okhttp3.ResponseBody
import preferences.PreferenceKeys
import session.AuthCache
import session.SessionUtils

class LogoutFragment : BottomSheetDialogFragment() {
    lateinit var parkViewModel: ParkViewModel
    private val bindingDelegate = viewBinding<LogoutBinding>()
    var binding: LogoutBinding by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.UndraggableBottomSheet)
        activity?.let {
            // Scoped to the hosting activity, so this is the same instance other users of that
            // activity's ViewModel store get; it is only assigned when an activity is attached.
            parkViewModel = ViewModelProviders.of(it).get(ParkViewModel::class.java)
        }

        // Registered with this fragment as lifecycle owner, the always-enabled callback consumes
        // back presses while the sheet is alive; with isCancelable = false as well, the sheet only
        // closes through a button.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback())
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LogoutBinding.inflate(inflater, container, false)

        binding.logoutButton.setOnClickListener(this::onLogoutConfirmClick)
        binding.cancelButton.setOnClickListener(this::onNoClick)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun onLogoutConfirmClick(button: View) {
        // Both callbacks end the session, so a failed server logout still clears local data and
        // leaves the screen.
        parkViewModel.logout(object : ApiCallback {
            override fun onSuccess(body: ResponseBody?) {
                endUserSession()
            }

            override fun onError(error: String) {
                endUserSession()
            }
        })
    }

    private fun onNoClick(view: View) {
        AnalyticsEvents.logEvent(LogoutEvent())
        navigate(NavigationTarget.cancelLogout(), false)
    }

    private fun clearUserData() {
        activity?.run {
            if (SessionUtils.getInstance(this) != null) SessionUtils.clearInstance()
        }

        if (AuthCache.getInstance() != null) AuthCache.clearInstance()

        // Skipped entirely when the fragment has no context, which leaves notifications and
        // preferences untouched.
        context?.let { ctx ->
            val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            manager?.cancelAll()

            val preferences = ctx.getSharedPreferences(PreferenceKeys.PREFS_NAME, Context.MODE_PRIVATE)
            // Removes every key in the PreferenceKeys.PREFS_NAME file and writes the change
            // asynchronously through apply().
            preferences?.edit()?.apply {
                clear()
                apply()
            }
        }
    }

    private fun endUserSession() {
        clearUserData()
        // Local data is cleared even if no activity is attached; only the switch to ZoneActivity
        // depends on it.
        activity?.run {
            val intent = Intent(this, ZoneActivity::class.java)
            // The current activity is finished before ZoneActivity is launched, so the user cannot
            // navigate back into it.
            finish()
            this@LogoutFragment.startActivity(intent)
        }
    }

    private class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // do nothing
        }
    }
}
