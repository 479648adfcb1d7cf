/*
 * Shows the signed-in user's vehicles in a list and, when the BMW feature flag is on, a button
 * that links or unlinks a BMW account. When the view is created, init sends a logged-out user to
 * login; otherwise it sets up the list, observes fetchVehicles, calls queryVehicles and builds the
 * disclaimer text. Each list result fills the adapter and sets vinVehicle, which loadBMW reads
 * after its auth and status calls to set the button. Unlinking goes through a confirmation dialog
 * whose result reaches onActivityResult and then disconnectBMWAPI, which reloads the list. The
 * button's label is the only record of link state that the click handler reads.
 */
package com.mitavik.android.client.fragment.vehicles

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.LoginGraphDirections
import com.mitavik.android.client.R
import com.mitavik.android.client.VehicleGraphArgs
import com.mitavik.android.client.adapter.vehicles.VehicleAdapter
import com.mitavik.android.client.adapter.vehicles.VehicleHolder
import com.mitavik.android.client.databinding.VehiclesFragmentBinding
import com.mitavik.android.client.fragment.payments.DeleteConfirmationDialog
import com.mitavik.android.client.models.RegistrationType
import com.mitavik.vehicles.VehiclesViewModel
import com.mitavik.vehicles.api.bmw.BMWConnectedDisconnectRequest
import com.mitavik.vehicles.util.VehicleUtils
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.utils.APIResult
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.extensions.safelyPopBackStack
import io.mitavik.utils.extensions.isNotNullOrEmpty

/**
 * Acts as the adapter's selection callback, so row taps arrive in vehicleSelect; sharedModel,
 * parkViewModel, zoneViewModel and idlingResource are members of BaseVehicle.
 */
class ListVehiclesFragment : BaseVehicle(), VehicleHolder.VehicleSelect {
    private val args: VehicleGraphArgs by navArgs()
    private lateinit var binding: VehiclesFragmentBinding
    private lateinit var vehiclesAdapter: VehicleAdapter
    /**
     * First vehicle with a non-empty VIN from the last list loaded by init, or null if there is
     * none; loadBMW reads it to decide whether an existing link should be dropped.
     */
    var vinVehicle: Vehicle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built once per fragment instance, not per view, and receives this
        // fragment as its VehicleSelect listener.
        vehiclesAdapter = VehicleAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = VehiclesFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * A vehicle whose vrn is null clears the selection instead of being stored, and parkViewModel
     * receives the same value. The view model then decides the next screen: POP_BACK returns to
     * the previous screen, GO_TO_ADD opens the add screen with the same vehicleMode, and any other
     * state does nothing.
     */
    override fun vehicleSelect(vehicle: Vehicle, position: Int) {
        sharedModel.selectedVehicle = if (vehicle.vrn == null) null else vehicle
        parkViewModel.selectedVehicle = sharedModel.selectedVehicle

        sharedModel
            .selectVehicleMethodEmit(vehicle, args.vehicleMode)
            .observe(viewLifecycleOwner) { result ->
                result.selectionType?.let {
                    when (it) {
                        VehiclesViewModel.SelectedVehicleState.POP_BACK -> {
                            findNavController().safelyPopBackStack()
                        }

                        VehiclesViewModel.SelectedVehicleState.GO_TO_ADD -> {
                            findNavController().safelyNavigate(
                                ListVehiclesFragmentDirections.actionListVehiclesFragmentToAddVehicleFragment(
                                    args.vehicleMode,
                                ),
                            )
                        }

                        else -> { }
                    }
                }
            }
    }

    /**
     * Runs in two steps: client-credential auth first, and only on its success a signup URL
     * request, whose URL opens the BMW web view with 1 as the first argument. A failure at either
     * step toasts its message only when the message is non-null.
     */
    fun onConnectBMW() {
        sharedModel
            .getBMWConnectedAuthUsingClientCredentials()
            .observe(viewLifecycleOwner) { result ->
                result.success?.let {
                    sharedModel.getBMWConnectedSignupUrl().observe(viewLifecycleOwner) { result ->
                        result.success?.let {
                            findNavController().safelyNavigate(
                                ListVehiclesFragmentDirections.actionListVehiclesFragmentToBMWConnectedWebViewFragment2(
                                    1, it.signupUrl,
                                ),
                            )
                        }
                        result.error?.let {
                            it.message?.let { message ->
                                zoneViewModel.value.toastLiveData.value = message
                            }
                        }
                    }
                }
                result.error?.let {
                    it.message?.let { message ->
                        zoneViewModel.value.toastLiveData.value = message
                    }
                }
            }
    }

    fun init() {
        // Returning here skips the recycler setup, the fetch and the disclaimer, so a logged-out
        // user sees none of them before the login graph opens.
        if (!parkViewModel.isLoggedIn()) {
            findNavController().safelyNavigate(
                LoginGraphDirections.actionGlobalLoginGraph(RegistrationType.ACCOUNT_LOGIN.typeName),
            )
            return
        }

        binding.vehiclesRecycler.addItemDecoration(
            DividerItemDecoration(context, RecyclerView.VERTICAL),
        )
        binding.vehiclesRecycler.layoutManager = LinearLayoutManager(context)
        binding.vehiclesRecycler.adapter = vehiclesAdapter

        // Marked busy until the list loads; idle is restored once the list is shown, or at the end
        // of the BMW status flow when that flag is on.
        idlingResource?.setIdleState(false)
        // The observer is attached before queryVehicles is called below, and it stays attached for
        // the view's lifetime, so every later emission repeats this whole handler.
        sharedModel.fetchVehicles().observe(
            viewLifecycleOwner,
            object : Observer<APIResult<List<Vehicle>>> {
                override fun onChanged(result: APIResult<List<Vehicle>>) {
                    binding.vehiclesLoader.visibility = View.GONE
                    // A failed fetch is handled like an empty list, so the else branch still
                    // installs the default selections. The error toast is suppressed when
                    // vehicleMode is 3.
                    val vehicles = result.success ?: emptyList()
                    result.error?.let {
                        if (args.vehicleMode != 3) {
                            it.message?.let { it1 ->
                                zoneViewModel.value.toastLiveData.value =
                                    it1
                            }
                        }
                    }

                    if (vehicles.isNotEmpty()) {
                        // Rows with vehicleId 0 are hidden, but vinVehicle is searched in the
                        // unfiltered list. For example, ids [0, 5, 7] show the rows for 5 and 7,
                        // yet a VIN on the id-0 entry still sets vinVehicle.
                        val vrnVehicles = vehicles.filter { vehicle -> vehicle.vehicleId != 0 }
                        vehiclesAdapter.vehicles =
                            sharedModel.addDefaultSelections(
                                vrnVehicles,
                                resources,
                            )
                        vinVehicle = vehicles.firstOrNull { it.vin.isNotNullOrEmpty() }
                        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.BMW_CONNECT_ENABLED)) {
                            loadBMW()
                        } else {
                            idlingResource?.setIdleState(true)
                        }
                    } else if (context != null) {
                        vehiclesAdapter.vehicles =
                            sharedModel.addDefaultSelections(
                                mutableListOf(),
                                resources,
                            )
                        // On the non-empty path idle is left to loadBMW when the BMW flag is on.
                        idlingResource?.setIdleState(true)
                    }
                }
            },
        )
        sharedModel.queryVehicles()

        context?.let {
            val builder =
                SpannableStringBuilder()
                    .append(it.resources.getString(R.string.vehicle_option_blurb))
            val styleSpan = StyleSpan(Typeface.BOLD)
            // The start is taken before the bold part is appended, so the span covers the leading
            // space and the bold string. For example, a 40-character blurb gives a span from 40 to
            // the end; with INCLUSIVE_EXCLUSIVE, text inserted at the start would be bold and text
            // added at the end would not.
            val start = builder.length
            builder.append(" " + it.resources.getString(R.string.vehicle_option_blurb_bold))
            builder.setSpan(styleSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            binding.disclaimerText.text = builder
        }
    }

    fun loadBMW() {
        // A visible button means the status has already been shown in this view, so no new auth or
        // status request is made.
        if (binding.bmwConnect.isVisible) {
            return
        }
        sharedModel
            .getBMWConnectedAuthUsingClientCredentials()
            .observe(viewLifecycleOwner) { result ->
                result.success?.let {
                    sharedModel.getBMWConnectedStatus().observe(viewLifecycleOwner) { result ->
                        result.success?.let { response ->
                            // Connected but no VIN vehicle left: drop the BMW link
                            if (response.isConnected && vinVehicle == null) {
                                disconnectBMWAPI()
                            } else {
                                binding.bmwConnect.isVisible = true
                                binding.bmwConnect.text =
                                    resources.getString(
                                        if (response.isConnected) {
                                            R.string.bmw_disconnecting
                                        } else {
                                            R.string.connect_to_bmwdrive
                                        },
                                    )
                            }
                            binding.bmwConnect.setOnClickListener(
                                object : View.OnClickListener {
                                    override fun onClick(view: View) {
                                        // The decision relies only on the current label.
                                        // disconnectBMWAPI switches it back to the connect text
                                        // after a successful unlink, so the next tap starts
                                        // linking.
                                        if (binding.bmwConnect.text ==
                                            resources.getString(R.string.bmw_disconnecting)
                                        ) {
                                            disconnectBMW()
                                        } else {
                                            onConnectBMW()
                                        }
                                    }
                                },
                            )
                            // The idle state is restored on success or on an error at either the
                            // auth step or the status step, which ends the busy period started in
                            // init.
                            idlingResource?.setIdleState(true)
                        }
                        result.error?.let {
                            idlingResource?.setIdleState(true)
                        }
                    }
                }
                result.error?.let {
                    idlingResource?.setIdleState(true)
                }
            }
    }

    /**
     * The dialog reports back to this fragment through onActivityResult, with DELETE_DIALOG as the
     * request code.
     */
    fun disconnectBMW() {
        val dialog = DeleteConfirmationDialog()
        dialog.setTargetFragment(this, VehicleUtils.DELETE_DIALOG)
        dialog.show(parentFragmentManager, "dialog")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // resultCode and data are not read, so any result delivered with this request code starts
        // the disconnect.
        if (requestCode == VehicleUtils.DELETE_DIALOG) {
            disconnectBMWAPI()
        }
    }

    /**
     * Sends the stored token, or an empty string when it is null, together with the user id as
     * text and the fixed "bmwapi" value. Only on success does it reset the label and fetch the
     * list again. A failed disconnect toasts its message when one is present.
     */
    fun disconnectBMWAPI() {
        sharedModel
            .disconnectBMWConnected(
                sharedModel.token.orEmpty(),
                BMWConnectedDisconnectRequest(
                    parkViewModel.pmPreferences.userId.toString(),
                    "bmwapi",
                ),
            ).observe(viewLifecycleOwner) { result ->
                result.success?.let {
                    binding.bmwConnect.text = resources.getString(R.string.connect_to_bmwdrive)
                    sharedModel
                        .fetchVehicles()
                        .observe(
                            viewLifecycleOwner,
                            object : Observer<APIResult<List<Vehicle>>> {
                                override fun onChanged(result: APIResult<List<Vehicle>>) {
                                    result.success?.let { it ->
                                        val vrnVehicles = it.filter { vehicle -> vehicle.vehicleId != 0 }
                                        vehiclesAdapter.vehicles =
                                            sharedModel.addDefaultSelections(vrnVehicles, resources)
                                        // loadBMW is skipped when the adapter holds no items.
                                        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.BMW_CONNECT_ENABLED) &&
                                            vehiclesAdapter.vehicles.isNotEmpty()
                                        ) {
                                            loadBMW()
                                        }
                                    }
                                    result.error?.let { error ->
                                        error.message?.let {
                                            context?.let {
                                            }
                                        }
                                    }
                                }
                            },
                        )
                }
                result.error?.let { error ->
                    error.message?.let {
                        zoneViewModel.value.toastLiveData.value = it
                    }
                }
            }
    }
}
