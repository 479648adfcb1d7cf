/*
 * Shows a developer-options menu as a RecyclerView list of section headers and titled entries.
 * onCreateView inflates the binding, then onViewCreated builds the items and attaches a
 * MoreAdapter with this fragment as click listener. Taps come back to onClick as title strings,
 * which either navigate to another screen or start a view-model action. Each action's LiveData
 * result hides the progress bar and posts a toast through zoneViewModel. The view model is created
 * lazily on first access.
 */
package com.mitavik.android.client.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.DeveloperOptionsFragmentBinding
import com.mitavik.android.client.recyclerItems.moreMenuItems.EntryItem
import com.mitavik.android.client.recyclerItems.moreMenuItems.Item
import com.mitavik.android.client.recyclerItems.moreMenuItems.MoreAdapter
import com.mitavik.android.client.recyclerItems.moreMenuItems.SectionItem
import com.mitavik.android.client.recyclerItems.moreMenuItems.holder.MoreHolder
import com.mitavik.android.features.devoptions.DevOptionsViewModel
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.repo.payments.PaymentInjectorUtils
import io.mitavik.repo.vehicles.VehicleInjectorUtils
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlin.math.roundToInt

/** Developer options menu */
class DeveloperOptionsFragment : AppBaseFragment(), MoreHolder.OnEntryClickListener {

  /** View model for [DeveloperOptionsFragment], built from the payment and vehicle repos */
  private val devOptionsViewModel: DevOptionsViewModel by viewModels {
    // The repos are fetched inside the factory lambda, so they are built only when the view model
    // is first created, and requireContext needs the fragment to be attached then.
    val paymentRepo = PaymentInjectorUtils.getPaymentRepo(requireContext())
    val vehicleRepo = VehicleInjectorUtils.getVehicleRepo(requireContext())
    // The factory ignores both lambda arguments and always builds the view model from the two
    // repos and the application.
    BaseViewModelFactory2(this, arguments) { _, _ ->
      DevOptionsViewModel(paymentRepo, vehicleRepo, requireActivity().application)
    }
  }

  /** Binding instance for DeveloperOptionsFragment layout */
  var binding by viewLifecycle<DeveloperOptionsFragmentBinding>()
  /** Instance of [MoreAdapter], created when the view is loaded */
  lateinit var moreAdapter: MoreAdapter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding =
      DeveloperOptionsFragmentBinding.inflate(inflater)
    return binding.root
  }

  /**
   * Builds the list of items displayed in [MoreAdapter]
   * @return An [ArrayList] of [Item]
   */
  fun getListItems(): ArrayList<Item> =
    arrayListOf<Item>().apply {
      // The minutes value is computed when the list is built, so it stays fixed until the view is
      // created again.
      add(
        SectionItem(
          "Last Firebase fetch: ${getFirebaseLastFetchMinutes()} minutes ago",
          resources.getColor(R.color.colorOnSurface, null)
        )
      )
      // Entry titles come from the same string resources that onClick matches on, so the two must
      // stay in step.
      add(
        EntryItem(
          title = resources.getString(R.string.dev_options_environment),
          icon = R.drawable.ic_terrain
        )
      )
      add(
        EntryItem(
          title = resources.getString(R.string.dev_options_debug_flags),
          icon = R.drawable.ic_outlined_flag
        )
      )
      add(
        EntryItem(
          title = resources.getString(R.string.design_panel),
          icon = R.drawable.outline_brush_24
        )
      )
      // This header text is a literal, unlike the entry titles.
      add(
        SectionItem(
          "Quick Actions",
          resources.getColor(R.color.colorOnSurface, null)
        )
      )
      add(
        EntryItem(
          title = resources.getString(R.string.dev_options_add_visa),
          icon = R.drawable.ic_debit_credit_card
        )
      )
      add(
        EntryItem(
          title = resources.getString(R.string.dev_options_add_mc),
          icon = R.drawable.ic_mastercard
        )
      )
      add(
        EntryItem(
          title = resources.getString(R.string.dev_options_add_blacklisted_vehicle),
          icon = R.drawable.ic_cancel
        )
      )
      add(
        EntryItem(
          title = resources.getString(R.string.dev_options_add_random_vehicle),
          icon = R.drawable.ic_ico_vehicle
        )
      )
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A fresh item list is built each time the view is created, and passing this makes clicks
    // arrive at onClick.
    moreAdapter = MoreAdapter(getListItems(), this)

    // Adds a vertical divider between the rows.
    binding.recyclerView.addItemDecoration(DividerItemDecoration(context,DividerItemDecoration.VERTICAL))
    binding.recyclerView.layoutManager = LinearLayoutManager(context)
    binding.recyclerView.adapter  = moreAdapter
  }

  override fun onClick(title: String) {
    // Matching is by the resolved title text, so a title that matches no branch does nothing.
    when (title) {
      // Navigates to a graph id directly rather than through a generated direction.
      resources.getString(R.string.design_panel) -> {
        findNavController().safelyNavigate(R.id.design_graph)
      }
      resources.getString(R.string.dev_options_debug_flags) -> {
        findNavController().safelyNavigate(
          DeveloperOptionsFragmentDirections.actionDeveloperOptionsFragmentToDebugPanelFragment()
        )
      }
      resources.getString(R.string.dev_options_environment) -> {
        findNavController().safelyNavigate(
          DeveloperOptionsFragmentDirections
            .actionDeveloperOptionsFragmentToUrlChangerFragment()
        )
      }
      resources.getString(R.string.dev_options_add_visa) -> {
        // The progress bar is shown before the call and hidden only once a result carries success
        // or error. If a result carries neither, it stays visible.
        binding.progressBar.visibility = View.VISIBLE
        // Each tap calls addVisa again and adds a new observer bound to viewLifecycleOwner, so
        // observers are removed when the view is destroyed.
        devOptionsViewModel.addVisa().observe(viewLifecycleOwner, {
          it.success?.let {
            zoneViewModel.value.toastLiveData.value = "Added"
            binding.progressBar.visibility = View.GONE
          }
          it.error?.let {
            zoneViewModel.value.toastLiveData.value =
              it.message
            binding.progressBar.visibility = View.GONE
          }
        })
      }
      resources.getString(R.string.dev_options_add_mc) -> {
        binding.progressBar.visibility = View.VISIBLE
        devOptionsViewModel.addMC().observe(viewLifecycleOwner, {
          it.success?.let {
            zoneViewModel.value.toastLiveData.value =
              "Added"
            binding.progressBar.visibility = View.GONE
          }
          it.error?.let {
            zoneViewModel.value.toastLiveData.value =
              it.message
            binding.progressBar.visibility = View.GONE
          }
        })
      }
      // Uses the same show-spinner, observe, toast and hide pattern as the card actions.
      resources.getString(R.string.dev_options_add_blacklisted_vehicle) -> {
        binding.progressBar.visibility = View.VISIBLE
        devOptionsViewModel.addBlacklistedVehicle().observe(viewLifecycleOwner, {
          it.success?.let {
            zoneViewModel.value.toastLiveData.value =
              "Added"
            binding.progressBar.visibility = View.GONE
          }
          it.error?.let {
            zoneViewModel.value.toastLiveData.value =
              it.message
            binding.progressBar.visibility = View.GONE

          }
        })
      }
      resources.getString(R.string.dev_options_add_random_vehicle) -> {
        binding.progressBar.visibility = View.VISIBLE
        devOptionsViewModel.addRandomVehicle().observe(viewLifecycleOwner, {
          // Only this action puts the success value itself into the toast text.
          it.success?.let {
            zoneViewModel.value.toastLiveData.value =
              "Added $it"
            binding.progressBar.visibility = View.GONE
          }
          it.error?.let {
            zoneViewModel.value.toastLiveData.value =
              it.message
            binding.progressBar.visibility = View.GONE
          }
        })
      }
    }
  }

  private fun getFirebaseLastFetchMinutes(): Int {
    // fetchTimeMillis is read from the config info that ConfigBehavior returns.
    val lastFetchTime = ConfigBehavior.getFirebaseRemoteConfigInfo().fetchTimeMillis
    // With Long millis, dividing by 60 and then by 1000 truncates before roundToInt, so partial
    // minutes are dropped. For example, 150000 ms gives 2500 and then 2, which is shown as 2
    // minutes.
    return ((System.currentTimeMillis() - lastFetchTime) / 60 / 1000).toDouble().roundToInt()
  }
}
