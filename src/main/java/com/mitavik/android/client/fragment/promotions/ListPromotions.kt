/*
 * Lists promotion codes for a parking session, or generic promotions when there is none. A
 * positive parkingSessionId first loads the session, then the promotions for the zone of its first
 * action. Those codes are merged with the session's applied discounts into the shared items list
 * and shown through DiscountListAdapter. Any row click sends every checked code to
 * updateActiveParkingPromotions and pops the fragment on success. Without a session,
 * loadPromotions fills a PromotionListAdapter instead, and items stays empty.
 */
package com.mitavik.android.client.fragment.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.api.ActiveParkingPromotionCodeResponse
import com.mitavik.android.client.api.repo.ParkingSessionRepo
import com.mitavik.android.client.databinding.FragmentPromotionListContainerBinding
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.interfaces.PromotionListCallback
import com.mitavik.android.client.interfaces.UpdateActivePromoCallback
import com.mitavik.ondemand.api.ParkingSessionResponse
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.zone.PromotionCode
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.extensions.safelyPopBackStack
import io.mitavik.utils.extensions.viewLifecycle

/**
 * A fragment to choose promotions in the app. Fragment shows list of [DiscountItem] which can be chosen
 *
 * Parking session id is passed via navigation arguments of the fragment [ListPromotionsArgs]. If passed argument is 0,
 * the available promotions are listed without an active parking session
 */
class ListPromotions : AppBaseFragment() {
    private val argsLazy = navArgs<ListPromotionsArgs>()
    val args: ListPromotionsArgs get() = argsLazy.value
    /**
     * A value of 0 or less selects the no-session branch. updateDiscounts also sends this value.
     */
    private var mParkingActionId = 0
    /**
     * The first action of the loaded session; it stays null until the session detail loads with at
     * least one action. The add button checks it to choose between the session id and 0.
     */
    var mParkingAction: ActionInfo? = null
    var binding: FragmentPromotionListContainerBinding by viewLifecycle()
    var discountListAdapter: DiscountListAdapter? = null
    var promotionListAdapter: PromotionListAdapter? = null
    /**
     * Shared by reference with DiscountListAdapter; savePromotions reads the isChecked flags here.
     * It is cleared and refilled on each successful zone promotion load.
     */
    val items = arrayListOf<DiscountItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPromotionListContainerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copied before the branch below, and before any click can reach the add listener that
        // reads it.
        mParkingActionId = args.parkingSessionId

        // Example: with session 42 loaded, the add screen receives 42; if the detail call failed
        // or returned no actions, it receives 0.
        binding.add.setOnClickListener {
            if (mParkingAction != null) {
                findNavController().safelyNavigate(
                    NavGraphDirections.actionGlobalAddPromotionFragment(
                        mParkingActionId
                    )
                )
            } else {
                findNavController().safelyNavigate(NavGraphDirections.actionGlobalAddPromotionFragment(0))
            }
        }

        // The session is loaded first so that offered codes can be marked against the discounts
        // the session already has applied.
        if (mParkingActionId > 0) {
            showLoadingDialog()
            parkViewModel.getActiveSessionDetail(
                mParkingActionId,
                object : ParkingSessionRepo.ParkingSessionListener {
                    override fun onSuccess(response: ParkingSessionResponse?) {
                        // The callbacks check isAdded because the fragment may have been detached
                        // while the request ran, and binding and context would not be usable then.
                        if (isAdded) {
                            if (response!!.actions.size > 0) {
                                // Only the first action is used; its zone code decides which
                                // promotions are loaded.
                                mParkingAction =
                                    response.actions[0]
                                // This request is nested so it starts only once the session is
                                // known; the progress bar stays visible across both requests.
                                parkViewModel.loadZonePromotions(mParkingAction!!.zone!!.internalZoneCode!!,
                                    object : PromotionListCallback {
                                        override fun onSuccess(promo: ArrayList<PromotionCode>) {
                                            if (!isAdded) return
                                            dismissLoadingDialog()

                                            // When appliedDiscounts is null, every offered code
                                            // starts unchecked and no extra rows are added below.
                                            mParkingAction!!.priceDetail!!.appliedDiscounts.also { activePromos ->
                                                val availablePromos = arrayListOf<String?>()
                                                items.clear()
                                                // Example: offered A and B with applied B and C
                                                // gives row A unchecked, row B checked, and then row
                                                // C, added below, checked and with isValidation set.
                                                promo.forEach {
                                                    availablePromos += it.promoCode
                                                    val discountItem = DiscountItem()
                                                    discountItem.isChecked = activePromos?.contains(it.promoCode) ?: false
                                                    discountItem.code = it.promoCode
                                                    items.add(discountItem)
                                                }

                                                // Applied discounts not offered for the zone are shown as already applied
                                                activePromos?.forEach {
                                                    val discountItem = DiscountItem()
                                                    // An applied code counts as offered when it matches
                                                    // one of the offered codes exactly.
                                                    if (!availablePromos.contains(it)) {
                                                        discountItem.isChecked = true
                                                        discountItem.isValidation = true
                                                        discountItem.code = it
                                                        items.add(discountItem)
                                                    }
                                                }
                                            }

                                            // A new adapter is built around the shared items list
                                            // on each load. Any row click saves the whole checked
                                            // set, not just the clicked item.
                                            discountListAdapter =
                                                DiscountListAdapter(items, object : DiscountListHolder.DiscountItemOnClick {
                                                    override fun onClick(discountItem: DiscountItem) {
                                                        savePromotions()
                                                    }
                                                })

                                            binding.discountRecycler.addItemDecoration(
                                                DividerItemDecoration(
                                                    context,
                                                    DividerItemDecoration.VERTICAL
                                                )
                                            )

                                            binding.discountRecycler.apply {
                                                layoutManager =
                                                    LinearLayoutManager(this@ListPromotions.context)
                                                adapter = discountListAdapter
                                            }
                                        }

                                        // On failure the list stays empty and no message is shown.
                                        override fun onError() {
                                            if (!isAdded) return
                                            dismissLoadingDialog()
                                        }
                                    })
                            } else {
                                // A session with no actions leaves the list empty and
                                // mParkingAction null.
                                dismissLoadingDialog()
                            }
                        }
                    }

                    // Session load failures show the message from the repo as a long toast.
                    override fun onError(errorMessage: String) {
                        if (isAdded) {
                            dismissLoadingDialog()
                            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
                        }
                    }
                })
        } else {
            // Without a session, no DiscountItem rows are built, so savePromotions has nothing in
            // items to send.
            parkViewModel.loadPromotions(object : PromotionListCallback {
                override fun onSuccess(promo: ArrayList<PromotionCode>) {
                    if (isAdded) {
                        promotionListAdapter = PromotionListAdapter(promo)
                        binding.discountRecycler.addItemDecoration(
                            DividerItemDecoration(
                                context,
                                DividerItemDecoration.VERTICAL
                            )
                        )

                        binding.discountRecycler.apply {
                            layoutManager =
                                LinearLayoutManager(this@ListPromotions.context)
                            adapter = promotionListAdapter
                        }
                    }
                }

                override fun onError() {

                }
            })
        }
    }

    /**
     * This controls a progress bar in the layout, not a dialog; only the session path shows it.
     */
    private fun showLoadingDialog() {
        binding.addPromotionListProgress.visibility = View.VISIBLE
    }

    internal fun dismissLoadingDialog() {
        binding.addPromotionListProgress.visibility = View.GONE
    }

    /**
     * Example: rows A unchecked, B checked, and C checked with isValidation give [B, C]. Rows with
     * a null code are dropped. Validated rows are always checked, so applied codes not offered for
     * the zone are sent back as well.
     */
    internal fun savePromotions() {
        val currentDiscounts = arrayListOf<String>()
        items.filter { it.isChecked }.forEach {
            it.code.also { code ->
                if (code != null) {
                    currentDiscounts.add(code)
                }
            }
        }
        updateDiscounts(currentDiscounts)
    }

    /**
     * The checked codes are sent for mParkingActionId. If the response has no add-promo errors,
     * the fragment is popped; otherwise the error message goes to zoneViewModel's toastLiveData.
     */
    private fun updateDiscounts(discounts: ArrayList<String>) {
        parkViewModel.updateActiveParkingPromotions(
            mParkingActionId,
            discounts,
            object : UpdateActivePromoCallback {
                override fun onSuccess(response: ActiveParkingPromotionCodeResponse) {
                    if (!response.hasAddPromoErrors()) {
                        findNavController().safelyPopBackStack()
                    } else {
                        // On errors the fragment stays open, and the message is shown through the
                        // shared toast LiveData rather than a direct Toast.
                        zoneViewModel.value.toastLiveData.value = response.addPromoErrors.message
                    }
                }

                override fun onError(errorMessage: String) {
                    zoneViewModel.value.toastLiveData.value = errorMessage
                }
            })
    }
}
