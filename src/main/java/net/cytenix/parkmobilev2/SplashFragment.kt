/*
 * Runs the startup sequence each time the splash screen resumes: it refreshes remote configuration
 * in the background, then decides where the app goes next. After the refresh,
 * checkForKillSwitchOrUpdate may route to a kill-switch, forced-update or optional-update screen,
 * and proceedWithLoading continues only when it routes nowhere. For logged-in users, automatic
 * login runs first; success records the user with Crashlytics and Appboy before the start screen,
 * and failure shows a dialog and logs out. Logged-out users go straight to the start screen. The
 * idling resource is marked busy while each asynchronous step is pending and idle once its
 * callback returns.
 */
package net.cytenix.parkmobilev2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController

import com.appboy.Appboy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.interfaces.RefreshDataCallback
import com.mitavik.android.client.utils.PMUtil
import com.mitavik.android.features.utils.StartScreenRouter

import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.configstore.models.StringField
import io.mitavik.permissions.utils.PermissionUtils
import io.mitavik.repo.user.wire.models.AuthRequestResponseWT
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.strictVersion
import io.mitavik.utils.versioning.Version

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import net.cytenix.milwaukeev2.R

class SplashFragment : AppBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Triggered on every resume, so coming back to this screen repeats the config refresh and
        // routing.
        fetchRemoteConfig()
    }

    private fun fetchRemoteConfig() {
        // Launched in GlobalScope, so the work is not tied to the fragment's lifecycle and is not
        // cancelled when the fragment leaves the screen.
        GlobalScope.launch(Dispatchers.IO) {
            idlingResource?.setIdleState(false)
            ConfigBehavior.refreshRemoteAsync{ success: Boolean ->
                APIInjectorUtils.flush()
                idlingResource?.setIdleState(true)
                // A true result means navigation has already happened, so loading is skipped.
                if (!checkForKillSwitchOrUpdate())
                    proceedWithLoading()
            }
        }
    }

    private fun showError(error: String) {
        val context = context
        if (context != null) {
            val adb = AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog)
                .setPositiveButton(R.string.prompt_no_parking) { d, _ -> d.dismiss() }

            // When offline, the fixed no-network title and body are shown in place of the error
            // text.
            if (!PMUtil.isNetworkConnected(context)) {
                adb.setTitle(R.string.error_no_network_header)
                adb.setMessage(R.string.error_no_network_body)
            }
            else {
                adb.setMessage(error)
            }
            adb.show()
        }
    }

    fun proceedWithLoading(){
        idlingResource?.setIdleState(false)
        // Logged-in users re-authenticate before any navigation, while others go straight to
        // routing.
        if (parkViewModel.isLoggedIn()) {
            parkViewModel.attemptAutoLogin(object : RefreshDataCallback {
                override fun onSuccess(responseData: AuthRequestResponseWT?) {
                    idlingResource?.setIdleState(true)
                    if (responseData != null) {
                        // The client id is saved, and the Crashlytics user id set, only when the
                        // response carries a client id.
                        responseData.clientId?.let {
                            parkViewModel.pmPreferences.clientId = it
                            FirebaseCrashlytics.getInstance().setUserId(responseData.userId.toString())
                        }
                        context?.let {
                            val appboy = Appboy.getInstance(it).currentUser
                            // The Appboy user is switched to this account only when no user id is
                            // set yet, so a user who is already identified keeps its id and email.
                            if (appboy?.userId.isNullOrEmpty()) {
                                Appboy.getInstance(it).changeUser(responseData.userId.toString())
                                val appboyUser = Appboy.getInstance(it).currentUser
                                appboyUser?.setEmail(responseData.email)
                            }
                        }
                        // Prevents navigation if the fragment was detached while login was in
                        // flight.
                        if (isAdded)
                            goToDestination()
                    }
                }

                override fun onError(error: String) {
                    idlingResource?.setIdleState(true)
                    // Shows the failure first and then logs out; this path does not navigate.
                    showError(error)
                    logout()
                }
            })
        }
        else {
            idlingResource?.setIdleState(true)
            // goToDestination runs in either branch of the location-services check, as long as an
            // activity is attached.
            activity?.let {
                if (!PermissionUtils.areLocationServicesAllowed(it)) {
                    activity?.let {
                        goToDestination()
                    }
                }
                else
                    goToDestination()
            }
        }
    }

    fun goToDestination(){
        // Does nothing when the fragment has no context.
        context?.let { it ->
            StartScreenRouter.toStartScreen(this, it)
        }
    }

    fun checkForKillSwitchOrUpdate(): Boolean {

        // With the maintenance flag off, none of the three checks runs and loading goes ahead.
        val updateEnabled = ConfigBehavior.isFeatureEnabled(FeatureFlag.MAINTENANCE_UPDATE_ENABLED)
        if (!updateEnabled)
            return false

        val context = context
        if (context != null) {
            val minAppVersion = ConfigBehavior.getStringField(StringField.VERSION_MINIMUM)
            val recommendedAppVersion = ConfigBehavior.getStringField(StringField.VERSION_RECOMMENDED)
            val lastBypassedAppVersion = ConfigBehavior.getStringField(StringField.VERSION_LAST_RECOMMENDED)
            // check for killswitch first
            if (ConfigBehavior.isFeatureEnabled(FeatureFlag.KILL_SWITCH_ENABLED)) {
                // The kill switch takes priority over the version rules, even when the app is also
                // below the minimum.
                findNavController().safelyNavigate(R.id.action_global_killSwitchFragment)
                return true
            }
            // check minimum required version
            else if (minAppVersion.isNotEmpty() &&
                context.strictVersion < Version.strictParseVersion(minAppVersion)
            ) {
                // An app below the minimum, for example 1.9 against a minimum of 2.0, is forced to
                // update. An empty minimum turns this check off.
                findNavController().safelyNavigate(R.id.action_global_forceUpdateFragment)
                return true
            }
            // last check, recommended version
            else if (recommendedAppVersion.isNotEmpty() &&
                context.strictVersion < Version.strictParseVersion(recommendedAppVersion)
                && (lastBypassedAppVersion.isNullOrEmpty() || Version.strictParseVersion(lastBypassedAppVersion)
                    .compareTo(Version.strictParseVersion(recommendedAppVersion)) < 0)) {
                // The optional prompt needs the app to be below the recommended version and no
                // bypassed version at or above it. With a recommended version of 2.1, a last
                // bypassed 2.0 compares lower and shows the prompt, while a last bypassed 2.1
                // compares equal and does not.
                findNavController().safelyNavigate(R.id.action_global_optionalUpdateFragment)
                return true
            }
        }
        // Also reached when the fragment has no context, so loading continues without any version
        // check.
        return false
    }
}
