/*
 * Shows a read-only list of confirmation rows for extending a parking session, and lets the user
 * confirm with the park button or pay through Google Pay. The view model is built lazily from the
 * on-demand, payment and session repositories plus the navigation request. Its uiState flow is
 * observed on the view lifecycle before init() is called. The park button calls extendSession
 * directly. The Google Pay button opens the payment sheet, whose result returns through
 * onActivityResult, and a success token is passed to extendGooglePaySession.
 */
package com.mitavik.android.client.fragment.ondemand.confirmation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.wallet.AutoResolveHelper
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.databinding.FragmentExtendConfirmationBinding
import com.mitavik.android.client.fragment.ondemand.confirmation.items.ConfirmationItem
import com.mitavik.android.client.fragment.ondemand.confirmation.items.DurationConfirmationItem
import com.mitavik.android.client.fragment.ondemand.confirmation.items.PaymentConfirmationItem
import com.mitavik.android.client.fragment.ondemand.confirmation.items.PriceConfirmationItem
import com.mitavik.ondemand.api.OnDemandInjectorUtils
import com.mitavik.ondemand.confirmation.extend.ExtendConfirmationViewModel
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.notifications.ParkingNotificationProvider
import io.mitavik.repo.payments.PaymentInjectorUtils
import io.mitavik.repo.payments.util.GPayUtils
import io.mitavik.utils.extensions.UserSharedPrefs
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import java.math.RoundingMode
import timber.log.Timber

class ExtendConfirmationFragment : AppBaseFragment() {
    private val args: ExtendConfirmationFragmentArgs by navArgs()

    var binding: FragmentExtendConfirmationBinding by viewLifecycle()

    /**
     * Scoped to this fragment rather than the activity; the factory runs only on first access of
     * the lazy delegate, which happens in onViewCreated, so requireContext and requireActivity are
     * available there.
     */
    private val extendConfirmationViewModel: ExtendConfirmationViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            val onDemandRepo = OnDemandInjectorUtils.getOnDemandRepo(requireContext())
            val paymentRepo = PaymentInjectorUtils.getPaymentRepo(requireContext())
            val parkingSessionsRepo = OnDemandInjectorUtils.getParkingSessionsRepo(requireContext())
            val appNotificationManager = ParkingNotificationProvider(
                requireContext(),
                ConfigBehavior,
                requireContext().UserSharedPrefs
            )
            BaseViewModelFactory2(this, arguments) { _, _ ->
                ExtendConfirmationViewModel(
                    onDemandRepo,
                    paymentRepo,
                    parkingSessionsRepo,
                    args.request,
                    appNotificationManager,
                    requireActivity().application
                )
            }
        }
    )

    /**
     * Starts empty and is handed to the adapter when the recycler is set up.
     */
    internal var confirmations: ArrayList<ConfirmationItem> = ArrayList()

    /**
     * Null until assigned; nothing in this class assigns these three row fields.
     */
    internal var addedTimeConfirmationItem: DurationConfirmationItem? = null
    internal var priceConfirmationItem: PriceConfirmationItem? = null
    internal var paymentConfirmationItem: PaymentConfirmationItem? = null

    internal var confirmationAdapter: ConfirmationAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentExtendConfirmationBinding.inflate(inflater)
        return binding.root
    }

    private fun setupRecycler() {
        binding.confirmationRecycler.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                LinearLayoutManager.VERTICAL
            )
        )

        binding.confirmationRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Stored in the field as well as set on the recycler, so both refer to the same
            // adapter instance.
            confirmationAdapter =
                ConfirmationAdapter(confirmations, object : ConfirmationAdapter.OnChangeItem {
                    // No-op, because items on this screen are not editable.
                    // Items on this screen are not editable
                    override fun onAddPromoCode() {}
                    override fun onChangeDuration() {}
                    override fun onChangePayment() {}
                })
            adapter = confirmationAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the uiState observer is attached, so the adapter field is already set when
        // the first state is delivered.
        setupRecycler()

        // Bound to viewLifecycleOwner, so delivery stops once the view is destroyed and the
        // observer never sees a destroyed view.
        extendConfirmationViewModel.uiState.asLiveData()
            .observe(viewLifecycleOwner, UiStateObserver(this))
        // Sends the vehicle, payment method, duration and price states that fill the rows.
        extendConfirmationViewModel.init()

        binding.buttonPark.setOnClickListener {
            extendConfirmationViewModel.extendSession()
        }

        binding.googlepayButton.root.setOnClickListener {
            launchGooglePaySheet()
        }
    }

    private fun launchGooglePaySheet() {
        // Without a total there is no amount to send, so the sheet is not opened.
        val price = extendConfirmationViewModel.parkingDetail?.totalPrice?.setScale(2, RoundingMode.CEILING)?.toString() ?: return
        AutoResolveHelper.resolveTask(
            GPayUtils(
                false,
                requireContext(),
                APIInjectorUtils.getGson()
            ).loadPaymentRequest(
                price,
                extendConfirmationViewModel.parkingSession.zone?.countryCode ?: "USD",
                extendConfirmationViewModel.paymentOptions?.creditCardTypesAccepted ?: emptyList()
            ),
            requireActivity(),
            991
        )
    }

    internal fun dismissLoadingDialog() {
        binding.extendConfirmationLoader.visibility = View.GONE
    }

    internal fun showLoadingDialog() {
        binding.extendConfirmationLoader.visibility = View.VISIBLE
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A RESULT_OK with null data, or an error intent without a status, is ignored with no
        // feedback to the user.
        when (resultCode) {
            Activity.RESULT_OK -> {
                data?.let { intent ->
                    val token = GPayUtils.handlePaymentSuccess(intent)
                    // The token from the payment data starts the Google Pay extension instead of
                    // extendSession.
                    extendConfirmationViewModel.extendGooglePaySession(token)
                }
            }
            Activity.RESULT_CANCELED -> {
                Timber.e("GPay checkout cancelled")
            }
            AutoResolveHelper.RESULT_ERROR -> {
                AutoResolveHelper.getStatusFromIntent(data)?.let {
                    val errorMessage = "${it.statusCode} ${it.statusMessage}"
                    Timber.e("GPay checkout error: $errorMessage")
                    // Only the status message goes to the toast; the status code appears only in
                    // the log line above.
                    zoneViewModel.value.toastLiveData.value = it.statusMessage
                }
            }
        }
    }
}
