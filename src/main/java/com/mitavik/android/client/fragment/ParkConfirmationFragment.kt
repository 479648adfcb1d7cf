/*
 * Shows the parking confirmation screen, with a header for the zone and vehicle, a list of
 * duration, price and payment rows, and a button that starts a parking session either directly or
 * through Google Pay. In onViewCreated the list is wired up and the fragment reacts to each view
 * model UI state. Some states fill or replace a single row through
 * insertOrReplaceConfirmationItem. Others move the session along, from ParkingSuccess through
 * getUserActivity to ActiveSucceeded and then navigation. The states and the park buttons share
 * data through parkViewModel.activeRequest, and the Google Pay path leaves for the payment sheet
 * and resumes in onActivityResult.
 */
package com.mitavik.android.client.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.wallet.AutoResolveHelper
import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentParkConfirmationBinding
import com.mitavik.android.client.fragment.ondemand.confirmation.ConfirmationAdapter
import com.mitavik.android.client.fragment.ondemand.confirmation.items.ConfirmationItem
import com.mitavik.android.client.fragment.ondemand.confirmation.items.DurationConfirmationItem
import com.mitavik.android.client.fragment.ondemand.confirmation.items.PaymentConfirmationItem
import com.mitavik.android.client.fragment.ondemand.confirmation.items.PriceConfirmationItem
import com.mitavik.android.client.utils.ReminderUtil
import com.mitavik.ondemand.api.OnDemandInjectorUtils
import com.mitavik.ondemand.confirmation.ConfirmationViewModel
import com.mitavik.ondemand.confirmation.ConfirmationViewModel.ConfirmationUiState
import io.mitavik.analytics.AnalyticsUtil.Companion.logFirebase
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.PriceDetail
import io.mitavik.api.shared.models.zone.ParkInfo
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.notifications.ParkingNotificationProvider
import io.mitavik.repo.payments.PaymentInjectorUtils
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.util.GPayUtils
import io.mitavik.repo.vehicles.VehicleInjectorUtils
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.UserSharedPrefs
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import java.math.RoundingMode
import kotlin.reflect.KClass
import timber.log.Timber

/**
 * Implementing OnChangeItem lets the adapter call onChangePayment, onChangeDuration and
 * onAddPromoCode back on this fragment when a row's change control is used.
 */
class ParkConfirmationFragment : AppBaseFragment(), ConfirmationAdapter.OnChangeItem {
    private val args: ParkConfirmationFragmentArgs by navArgs()
    private var confirmationAdapter: ConfirmationAdapter? = null
    /**
     * This is the same list instance the adapter renders, so it is changed in place and the
     * adapter is notified. Rows are added only through insertOrReplaceConfirmationItem, which
     * keeps at most one row per concrete item class.
     */
    private val confirmations: ArrayList<ConfirmationItem> = ArrayList()
    private var paymentConfirmationItem: PaymentConfirmationItem? = null
    private var durationConfirmationItem: DurationConfirmationItem? = null
    /**
     * The factory block runs lazily on first access, which is the addObserver call in
     * onViewCreated, so requireContext and requireActivity are safe to call there. The creator
     * lambda ignores both of its parameters and builds the view model from the repositories
     * gathered above.
     */
    private val confirmationViewModel: ConfirmationViewModel by viewModels {
        val paymentRepo = PaymentInjectorUtils.getPaymentRepo(requireContext())
        val onDemandRepo = OnDemandInjectorUtils.getOnDemandRepo(requireContext())
        val parkingSessionsRepo = OnDemandInjectorUtils.getParkingSessionsRepo(requireContext())
        val vehicleRepo = VehicleInjectorUtils.getVehicleRepo(requireContext())
        val notificationProvider = ParkingNotificationProvider(
            context = requireContext(),
            configBehavior = ConfigBehavior,
            sharedPrefs = requireContext().UserSharedPrefs
        )
        BaseViewModelFactory2<ConfirmationViewModel>(this@ParkConfirmationFragment, arguments) { _, _ ->
            ConfirmationViewModel(
                paymentRepo = paymentRepo,
                vehicleRepo = vehicleRepo,
                onDemandRepository = onDemandRepo,
                parkingSessionsRepository = parkingSessionsRepo,
                parkingNotificationProvider = notificationProvider,
                application = requireActivity().application
            )
        }
    }

    var binding: FragmentParkConfirmationBinding by viewLifecycle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentParkConfirmationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmationRecycler.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.confirmationRecycler.layoutManager = LinearLayoutManager(requireContext())
        // Fragment fields outlive the view, so when the view is recreated the old rows are cleared
        // before a new adapter is built over the same list.
        confirmations.clear()
        confirmationAdapter = ConfirmationAdapter(confirmations, this)
        binding.confirmationRecycler.adapter = confirmationAdapter
        // Registering the view model as a lifecycle observer gives it this fragment's lifecycle
        // events. The state observer below is tied to viewLifecycleOwner, so updates stop once the
        // view is destroyed.
        lifecycle.addObserver(confirmationViewModel)
        confirmationViewModel.uiState.asLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                is ConfirmationUiState.Init -> {
                    // Both the selected vehicle and the selected billing method must already be
                    // set on parkViewModel before this screen opens. Otherwise the !! operators
                    // throw a NullPointerException.
                    confirmationViewModel.init(
                        parkViewModel.selectedVehicle?.vehicleId!!,
                        parkViewModel.selectedBillingMethod?.billingMethodId!!
                    )
                    // The duration row is built only when a context and the zone's parkInfo are
                    // both available. If either is missing, the Init state adds no duration row.
                    context?.let { ctxt ->
                        args.currentZone.parkInfo?.let { info ->
                            val confirmationItem = DurationConfirmationItem(
                                parkInfo = info,
                                parkingStopTimeLocal = args.parkingStopTimeLocal,
                                durationInMinutes = args.duration,
                                context = ctxt
                            )
                            // Start-duration zones label the row as a duration. Other zones label
                            // it as a maximum time.
                            confirmationItem.title = if (info.isStartDuration) {
                                resources.getString(R.string.title_duration)
                            } else {
                                confirmationItem.context.resources.getString(R.string.max_time_label)
                            }
                            insertOrReplaceConfirmationItem(
                                confirmationItem,
                                DurationConfirmationItem::class
                            )
                            durationConfirmationItem = confirmationItem
                        }
                    }
                }
                is ConfirmationUiState.ParkingSuccess -> {
                    // The session has been created, so the spinner stays up and the park buttons
                    // stay disabled while user activity is requested for the returned parking
                    // action id.
                    showLoadingDialog()
                    confirmationViewModel.getUserActivity(state.response.parkingActionId)
                }
                is ConfirmationUiState.ActiveSucceeded -> {
                    // A reminder is scheduled only when the response holds exactly one action. A
                    // response with zero or two actions schedules nothing.
                    if (state.parkingSessionResponse.actions.size == 1) {
                        val actionInfo = state.parkingSessionResponse.actions.first()
                        ReminderUtil.scheduleNotification(requireContext(), actionInfo)
                    }
                    parkViewModel.hasSeenActive = false
                    PaymentSuccessBottomDialogFragment.newInstance()
                        .show(requireActivity().supportFragmentManager, "PaymentSuccessBottomDialogFragment")
                    // The no-argument Handler uses the current thread's looper, which is the main
                    // thread inside this LiveData observer. Navigation to the parking session
                    // screen waits 2000 ms, so the success dialog is visible first.
                    Handler().postDelayed({
                        val action = NavGraphDirections.actionGlobalParkingSessionFragment()
                        safelyNavigate(action)
                    }, 2000)
                    // The spinner is shown and the buttons are disabled again, so the park action
                    // cannot be fired a second time during the two-second delay.
                    showLoadingDialog()
                }
                is ConfirmationUiState.PriceSuccess -> {
                    // The price is stored on activeRequest because the Google Pay path in
                    // onCreateParkingSession later reads totalPrice from it.
                    parkViewModel.activeRequest.priceDetail = state.priceDetail.price
                    val info = args.currentZone.parkInfo
                    val ctxt = context
                    if (info != null && ctxt != null) {
                        updatePriceConfirmationItem(ctxt, info, state.priceDetail.price)
                    }
                }
                is ConfirmationUiState.NonStartDurationZone -> {
                    // Zones without a start duration still get a price row, built with a null
                    // price.
                    val info = args.currentZone.parkInfo
                    val ctxt = context
                    if (info != null && ctxt != null) {
                        updatePriceConfirmationItem(ctxt, info, null)
                    }
                }
                is ConfirmationUiState.SetInternalPaymentMethod -> {
                    // A null billing method leaves any existing payment row unchanged.
                    state.billingMethod?.let {
                        val confirmationItem = PaymentConfirmationItem(it, args.currentZone.parkInfo)
                        confirmationItem.canChange = true
                        confirmationItem.title = resources.getString(R.string.title_payment_method)
                        insertOrReplaceConfirmationItem(confirmationItem, PaymentConfirmationItem::class)
                        paymentConfirmationItem = confirmationItem
                    }
                }
                is ConfirmationUiState.SetupVehicleInfo -> {
                    // The vehicle record stored here is the one onCreateParkingSession checks
                    // before it allows a session.
                    parkViewModel.activeRequest.internalVehicleRecord = state.vehicle
                    parkViewModel.activeRequest.internalVehicleRecord?.let { binding.vehicleLpn.setupCarInfo(it) }
                    parkViewModel.activeRequest.internalVehicleRecord?.vin?.let {
                        // The logo is replaced only when the VIN is non-empty and the
                        // connected-status preference is true.
                        if (it.isNotEmpty() && parkViewModel.pmPreferences.bmwConnectedStatus) {
                            context?.let { ctxt ->
                                binding.vehicleLpn.vehicleImage.setImageDrawable(
                                    ContextCompat.getDrawable(ctxt, R.drawable.ic_bmw_vector_logo)
                                )
                            }
                        }
                    }
                }
                // This state is matched without "is", so it is a single object rather than a
                // class. An empty string is passed when there is no active discount list.
                ConfirmationUiState.CheckForDiscountPrice -> {
                    confirmationViewModel.checkForDiscountPrice(
                        parkViewModel.activeRequest,
                        parkViewModel.currentZoneSelected,
                        parkViewModel.getActiveDiscountList() ?: ""
                    )
                }
                is ConfirmationUiState.Loading -> if (state.loading) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
                is ConfirmationUiState.Error -> {
                    // The loading view is hidden and both buttons are re-enabled, so the user can
                    // retry. The message is then shown through the shared toast LiveData.
                    dismissLoadingDialog()
                    determineCheckoutButtonStyleAndState(true)
                    zoneViewModel.value.toastLiveData.value = state.message
                }
            }
        }
        // This ties the screen's toolbar to the host navigation controller, so its up button
        // follows the nav graph.
        activity?.let { activity ->
            val controller = Navigation.findNavController(activity, R.id.nav_host_fragment)
            val appBarConfiguration = AppBarConfiguration.Builder(controller.graph).build()
            NavigationUI.setupWithNavController(
                binding.includeTopBar.zoneSpaceToolbar,
                controller,
                appBarConfiguration
            )
        }
        setHeaderInfo()
        binding.vehicleLpn.changeButton.setOnClickListener {

            context?.let {
                logFirebase(it, "Park_Confirmation_Change_Vehicle Lpn")
            }

            // The local args shadows the navArgs property within this click handler only.
            val args = bundleOf(Pair("vehicleMode", 0))
            findNavController().safelyNavigate(R.id.vehicle_graph, args)
        }
        binding.buttonPark.setOnClickListener {
            onCreateParkingSession()
        }
        binding.googlepayButton.root.setOnClickListener {
            onCreateParkingSession(true)
        }
    }

    /**
     * Each call replaces the existing price row, or appends one if none exists yet. The active
     * promo codes from the navigation arguments are applied to the new row before it is shown.
     */
    private fun updatePriceConfirmationItem(ctxt: Context, parkInfo: ParkInfo, price: PriceDetail?) {
        val confirmationItem = PriceConfirmationItem(ctxt, parkInfo, price, "")
        confirmationItem.canChange = true
        confirmationItem.updatePromoCode(args.activePromoCodes)
        insertOrReplaceConfirmationItem(
            confirmationItem,
            PriceConfirmationItem::class
        )
    }

    private fun setHeaderInfo() {
        binding.includeTopBar.header.zoneNumber.text = args.currentZone.signageCode
        binding.includeTopBar.header.zoneNumber.visibility = View.VISIBLE
        binding.includeTopBar.header.viewSessionHeaderLocation.text = args.currentZone.locationName
        // TextUtils.isEmpty treats null as empty, so the space group is shown only when a space
        // number with at least one character exists.
        if (!TextUtils.isEmpty(parkViewModel.activeRequest.spaceNumber)) {
            binding.includeTopBar.header.spaceGroup.visibility = View.VISIBLE
            binding.includeTopBar.header.viewSessionHeaderSpace.text = parkViewModel.activeRequest.spaceNumber
        } else {
            binding.includeTopBar.header.spaceGroup.visibility = View.GONE
        }
    }

    /**
     * Hiding the spinner always re-enables the park buttons, and showLoadingDialog always disables
     * them. This keeps the button state in step with loading.
     */
    private fun dismissLoadingDialog() {
        binding.confirmationProgressBar.visibility = View.GONE
        determineCheckoutButtonStyleAndState(true)
    }

    private fun showLoadingDialog() {
        binding.confirmationProgressBar.visibility = View.VISIBLE
        determineCheckoutButtonStyleAndState(false)
    }

    /**
     * The buttons are disabled first to block repeated taps, and every early return below
     * re-enables them. The plain path calls createParkingSession directly. The Google Pay path
     * opens the payment sheet, and its outcome returns through onActivityResult.
     */
    private fun onCreateParkingSession(isGPay: Boolean = false) {
        determineCheckoutButtonStyleAndState(false)
        context?.let { analytics ->
            if (isGPay) {
                logFirebase(analytics, "Park_Confirmation_GPay_Sheet")
            } else {
                logFirebase(analytics, "Park_Confirmation_Start_Parking")
            }
        }
        // These checks run before any network call, so a missing vehicle or zone stops the flow
        // with a toast instead of a request.
        if (parkViewModel.activeRequest.internalVehicleRecord == null) {
            zoneViewModel.value.toastLiveData.value = "There was an issue with your vehicle."
            determineCheckoutButtonStyleAndState(true)
            return
        }
        if (parkViewModel.activeRequest.zone == null) {
            zoneViewModel.value.toastLiveData.value = "There is currently an issue with this zone."
            determineCheckoutButtonStyleAndState(true)
            return
        }
        if (!isGPay) {
            showLoadingDialog()
            confirmationViewModel.createParkingSession(parkViewModel.activeRequest)
        } else {
            context?.let {
                // Start-duration zones charge the stored total rounded up to cents, for example
                // 3.451 becomes "3.46" and 3.45 stays "3.45". Other zones send the fixed amount
                // "0.01".
                val price =
                    if (parkViewModel.activeRequest.zone?.parkInfo?.isStartDuration == true) {
                        val priceDetail = parkViewModel.activeRequest.priceDetail
                        priceDetail?.totalPrice
                            ?.setScale(2, RoundingMode.CEILING)
                            ?.toString()
                    } else {
                        "0.01"
                    }
                // The price is null when no price detail or total has arrived yet. In that case
                // the sheet is not opened and the buttons are enabled again.
                if (price == null) {
                    determineCheckoutButtonStyleAndState(true)
                    return@let
                }
                // When the country code is missing, the payment request uses the currency code
                // "USD" and an empty list of accepted card types. The sheet's result is delivered
                // to onActivityResult with request code 991.
                AutoResolveHelper.resolveTask(
                    GPayUtils(false, it, APIInjectorUtils.getGson()).loadPaymentRequest(
                        price,
                        currencyCode = parkViewModel.activeRequest.zone?.countryCode ?: "USD",
                        creditCardTypesAccepted = parkViewModel.activeRequest.zone?.parkInfo?.paymentOptions?.creditCardTypesAccepted
                            ?: emptyList()
                    ),
                    requireActivity(),
                    991
                )
            }
        }
    }

    override fun onChangePayment() {
        context?.let { analytics ->
            logFirebase(analytics, "Park_Confirmation_Change_Payment_Method")
        }
        // The payment graph receives paymentMode 0 and the zone's payment options, which may be
        // null if the zone has no parkInfo.
        val bundle = bundleOf(
            Pair("paymentMode", 0),
            Pair(
                "paymentOptions", args.currentZone.parkInfo?.paymentOptions
            )
        )
        findNavController().safelyNavigate(R.id.payment_graph, bundle)
    }

    override fun onChangeDuration() {
        logFirebase(requireActivity().applicationContext, "Park_Confirmation_Change_Duration")
        // This returns to the previous destination instead of opening a new duration screen.
        findNavController().popBackStack()
    }

    override fun onAddPromoCode() {
        context?.let { analytics ->
            logFirebase(analytics, "Park_Confirmation_Select_Promo_Codes")
            // Navigation to the promotion screen happens only while the fragment is attached to a
            // context.
            findNavController().safelyNavigate(
                NavGraphDirections.actionGlobalAddPromotionFragment(0)
            )
        }
    }

    /**
     * Rows are matched by exact runtime class, so a subclass of itemType is not treated as a
     * match. For example, with [Duration, Payment], the first Price row is appended at index 2
     * with notifyItemInserted(2), and a later Price row replaces index 2 with
     * notifyItemChanged(2). Rows keep the order in which their type first arrived.
     */
    private fun <T : Any> insertOrReplaceConfirmationItem(confirmationItem: ConfirmationItem, itemType: KClass<T>) {
        val i = confirmations.indexOfFirst { t -> t::class == itemType }
        if (i > -1) {
            confirmations[i] = confirmationItem
            confirmationAdapter?.notifyItemChanged(i)
        } else {
            confirmations.add(confirmationItem)
            confirmationAdapter?.notifyItemInserted(confirmations.size - 1)
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The branch is chosen by resultCode alone. On RESULT_OK, the payment info taken from the
        // intent is stored on activeRequest before createGooglePayParkingSession, which receives
        // that request.
        when (resultCode) {
            Activity.RESULT_OK ->
                data?.let { intent ->
                    parkViewModel.activeRequest.digitalPayPaymentInfo = GPayUtils.handlePaymentSuccess(intent)
                    showLoadingDialog()
                    confirmationViewModel.createGooglePayParkingSession(parkViewModel.activeRequest)
                }

            Activity.RESULT_CANCELED -> {
                Timber.e("GPay checkout cancelled")
                // The user cancelled the payment attempt
                determineCheckoutButtonStyleAndState(true)
            }

            // If no status can be read from the intent, the buttons are re-enabled but no toast is
            // shown.
            AutoResolveHelper.RESULT_ERROR -> {
                determineCheckoutButtonStyleAndState(true)
                val status = AutoResolveHelper.getStatusFromIntent(data)
                status?.let {
                    Timber.e("GPay checkout error: ${it.statusCode} ${it.statusMessage}")
                    zoneViewModel.value.toastLiveData.value = it.statusMessage
                }
            }
        }
    }

    private fun determineCheckoutButtonStyleAndState(isEnabled: Boolean) {
        // Only one of the two buttons is visible at a time: the Google Pay button when the
        // selected billing type is Google Pay, and the park button otherwise. Both buttons always
        // receive the same enabled flag.
        val isGooglePayEnabled = (
            parkViewModel.selectedBillingMethod?.billingType == BillingMethod.Types.GOOGLE_PAY.type
            )
        binding.googlepayButton.root.visibility = if (isGooglePayEnabled) View.VISIBLE else View.GONE
        binding.buttonPark.visibility = if (isGooglePayEnabled) View.GONE else View.VISIBLE
        binding.googlepayButton.root.isEnabled = isEnabled
        binding.buttonPark.isEnabled = isEnabled
    }
}
