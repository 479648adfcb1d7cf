/*
 * Shared base for the app's screens. It looks up the activity-scoped ParkViewModel, sends
 * logged-out users to the login graph on screens that require auth, and sends users to the
 * kill-switch screen on every resume while both feature flags are on. It checks zone objects from
 * three sources, then fetches zone options and picks the next screen from the result. It also
 * handles logout by wiping stored state, and either shows the parking-time picker or reports a
 * predefined duration. parkViewModel is filled in onCreate, so openZone and logout must not run
 * before that on an attached fragment.
 */
package com.mitavik.android.client.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.mitavik.android.client.LoginGraphDirections
import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.R
import com.mitavik.android.client.activity.NewScanner
import com.mitavik.android.client.activity.ZoneActivity
import com.mitavik.android.client.api.locationsAPI.Zone as LocationZone
import com.mitavik.android.client.interfaces.LogoutCallback
import com.mitavik.android.client.interfaces.OnDurationSelectedListener
import com.mitavik.android.client.interfaces.ZoneOptionsCallback
import com.mitavik.android.client.models.RegistrationType
import com.mitavik.android.client.utils.PMUtil
import com.mitavik.android.client.utils.mapstatemanager.OnDemandMapStateManager
import com.mitavik.android.client.utils.mapstatemanager.ReservationMapStateManager
import com.mitavik.android.features.utils.exceptions.InvalidLocationZoneException
import com.mitavik.android.features.utils.exceptions.InvalidZoneException
import com.mitavik.android.features.utils.exceptions.NonExistentZoneException
import com.mitavik.ondemand.api.ZoneOptions

import io.mitavik.utils.extensions.UserSharedPrefs
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.zone.ParkInfo
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.api.utils.DurationOptionsSelection
import io.mitavik.api.utils.DurationType
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.map.networking.models.display.MapZoneInfo
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.extensions.safelyNavigateUp
import io.mitavik.ui.fragment.BaseFragment

import java.io.Serializable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import timber.log.Timber

/**
 * Subclasses inherit the auth redirect, the kill-switch check and the zone, logout and duration
 * helpers; a subclass turns on the login redirect by setting screenRequiresAuth before
 * onViewCreated runs.
 */
open class AppBaseFragment : BaseFragment() {
    /**
     * Set only when the fragment has an activity, and it is the same instance for every fragment
     * in that activity, so zone state written here is seen by the other screens. Reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var parkViewModel: ParkViewModel
    /**
     * Kept per fragment instance, so the login redirect happens at most once; if the view is
     * rebuilt while the user is still logged out, the screen navigates up instead of opening login
     * again.
     */
    private var didRedirectToAuth = false
    protected var screenRequiresAuth = false

    /**
     * Assigned with "=" rather than "by", so the property holds the Lazy itself and callers read
     * the activity-scoped view model through value; the factory builds it from the application.
     */
    val zoneViewModel = activityViewModels<MainActivityViewModel> {
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            parkViewModel = ViewModelProviders.of(it).get(ParkViewModel::class.java)
        }
        setHasOptionsMenu(true)
        // ADJUST_PAN applies to the whole activity window: the content pans to keep the focused
        // field visible instead of resizing when the keyboard opens.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The login check is skipped when the fragment has no context, and it runs only for
        // screens that set screenRequiresAuth.
        if (screenRequiresAuth && context != null && !APIInjectorUtils.getNetworkConfigurationProvider(
                requireContext()
            ).isLoggedIn()
        ) {
            if (didRedirectToAuth) {
                findNavController().safelyNavigateUp()
                return
            }
            // Opens the login graph in account-creation mode; the flag is set after this call so
            // the next view creation sees it.
            findNavController().safelyNavigate(
                LoginGraphDirections.actionGlobalLoginGraph(
                    RegistrationType.ACCOUNT_CREATION.typeName
                )
            )
            didRedirectToAuth = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Repeats the lookup from onCreate; the provider returns the same activity-scoped
            // instance, so no state is lost.
            parkViewModel = ViewModelProviders.of(it).get(ParkViewModel::class.java)
        }
    }

    override fun onResume() {
        super.onResume()

        // Check if maintenance mode and kill switch are enabled when the fragment is resumed
        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.MAINTENANCE_UPDATE_ENABLED) && ConfigBehavior.isFeatureEnabled(
                FeatureFlag.KILL_SWITCH_ENABLED
            )
        ) {
            // Both flags must be on: maintenance mode alone does not redirect. Because this runs
            // in onResume, a user coming back to any subclass screen is sent to the kill-switch
            // screen again.
            findNavController().safelyNavigate(R.id.action_global_killSwitchFragment)
        }
    }

    /**
     * Opens a map zone only when signage code, location name and location ID are all present. A
     * present ID with missing fields logs InvalidZoneException, while a null zone or missing ID
     * logs NonExistentZoneException with the search query and source. The user is shown nothing in
     * any failure case.
     */
    protected fun safelyOpenZone(possibleZone: MapZoneInfo?, query: String, source: String) {
        possibleZone?.let { zone ->
            val signageCode = zone.signageCode
            val locationName = zone.locationName
            val locationId = zone.locationID
            if (signageCode != null && locationName != null && locationId != null) {
                openZone(signageCode, locationName, locationId, this)
            } else if (locationId != null) {
                Timber.e(InvalidZoneException(locationId))
            } else {
                Timber.e(NonExistentZoneException(query, source))
            }
        } ?: Timber.e(NonExistentZoneException(query, source))
    }

    /**
     * Same checks as the map variant, but the zone's internalZoneCode is passed as the zone code,
     * and this overload is public.
     */
    fun safelyOpenZone(possibleZone: Zone?, query: String, source: String) {
        possibleZone?.let { zone ->
            val zoneSignageCode = zone.signageCode
            val zoneLocationName = zone.locationName
            val zoneInternalZoneCode = zone.internalZoneCode
            if (zoneSignageCode != null && zoneLocationName != null && zoneInternalZoneCode != null) {
                openZone(zoneSignageCode, zoneLocationName, zoneInternalZoneCode, this)
            } else if (zoneInternalZoneCode != null) {
                Timber.e(InvalidZoneException(zoneInternalZoneCode))
            } else {
                Timber.e(NonExistentZoneException(query, source))
            }
        } ?: Timber.e(NonExistentZoneException(query, source))
    }

    /**
     * Signage code and location name come from the nested pinJson. Any missing field logs
     * InvalidLocationZoneException with the zone's locationID, which may be null, and only a null
     * zone logs NonExistentZoneException.
     */
    protected fun safelyOpenZone(possibleZone: LocationZone?, query: String, source: String) {
        possibleZone?.let { zone ->
            val zoneSignageCode = zone.pinJson.signageCode
            val zoneLocationName = zone.pinJson.locationName
            val zoneLocationId = zone.locationID
            if (zoneSignageCode != null && zoneLocationName != null && zoneLocationId != null) {
                openZone(zoneSignageCode, zoneLocationName, zoneLocationId, this)
            } else {
                Timber.e(InvalidLocationZoneException(zone.locationID))
            }
        } ?: Timber.e(NonExistentZoneException(query, source))
    }

    /**
     * The fragment argument is used only to choose which back-stack entry to pop after the options
     * load. Previous zone settings are cleared even when offline, and with no network the method
     * ends there with no message.
     */
    fun openZone(
        signageCode: String,
        locationName: String,
        internalZoneCode: String,
        fragment: Fragment
    ) {
        if (!this@AppBaseFragment.isAdded) {
            return
        }

        // Clear any data that may exist from previous zone
        parkViewModel.clearZoneSettings()

        if (PMUtil.isNetworkConnected(context)) {

            // Populate the signage code, location name and zone code before getting the zone options
            parkViewModel.currentZoneSelected.signageCode = signageCode
            parkViewModel.currentZoneSelected.locationName = locationName
            parkViewModel.currentZoneSelected.internalZoneCode = internalZoneCode

            // Query the zone options
            parkViewModel.getZoneOptions(internalZoneCode, object : ZoneOptionsCallback {
                override fun onZoneOptionsSuccess(zoneOptions: ZoneOptions) {
                    zoneOptions?.let {
                        try {
                            // The coroutine belongs to this fragment's lifecycle, so it is
                            // cancelled, and navigation skipped, if the fragment is destroyed
                            // before the options are applied.
                            lifecycleScope.launch {
                                // Populate the zone settings in the view model
                                parkViewModel.resetModelForZone(it)
                                // Navigation is forced onto the main thread, whatever thread
                                // resetModelForZone finishes on.
                                withContext(Dispatchers.Main) {
                                    // The branches are checked in order, so payBySpace wins over
                                    // any access-code setting; both of its inner branches open the
                                    // space-number screen with the same arguments. Example:
                                    // payBySpace false with accessCodeOption "Required" opens the
                                    // guest pass screen as required, while "NotAccepted" falls
                                    // through to zone details.
                                    when {
                                        it.payBySpace -> {
                                            when {
                                                it.accessCodeOption != "NotAccepted" -> {
                                                    this@AppBaseFragment.safelyNavigate(
                                                        NavGraphDirections.actionGlobalSpaceNumber(
                                                            it, locationName, signageCode
                                                        )
                                                    )
                                                }

                                                else -> {
                                                    this@AppBaseFragment.safelyNavigate(
                                                        NavGraphDirections.actionGlobalSpaceNumber(
                                                            it, locationName, signageCode
                                                        )
                                                    )}
                                            }
                                        }


                                        it.accessCodeOption == "Optional" -> {
                                            this@AppBaseFragment.safelyNavigate(
                                                NavGraphDirections.actionGlobalGuestPassFragment(it.internalZoneCode)
                                            )
                                        }

                                        it.accessCodeOption == "Required" -> {
                                            this@AppBaseFragment.safelyNavigate(
                                                NavGraphDirections.actionGlobalGuestPassFragment(it.internalZoneCode)
                                                    .setRequired(true)
                                            )
                                        }

                                        else -> {
                                            // Popping inclusively removes the scanner entry, or an
                                            // earlier zone-detail entry, so going back from the
                                            // new detail screen does not return to a stale copy.
                                            val popUpToId = if (fragment is NewScanner) {
                                                R.id.new_scanner
                                            } else {
                                                R.id.onDemandZoneDetailInfoFragment
                                            }
                                            this@AppBaseFragment.safelyNavigate(
                                                NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(
                                                    it.internalZoneCode
                                                ),
                                                NavOptions.Builder().setPopUpTo(popUpToId, true).build()
                                            )
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }

                // The error text is shown as a long toast only while the fragment is attached to
                // an activity; otherwise it is dropped.
                override fun onZoneOptionsError(errorMessage: String) {
                    activity?.let {
                        Toast.makeText(
                            it,
                            errorMessage,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
        }
    }

    /**
     * Success and error lead to the same result, so a failed server logout still signs the user
     * out on the device. Stored data is cleared before ZoneActivity starts, and the current
     * activity is finished last.
     */
    fun logout() {
        parkViewModel.logout(object : LogoutCallback {
            override fun onSuccess(body: ResponseBody?) {
                clearUserData()
                launchLogin()
                activity?.finish()
            }

            override fun onError(error: String) {
                clearUserData()
                launchLogin()
                activity?.finish()
            }
        })
    }

    /**
     * Each map state store is cleared only when its instance can be obtained. Afterwards every key
     * in UserSharedPrefs is removed, and apply writes that change to disk in the background.
     */
    private fun clearUserData() {
        activity?.let {
            ReservationMapStateManager.getInstance(it)?.let {
                ReservationMapStateManager.clearTinyDB()
            }
        }
        OnDemandMapStateManager.getMapFragmentInstance()?.let {
            OnDemandMapStateManager.clearTinyDB()
        }
        context?.UserSharedPrefs?.edit()
            ?.apply {
                clear()
                apply()
            }
    }

    /**
     * Starts ZoneActivity with no intent flags, so any activities still on the stack stay there
     * unless the caller finishes them, as logout does.
     */
    fun launchLogin() {
        context?.let {
            activity?.startActivity(Intent(it, ZoneActivity::class.java))
        }
    }

    /**
     * PRE_DEFINED options skip the dialog and report option.minutes to the listener right away.
     * For other types the dialog's chosen minutes are passed back with the same option.
     */
    open fun showDurationPicker(
        activity: AppCompatActivity,
        parkInfo: ParkInfo?,
        option: DurationOptionsSelection,
        listener: OnDurationSelectedListener
    ) {
        val dialogFrag = ParkingTimePicker()
        dialogFrag.setOnTimeSelection(object : ParkingTimePicker.OnTimeSelection {
            override fun onSelection(minutes: Int) {
                listener.onDurationSelected(option, minutes)
            }

        })

        val args = Bundle()

        // A list is added only when it matches the option type and exists. Example: a DAYS option
        // whose durationSelections has hasDaySelections false opens the dialog with empty
        // arguments. With parkInfo null, no list is passed at all.
        parkInfo?.durationSelections?.let { selections ->
            if (option.durationType == DurationType.HOURS_MINUTES && selections.hasHourMinuteSelections) {
                args.putSerializable(
                    "HOURS",
                    selections.hourMinuteDurationSelections as Serializable
                )
            }
            if (option.durationType == DurationType.DAYS && selections.hasDaySelections) {
                args.putSerializable(
                    "DAYS",
                    selections.dayDurationSelections as Serializable
                )
            }
        }

        if (option.durationType != DurationType.PRE_DEFINED) {
            dialogFrag.arguments = args
            // The dialog is shown through the given activity's fragment manager under the tag
            // "dialog", not through this fragment's child manager.
            dialogFrag.show(activity.supportFragmentManager, "dialog")
        } else {
            listener.onDurationSelected(option, option.minutes)
        }
    }
}
