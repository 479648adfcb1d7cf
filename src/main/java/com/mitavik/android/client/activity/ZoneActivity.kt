/*
 * Hosts the app's navigation host, toolbar and bottom bar, and decides on each destination change
 * which of the two bars is shown. onCreate inflates the layout, creates the park view model and
 * its location service, registers the in-app messaging lifecycle listener, creates the
 * notification channel and only then calls init, because init reads both the binding and
 * parkViewModel. init observes toast and session-count data, loads billing methods and vehicles
 * for a logged-in user, caches favorite zone codes, and registers feature flags. On start and on
 * each new intent a Branch session is initialized. Its listener writes the resolved path into
 * parkViewModel.deepLink and clears the intent's data.
 */
package com.mitavik.android.client.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController

import com.appboy.Appboy
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.R
import com.mitavik.android.client.api.FavoriteZone
import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.android.client.databinding.ActivityZoneBinding
import com.mitavik.android.client.dialog.FreeParkingDialog
import com.mitavik.android.client.fragment.OnDemandZoneDetailInfoFragment
import com.mitavik.android.client.service.location.LocationService
import com.mitavik.android.client.utils.PMUtil
import com.mitavik.android.features.utils.extensions.foregroundFragment
import com.mitavik.vehicles.util.VehicleUtils

import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.mitavik.api.cache.PMPreferences
import io.mitavik.authflow.AuthFlowOptions
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.entryflow.directions.EntryFlowOptions
import io.mitavik.map.ui.AvailabilityOptions
import io.mitavik.map.utils.AvailabilityFeatureFlag
import io.mitavik.onboarding.navigation.OnboardingOptions
import io.mitavik.onboarding.utils.OnboardingFeatureFlag
import io.mitavik.permissions.navigation.PermissionsOptions
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.repo.user.UserRepo
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.ui.graph.DesignGraphOptions
import io.mitavik.ui.testing.SimpleIdlingResource
import io.mitavik.ui.testing.SimpleIdlingResourceProvider

import java.util.Objects

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import timber.log.Timber

import zendesk.chat.Chat

class ZoneActivity : AppCompatActivity(), OnDemandZoneDetailInfoFragment.ShowFreeParkingDialog {
    private lateinit var binding: ActivityZoneBinding
    /**
     * Filled lazily from SimpleIdlingResourceProvider on first read, so later reads return the
     * same object; assigning null makes the next read fetch the provider instance again.
     */
    var idlingResource: SimpleIdlingResource? = null
        get() {
            if (field == null) {
                field = SimpleIdlingResourceProvider.instance
            }
            return field
        }
    private var navController: NavController? = null
    /**
     * Built on first access through AndroidViewModelFactory with the application, and kept by
     * viewModels across configuration changes of this activity.
     */
    val zoneViewModel: MainActivityViewModel by viewModels { ViewModelProvider.AndroidViewModelFactory(application) }
    private lateinit var parkViewModel: ParkViewModel
    private lateinit var preferences: PMPreferences
    private lateinit var userRepo: UserRepo

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and inflation so that every view inflated
        // below uses AppTheme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        binding = ActivityZoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        addSharedPrefsFromExtra()
        // Must be assigned before createNotificationChannel and init, which both read
        // parkViewModel; the location service is given the view model's location update data to
        // publish into.
        parkViewModel = ViewModelProviders.of(this).get(ParkViewModel::class.java)
        parkViewModel.locationService = LocationService(this, parkViewModel.getLocationUpdateData())
        // The flag lives in the companion, so it lasts for the process: a recreated activity skips
        // this block instead of adding a second listener to the application.
        if (!appboyCallbacksRegistered) {
            application.registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener(true, true))
            appboyCallbacksRegistered = true
        }
        createNotificationChannel()

        // userRepo is read again in onStart, which always runs after onCreate, so it is
        // initialized by then.
        preferences = PMPreferences(this)
        userRepo = UserRepo.initWithContext(this)
        Chat.INSTANCE.init(this, "YOUR_CHAT_ACCOUNT_KEY")
        init()
    }

    private fun addSharedPrefsFromExtra() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are handed on to whichever fragment is in the foreground, if any; with none the
        // result is dropped after super.
        val fragment = foregroundFragment
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26; on older versions no channel is created,
        // and the location service set in onCreate is not replaced.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            val channelId = getString(R.string.channel_ID)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, name, importance)
            channel.description = description
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)

            parkViewModel.locationService = LocationService(this, parkViewModel.getLocationUpdateData())
        }
    }

    private fun init() {
        // requireNonNull throws at once if the layout has no nav_host_fragment, instead of failing
        // later on a null controller.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        val navController = Objects.requireNonNull(navHostFragment)!!.navController
        // Only the graph's start destination counts as top level, so every other destination gets
        // an Up arrow in the toolbar.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration)
        zoneViewModel.toastLiveData.observe(this, Observer { msg -> Toast.makeText(this, msg, Toast.LENGTH_LONG).show() })
        zoneViewModel.activeSessionsCount.observe(this, Observer { count -> onSetBadgeCount(count) })

        // Billing methods and vehicles are only requested for a logged-in user; otherwise the
        // selected ones stay as they were.
        if (parkViewModel.isLoggedIn()) {
            fetchAndSetBillingMethods()
            fetchAndSetVehicles()
        }

        binding.bottomBar.setupWithNavController(navController)
        parkViewModel.getFavoriteZones(object : MitaVikRepo.Companion.FavoriteZonesCallback {
            override fun onSuccess(favorites: List<FavoriteZone>) {
                // The set collapses duplicates, so two favorites with the same internalZoneCode
                // are stored once; on error the cached set in preferences is left as it was.
                val zoneHashSet: MutableSet<String> = HashSet()
                for (favoriteZone in favorites) {
                    zoneHashSet.add(favoriteZone.internalZoneCode)
                }
                parkViewModel.pmPreferences.favoriteZones = zoneHashSet
            }

            override fun onError(errorMessage: String) {}
        })

        // On each destination change the local rules run first and then each module's; all get the
        // same bars, so a later call that sets a visibility overrides an earlier one.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            locationsOptions(destination.id, binding.toolbar, binding.bottomBar)
            EntryFlowOptions.locationsOptions(destination.id, binding.toolbar, binding.bottomBar)
            AvailabilityOptions.locationsOptions(destination.id, binding.toolbar, binding.bottomBar)
            OnboardingOptions.locationsOptions(destination.id, binding.toolbar, binding.bottomBar)
            PermissionsOptions.locationsOptions(destination.id, binding.toolbar, binding.bottomBar)
            AuthFlowOptions.locationsOptions(destination.id, binding.toolbar, binding.bottomBar)
            DesignGraphOptions.locationsOptions(destination.id, binding.toolbar, binding.bottomBar)
        }
        registerFeatureFlags()
    }

    private fun registerFeatureFlags() {
        AvailabilityFeatureFlag.register()
        OnboardingFeatureFlag.register()
    }

    /**
     * Sorts destinations into three groups. Full-screen flows hide both bars. The four tab roots
     * show the bottom bar without the toolbar. Any other id shows only the toolbar. For example,
     * arriving at parkFragment gives a visible bottom bar and a hidden toolbar, while an unlisted
     * destination gives the reverse.
     */
    private fun locationsOptions(destination: Int, toolbar: Toolbar, bottomNavigationView: BottomNavigationView) {
        when (destination) {
            R.id.bookReservationEventFragment,
            R.id.bookReservationFragment,
            R.id.favoriteZoneFragment,
            R.id.forceUpdateFragment,
            R.id.guestPassFragment,
            R.id.killSwitchFragment,
            R.id.locationPermissionFragment,
            R.id.mapFilteringFragment,
            R.id.new_scanner,
            R.id.onDemandZoneDetailInfoFragment,
            R.id.optionalUpdateFragment,
            R.id.parkConfirmationFragment,
            R.id.parkingSessionDetailFragment,
            R.id.reservationConfirmFragment,
            R.id.reservationDetailScreenFragment,
            R.id.reservationFilterFragment,
            R.id.searchFragment,
            R.id.sessionActionRouter,
            R.id.spaceNumberFragment,
            R.id.splashFragment,
            R.id.venueDetailScreenFragment,
            R.id.venueMapFragment -> {
                bottomNavigationView.visibility = View.GONE
                toolbar.visibility = View.GONE
            }
            R.id.moreNavigationFragment,
            R.id.parkFragment,
            R.id.parkingSessionFragment,
            R.id.reserveFragment -> {
                // Checked each time a tab root is reached, so a change to RESERVATIONS_ENABLED
                // shows up on the next navigation to one of them.
                binding.bottomBar.menu.findItem(R.id.reserveFragment).isVisible =
                    ConfigBehavior.isFeatureEnabled(FeatureFlag.RESERVATIONS_ENABLED)
                bottomNavigationView.visibility = View.VISIBLE
                toolbar.visibility = View.GONE
            }
            else -> {
                bottomNavigationView.visibility = View.GONE
                toolbar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The badge sits on the first bottom-bar item: a count of 3 shows a blue badge reading 3,
     * while 0 or a negative count removes the badge.
     */
    fun onSetBadgeCount(badgeNumber: Int) {
        val menuItem = binding.bottomBar.menu.getItem(0)
        menuItem?.let {
            when {
                badgeNumber > 0 -> {
                    binding.bottomBar.getOrCreateBadge(menuItem.itemId)
                        ?.apply {
                            this.number = badgeNumber
                            backgroundColor = resources.getColor(R.color.blue, null)
                        }
                }
                else -> binding.bottomBar.removeBadge(menuItem.itemId)
            }
        }
    }

    override fun showFreeParkingDialog() {
        // The active request's duration in minutes is turned into display text with the activity's
        // resources; the dialog is shown under the tag "freeParking".
        val time = PMUtil.timeIntoMinutes(parkViewModel.activeRequest.durationInMinutes, resources)
        FreeParkingDialog.newInstance(time).show(supportFragmentManager, "freeParking")
    }

    override fun onStart() {
        super.onStart()
        // The user fetch runs on the IO dispatcher so the network or disk work stays off the main
        // thread; launchWhenStarted ties the coroutine to this lifecycle.
        lifecycleScope.launchWhenStarted {
            withContext(Dispatchers.IO) {
                userRepo.getUserAsync(true)
            }
        }
        // The install tracking id is attached as request metadata before the session is
        // initialized, so it goes out with that request.
        Branch.getInstance().setRequestMetadata("\$braze_install_id", Appboy.getInstance(this).installTrackingId)
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(intent.data).init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, including the listener's clearing of its data,
        // act on the new intent rather than the launching one.
        setIntent(intent)
        Branch.getInstance().reInitSession(this, branchReferralInitListener)
    }

    override fun onStop() {
        super.onStop()
        navController?.currentDestination?.let {
            when (it.id) {
                R.id.parkFragment -> {
                }
                else -> return
            }
        }
    }

    /**
     * Register for in-App Messages Message received from Braze
     */
    override fun onResume() {
        super.onResume()
        AppboyInAppMessageManager.getInstance().registerInAppMessageManager(this)
    }

    /**
     * Unregister for in-App Messages Message received from Braze
     */
    override fun onPause() {
        super.onPause()
        AppboyInAppMessageManager.getInstance().unregisterInAppMessageManager(this)
    }

    private val branchReferralInitListener: Branch.BranchReferralInitListener = object : Branch.BranchReferralInitListener {
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
            // params are the deep linked params associated with the link that the user clicked -> was re-directed to this app
            // params will be empty if no data found
            if (error == null) {
                // Null or empty params leave both deepLink and the intent untouched.
                if (referringParams != null && referringParams.length() != 0) {

                    if (referringParams.has("+non_branch_link")) {
                        parkViewModel.deepLink.value = referringParams["+non_branch_link"].toString().replace("mkepark://","")
                    } else if (referringParams.has("\$deeplink_path")) {
                        parkViewModel.deepLink.value = referringParams["\$deeplink_path"].toString().replace("mkepark://","")
                    }
                    // Clearing the data means a later onStart passes no URI to withData, so the
                    // same link is not handed to the session again.
                    intent.data = null
                }
            } else {
                Timber.e("BRANCH SDK: ${error.message}")
            }
        }
    }

    private fun fetchAndSetBillingMethods() {
        // The observer stays for the activity's lifecycle; each result with a success value picks
        // the default payment method, and results without one change nothing.
        parkViewModel.getPaymentMethods().observe(this, Observer { paymentOptions ->
            paymentOptions.success?.let {
                parkViewModel.selectedBillingMethod = PaymentUtils.getDefaultPaymentMethod(it)
            }
        })
    }

    private fun fetchAndSetVehicles() {
        // Same pattern as billing methods: each successful result sets the default vehicle, and a
        // result with no success value leaves selectedVehicle as it was.
        parkViewModel.getVehicles().observe(this, { result ->
            result.success?.let { parkViewModel.selectedVehicle = VehicleUtils.getDefaultVehicle(it) }
        })
    }

    private companion object {
        var appboyCallbacksRegistered = false
    }
}
