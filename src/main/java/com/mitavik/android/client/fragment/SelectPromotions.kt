/*
 * Lists promotion codes for selection. parkViewModel.loadPromotions delivers them asynchronously,
 * and codes already in parkViewModel.activePromotionCodes are marked active before display. The
 * adapter's add and remove callbacks then edit that same shared list. The add button opens the
 * add-promotion screen.
 */
package com.mitavik.android.client.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.databinding.FragmentPromotionListContainerBinding
import com.mitavik.android.client.interfaces.PromotionListCallback
import com.mitavik.android.client.recyclerItems.promoItems.PromoChooseHolder
import com.mitavik.android.client.recyclerItems.promoItems.PromotionChooseAdapter

import io.mitavik.api.shared.models.zone.PromotionCode
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.viewLifecycle

import java.util.ArrayList

class SelectPromotions : AppBaseFragment() {
    var binding by viewLifecycle<FragmentPromotionListContainerBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPromotionListContainerBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        parkViewModel.loadPromotions(object : PromotionListCallback {
            override fun onSuccess(promo: ArrayList<PromotionCode>) {
                //check for pre-active
                for (code in promo) {
                    // Nested scan using equality: with 3 loaded codes and 2 active ones it makes 6
                    // comparisons, and each loaded code that equals an active one is flagged.
                    for (activeCode in parkViewModel.activePromotionCodes) {
                        if (code == activeCode) {
                            // Flags are only ever set to true here, never cleared.
                            code.isActive = true
                        }
                    }
                }

                // The layout manager and adapter are attached only inside the success callback, so
                // the list stays empty until loading succeeds.
                binding.discountRecycler.layoutManager = LinearLayoutManager(context)
                binding.discountRecycler.adapter = PromotionChooseAdapter(promo, object : PromoChooseHolder.OnPromotionClick {
                    override fun onAdd(promoCode: PromotionCode) {
                        parkViewModel.activePromotionCodes.add(promoCode)
                    }

                    override fun onRemove(promoCode: PromotionCode) {
                        parkViewModel.activePromotionCodes.remove(promoCode)
                    }

                })
            }

            // On failure nothing is shown and no adapter is attached.
            override fun onError() {
            }
        })

        binding.add.setOnClickListener {
            // Navigates with the argument 0 through the global action.
            val action = NavGraphDirections.actionGlobalAddPromotionFragment(0)
            findNavController().safelyNavigate(action)
        }
    }
}
