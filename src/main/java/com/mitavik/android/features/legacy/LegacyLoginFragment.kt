/*
 * Splash-screen fragment that, on every resume, decides whether a logged-in legacy account needs
 * an auth step before moving on to the next destination. With the MIGRATE_LEGACY_TO_SSO flag on it
 * asks the view model to migrate the account to SSO; otherwise it requests auth and, from the
 * response, stores the client id, identifies the user for analytics and saves the email in
 * ConfigBehavior. Either path sets idlingState to WAITING before the async call and back to
 * RESUMED in each callback, and errors show a dialog and then log out. On Android 12 and later the
 * status bar is hidden when the view is created and shown again in onStop.
 */
package com.mitavik.android.features.legacy

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.mitavik.android.client.fragment.AppBaseFragment
import analytics.AnalyticsEvents
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.repo.user.wire.models.AuthRequestResponseWT
import io.mitavik.ui.testing.IdlingState
import navigation.DestinationNavigator
import kotlinx.coroutines.launch
import net.cytenix.milwaukeev2.R
import callbacks.SsoMigrationCallback
import callbacks.AuthRequestCallback
import network.NetworkUtils

class LegacyLoginFragment : AppBaseFragment() {

  // Android 12 and later show the system splash screen instead.
  private val isNotUsingSystemSplashScreen =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.S

  /**
   * Called from onResume, so coming back to this fragment repeats the check and any request.
   */
  private fun proceedWithLoading() {
    if (parkViewModel.isLoggedIn() && parkViewModel.isLegacyAccount()) {
      // Marks the screen busy for test idling; each callback below resets it to RESUMED.
      idlingState = IdlingState.WAITING

      if (ConfigBehavior.isEnabled(FeatureFlag.MIGRATE_LEGACY_TO_SSO)) {
        parkViewModel.migrateLegacyToSso(object : SsoMigrationCallback {
          override fun onSuccess() {
            idlingState = IdlingState.RESUMED

            // The callback can arrive after the fragment is detached, so navigation is skipped
            // then.
            if (isAdded) {
              goToDestination()
            }
          }

          override fun onError(error: String) {
            idlingState = IdlingState.RESUMED

            showError(error)
            logout()
          }
        })
      } else {
        parkViewModel.requestAuth(object : AuthRequestCallback {
          override fun onResult(wt: AuthRequestResponseWT?) {
            idlingState = IdlingState.RESUMED

            // A null response only clears the waiting state; no navigation or dialog follows.
            if (wt != null) {
              wt.clientId?.let { clientId ->
                parkViewModel.getUserSession().setClientId(clientId.toInt())
                // The email is only used when a client id was also present, since this is nested
                // inside that block.
                wt.email?.let { email ->
                  AnalyticsEvents.identify(wt.userId.toString(), email)
                  // Launched in the fragment's lifecycle scope, so it is cancelled if the fragment
                  // is destroyed first.
                  lifecycleScope.launch {
                    ConfigBehavior.setUserEmail(email)
                  }
                }
              }

              if (isAdded) {
                goToDestination()
              }
            }
          }

          override fun onError(error: String) {
            idlingState = IdlingState.RESUMED

            showError(error)
            logout()
          }
        })
      }
    } else {
      goToDestination()
    }
  }

  /**
   * Does nothing without a context; without network the passed message is replaced by the generic
   * no-network title and body.
   */
  private fun showError(error_message: String) {
    context?.let {
      val alertDialogBuilder = AlertDialog.Builder(it, R.style.Theme_AppCompat_Dialog)
      alertDialogBuilder.setPositiveButton(
        R.string.prompt_no_parking
      ) { dialog, _ ->
        dialog.dismiss()
      }
      if (NetworkUtils.isNetworkAvailable(it)) {
        alertDialogBuilder.setMessage(error_message)
      } else {
        alertDialogBuilder.setTitle(R.string.error_no_network_header)
        alertDialogBuilder.setMessage(R.string.error_no_network_body)
      }
      alertDialogBuilder.show()
    }
  }

  /**
   * Navigation is silently skipped when the fragment has no context.
   */
  fun goToDestination() {
    context?.let {
      DestinationNavigator.navigate(this, it)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Paired with the show call in onStop, which restores the status bar when the fragment stops.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      activity?.window?.decorView?.windowInsetsController?.hide(WindowInsets.Type.statusBars())
    }
    // Before Android 12 the older splash layout is used, since no system splash screen is shown
    // there.
    return if (isNotUsingSystemSplashScreen) {
      inflater.inflate(R.layout.fragment_splash, container, false)
    } else {
      inflater.inflate(R.layout.fragment_splash_modern, container, false)
    }
  }

  override fun onResume() {
    super.onResume()
    proceedWithLoading()
  }

  override fun onStop() {
    super.onStop()
    // Reverses the hide done in onCreateView on the same Android versions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      activity?.window?.decorView?.windowInsetsController?.show(WindowInsets.Type.statusBars())
    }
  }
}
