/*
 * Shows a transparent, non-cancelable dialog that holds only a centered spinner while
 * ReservationsRouterViewModel works out where to go next. The view model is built with a location
 * request action, which carries a location provider and whether coarse location permission was
 * granted when the factory ran. Navigation effects from the view model are collected while the
 * fragment is started and passed to navigateTo. The dialog closes itself once the UI state has a
 * non-null target. A five-second timer that runs only while the fragment is resumed also closes
 * the dialog if nothing else has done so.
 */
package io.mitavik.reservations.router

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mitavik.location.PMLocationProvider
import io.mitavik.reservations.navigateTo
import io.mitavik.core.theme.AppTheme
import io.mitavik.reservations.ReservationsScreen
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import io.mitavik.reservations.closeFragment

class ReservationsRouterFragment : DialogFragment() {

    private val viewModel: ReservationsRouterViewModel by viewModels {
        // The permission is checked only when the factory creates the view model, so a later grant
        // is not seen by a view model that already exists.
        BaseViewModelFactory2(this, arguments) { _, dispatcher ->
            val hasLocationPermissions = ContextCompat.checkSelfPermission(requireContext(),
                    ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val locationProvider = PMLocationProvider(requireContext())
            val locationAction = RouterAction.LocationRequestAction(locationProvider,
                hasLocationPermissions)

            ReservationsRouterViewModel(locationAction, dispatcher)
        }
    }

    /**
     * The interval equals the duration, so onFinish is the only callback that matters; it fires
     * five seconds after start unless the timer is cancelled first.
     */
    private val idleTimer = object : CountDownTimer(5_000, 5_000) {
        override fun onTick(millisUntilFinished: Long) {
            // not used
        }

        override fun onFinish() {
            // Skips the close when the fragment is no longer added to an activity.
            if (!isAdded) return
            closeFragment(this@ReservationsRouterFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Effects are collected only while the lifecycle is at least STARTED, so navigation is
        // never attempted while the fragment is stopped.
        viewModel.effectFlowPublic.onEach(::onEffect).flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).launchIn(lifecycleScope)
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed together with the view tree lifecycle, so it is released
            // when the fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                AppTheme {
                    val state = viewModel.uiState.collectAsState()

                    // Keyed on target, so this re-runs each time target changes; any non-null
                    // value closes the dialog, and null leaves it open.
                    LaunchedEffect(state.value.target) {
                        if (state.value.target != null) {
                            closeFragment(this@ReservationsRouterFragment)
                        }
                    }

                    Box(Modifier.background(Color.Transparent)) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * A transparent, undimmed window leaves only the spinner visible over the screen beneath.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setDimAmount(0f)
        }

        // Back presses and outside touches cannot dismiss the dialog, so only the code paths in
        // this class close it.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun onResume() {
        super.onResume()
        // Starting the timer on each resume gives a fresh five-second window, and onPause cancels
        // it, so time spent paused never counts toward closing.
        idleTimer.start()
    }

    override fun onPause() {
        super.onPause()
        idleTimer.cancel()
    }

    private fun onEffect(effect: RouterEffect) {
        when (effect) {
            is RouterEffect.NavigateTo ->
                navigateTo(this, effect.destination, ReservationsScreen.Router)
        }
    }
}
