/*
 * Bottom sheet that lists the detail entries of the selected billing method's CPS wallet and
 * returns the tapped entry to the fragment that opened it. It reads the selection from an
 * activity-scoped ParkViewModel. It fills a RecyclerView whose adapter calls back into onClick.
 * The wallet uuid and type are sent as a result to the target fragment, and the sheet dismisses
 * itself. A manage button navigates into the payment graph instead.
 */
package com.mitavik.android.client.fragment.payments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.R
import com.mitavik.android.client.adapter.CPSDetailAdapter
import com.mitavik.android.client.databinding.BottomSheetCpsWalletsBinding
import com.mitavik.android.client.viewholders.CPSHolder

import io.mitavik.repo.payments.models.digitalpayments.cps.CpsWalletDetail
import io.mitavik.ui.extensions.safelyNavigate

class CPSBottomSheet : BottomSheetDialogFragment(), CPSHolder.CPSWalletChoice {
    private lateinit var parkViewModel: ParkViewModel
    private lateinit var binding: BottomSheetCpsWalletsBinding

    companion object {
        /**
         * Request code the target fragment receives in onActivityResult to tell this result apart
         * from others.
         */
        const val CPS_WALLET_CHOICE = 128
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.let {
            // Activity scope lets this sheet read the billing method selected by other fragments
            // of the same activity.
            parkViewModel = ViewModelProviders.of(it).get(ParkViewModel::class.java)
        }
        binding = BottomSheetCpsWalletsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // The list is filled only when the selected method has a CPS wallet with details.
        // Otherwise the recycler gets no adapter and stays empty.
        parkViewModel.selectedBillingMethod?.cpsWallet?.cpsWalletDetails?.let { cpsWalletDetails ->
            val adapter = CPSDetailAdapter(cpsWalletDetails, this)
            context?.let { context ->
                binding.cpsDetailRecycler.layoutManager = LinearLayoutManager(context)
                binding.cpsDetailRecycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                binding.cpsDetailRecycler.adapter = adapter
            }
        }
        binding.manageButton.setOnClickListener {
            // Passes paymentMode 0 as an argument to the payment graph, then closes the sheet.
            val bundle = bundleOf("paymentMode" to 0)
            findNavController().safelyNavigate(R.id.payment_graph, bundle)
            dismiss()
        }
    }

    override fun onClick(cpsWalletDetail: CpsWalletDetail) {
        // Sends RESULT_OK with the chosen wallet's uuid and type under CPS_WALLET_CHOICE. With no
        // target fragment nothing is delivered, but the sheet still dismisses.
        targetFragment?.onActivityResult(CPS_WALLET_CHOICE, Activity.RESULT_OK,
                Intent()
                        .putExtra("walletUuid", cpsWalletDetail.walletUuid)
                        .putExtra("walletType", cpsWalletDetail.walletType))
        dismiss()
    }
}
