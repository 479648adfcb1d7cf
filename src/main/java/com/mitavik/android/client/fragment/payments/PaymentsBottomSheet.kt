/*
 * Shows a bottom sheet that lists the saved billing methods held by the activity-scoped
 * ParkViewModel, next to a grid of the payment types allowed by the view model's payment options.
 * Billing methods are loaded in a coroutine started in onViewCreated, and setupViews fills both
 * lists only after the view binding exists. Taps on list rows go to the listener passed in. The
 * continue button runs the save-and-continue callback, the add button opens the payment navigation
 * graph, and both then close the sheet.
 */
package com.mitavik.android.client.fragment.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.R
import com.mitavik.android.client.adapter.BottomSheetPaymentAdapter
import com.mitavik.android.client.adapter.PaymentMethodHorizontalAdapter
import com.mitavik.android.client.databinding.PaymentBottomSheetLayoutBinding
import com.mitavik.android.client.holders.BottomPaymentHolder
import io.mitavik.payments.utils.possiblePaymentMethods
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.ui.extensions.safelyNavigate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Both callbacks are held as constructor properties, so only a sheet built with the two-argument
 * constructor reacts to row taps and to the continue button.
 */
class PaymentsBottomSheet(
    private val bottomSheetPaymentClickListener: BottomPaymentHolder.BottomPaymentClickListener,
    var saveAndContinue: ClickSaveAndContinue
) : BottomSheetDialogFragment() {

    /** For the system's recreation only: such a sheet has lost its callbacks and closes at once. */
    constructor() : this(object : BottomPaymentHolder.BottomPaymentClickListener {
        override fun listPaymentClick(billingMethod: BillingMethod?) {}
    }, object : ClickSaveAndContinue {
        override fun onClick() {}
    })

    private lateinit var binding: PaymentBottomSheetLayoutBinding
    lateinit var parkViewModel: ParkViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity?.let {
            // Scoped to the host activity, so this sheet shares ParkViewModel state with the
            // activity. It is assigned only when activity is non-null, but onViewCreated
            // and setupViews read it.
            parkViewModel = ViewModelProviders.of(it).get(ParkViewModel::class.java)
        }
        binding = PaymentBottomSheetLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated sheet closes before it loads anything.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        // lifecycleScope cancels this coroutine when the sheet is destroyed, so setupViews never
        // runs if the sheet closes before the billing methods arrive.
        lifecycleScope.launch {
            val billingMethods = parkViewModel.getRepoBillingMethods()
            // Switching to Main makes sure the views are touched on the main thread, whatever
            // thread getRepoBillingMethods finished on.
            withContext(Dispatchers.Main) {
                setupViews(billingMethods)
            }
        }
    }
    internal fun setupViews(billingMethods: List<BillingMethod>) {
        val billingMethodId = parkViewModel.selectedBillingMethod
        val apiPaymentOptions = parkViewModel.paymentOptionsResponse
        // Without payment options, neither list is filled and the continue button gets no
        // listener, so only the add button does anything.
        if (apiPaymentOptions != null) {
            context?.apply {
                val horizontalAdapter = PaymentMethodHorizontalAdapter(
                    horizontalList = PaymentUtils.possiblePaymentMethods(apiPaymentOptions),
                    context = this,
                )
                // Payment types are laid out six cells per row.
                binding.possibleBillingRecycler.layoutManager = GridLayoutManager(this, 6)
                binding.possibleBillingRecycler.adapter = horizontalAdapter
            }
            // With no selected billing method, id 0 is passed to the adapter as the selected id.
            val adapter = BottomSheetPaymentAdapter(
                ArrayList(billingMethods),
                apiPaymentOptions,
                billingMethodId?.billingMethodId ?: 0,
                bottomSheetPaymentClickListener
            )
            if (billingMethods.isEmpty()) {
                binding.saveContinuePaymentButton.isEnabled = false
                // The button was disabled on the line above, so this always yields 0.2 and the
                // button looks faded. When methods exist, the button keeps its default state and
                // alpha.
                binding.saveContinuePaymentButton.alpha = if (binding.saveContinuePaymentButton.isEnabled) 1f else 0.2f
            } else {
                binding.saveContinuePaymentButton.setOnClickListener {
                    saveAndContinue.onClick()
                    dismiss()
                }
            }
            binding.paymentBottomRecycler.layoutManager = LinearLayoutManager(context)
            binding.paymentBottomRecycler.addItemDecoration(
                DividerItemDecoration(
                    context, DividerItemDecoration.VERTICAL
                )
            )
            binding.paymentBottomRecycler.adapter = adapter
        }
        binding.addYourPaymentButton.setOnClickListener {
            // Payment mode 0 and the current payment options are passed as the arguments of the
            // payment graph.
            val bundle = bundleOf(
                "paymentMode" to 0,
                "paymentOptions" to parkViewModel.paymentOptionsResponse
            )
            findNavController().safelyNavigate(R.id.payment_graph, bundle)
            dismiss()
        }
    }

    /**
     * The host implements this to act once the user confirms a method. It is called just before
     * the sheet dismisses itself.
     */
    interface ClickSaveAndContinue {
        fun onClick()
    }
}
