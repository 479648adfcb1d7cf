/*
 * Shows the signed-in user's billing methods in a list and sends each tap to the screen that fits
 * it. onCreate builds the adapter with this fragment as its tap listener, and onCreateView
 * inflates the binding that onViewCreated then uses. onViewCreated observes the inherited
 * sharedModel's payment methods and fills the adapter, or shows a toast on error. It also writes a
 * disclaimer whose last line is bold. A tap comes back through onBillingMethodSelect, which stores
 * the choice and turns the model's emitted state into one navigation action, passing
 * args.paymentMode to every destination that takes it.
 */
package com.mitavik.android.client.fragment.payments

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitavik.android.client.PaymentGraphArgs
import com.mitavik.android.client.R
import com.mitavik.android.client.adapter.PaymentsAdapter
import com.mitavik.android.client.databinding.PaymentsFragmentBinding
import io.mitavik.payments.PaymentsViewModel
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.billing.CardInfo
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.extensions.safelyPopBackStack
import io.mitavik.utils.extensions.viewLifecycle

class ListPaymentsFragment : BasePaymentFragment(), PaymentsAdapter.BillingMethodSelect {

    /**
     * Assigned in onCreateView, so it must be set before onViewCreated or any observer reads it.
     */
    private var binding: PaymentsFragmentBinding by viewLifecycle()
    /**
     * Created in onCreate, which the fragment lifecycle runs before onViewCreated, so the
     * payment-methods observer always finds it initialized.
     */
    private lateinit var paymentsAdapter: PaymentsAdapter
    /**
     * paymentOptions feeds the default selections, and paymentMode is forwarded to each add or
     * web-view destination.
     */
    private val args: PaymentGraphArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PaymentsFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept on the fragment instance rather than the view, so a recreated view reattaches this
        // same adapter.
        paymentsAdapter = PaymentsAdapter(this)

        screenRequiresAuth = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.paymentsRecycler.addItemDecoration(
            DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL
            )
        )
        sharedModel.getPaymentMethods().observe(viewLifecycleOwner) { resultEntries ->
            binding.paymentsLoader.visibility = View.GONE
            // Adds a divider only when none is attached, so repeated emissions do not stack
            // dividers on top of the one added above.
            if (binding.paymentsRecycler.itemDecorationCount == 0) binding.paymentsRecycler.addItemDecoration(
                DividerItemDecoration(
                    context, DividerItemDecoration.VERTICAL
                )
            )
            // A fresh LinearLayoutManager and the adapter are set on every emission, so the first
            // result also wires up the list.
            binding.paymentsRecycler.layoutManager = LinearLayoutManager(context)
            binding.paymentsRecycler.adapter = paymentsAdapter
            resultEntries.success?.let {
                // For example, methods with ids 5 and 0 reduce to just id 5. That list goes to
                // addDefaultSelections with args.paymentOptions, and the result replaces the
                // adapter's whole list.
                paymentsAdapter.billingMethods = sharedModel.addDefaultSelections(
                    resources,
                    args.paymentOptions,
                    // Billing methods without an id are left out
                    it.filter { method -> method.billingMethodId != 0 }
                )
            }
            // Checked independently of success, so a result carrying both fills the list and shows
            // the toast. The toast is skipped when the fragment has no context.
            resultEntries.error?.let { apiError ->
                context?.let { ctx ->
                    Toast.makeText(ctx, apiError.message, Toast.LENGTH_LONG).show()
                }
            }
        }

        context?.also { ctx ->
            SpannableStringBuilder().apply {
                append(ctx.resources.getString(R.string.payment_option_blurb))
                val span = StyleSpan(Typeface.BOLD)
                // Start is taken after the plain blurb, so the bold span covers the newline plus
                // the bold text. With a 10-character blurb and 5 bold characters, the span runs
                // from 10 to 16.
                val start = length
                append("\n" + ctx.resources.getString(R.string.payment_option_blurb_bold))
                // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge from turning bold.
                setSpan(span, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }.also {
                binding.disclaimerText.text = it
            }
        }
    }

    /**
     * Both view models get the tapped method before the emit call, so later screens reading either
     * one see the choice. Each tap registers an observer, tied to the view lifecycle, on whatever
     * selectBillingMethodEmit returns.
     */
    override fun onBillingMethodSelect(billingMethod: BillingMethod, position: Int) {
        sharedModel.selectedBillingMethod = billingMethod
        parkViewModel.selectedBillingMethod = billingMethod
        sharedModel.selectBillingMethodEmit(billingMethod, args.paymentMode)
            .observe(viewLifecycleOwner) {
                // A null selectionType leads to no navigation.
                it.selectionType?.also { selectionState ->
                    when (selectionState) {
                        PaymentsViewModel.SelectedBillingState.GO_TO_ADD_SECONDARY -> {
                            // The credit screen receives the card status as its enum name string,
                            // here SECONDARY.
                            val action = ListPaymentsFragmentDirections.actionPaymentsToAddPaymentCredit(
                                CardInfo.CardStatus.SECONDARY.name,
                                args.paymentMode
                            )
                            findNavController().safelyNavigate(action)
                        }
                        PaymentsViewModel.SelectedBillingState.GO_TO_EXISTING_CARD -> {
                            // Uses the billing method carried by the emitted result, not the
                            // tapped one. A null method means no navigation, while a null
                            // creditCard passes a null status.
                            it.billingMethod?.also { billingMethod ->
                                val action =
                                    ListPaymentsFragmentDirections.actionPaymentsToAddPaymentCredit(
                                        billingMethod.creditCard?.cardStatus,
                                        args.paymentMode
                                    )
                                findNavController().safelyNavigate(action)
                            }
                        }
                        PaymentsViewModel.SelectedBillingState.GO_TO_ADD_CPS -> {
                            val action =
                                ListPaymentsFragmentDirections.actionPaymentsToCPSWebView(
                                    args.paymentMode
                                )
                            findNavController().safelyNavigate(action)
                        }
                        PaymentsViewModel.SelectedBillingState.GO_TO_ADD_PAY_PAL -> {
                            val action =
                                ListPaymentsFragmentDirections.actionPaymentsToPayPalWebView(
                                    args.paymentMode
                                )
                            findNavController().safelyNavigate(action)
                        }
                        PaymentsViewModel.SelectedBillingState.GO_TO_ADD_PRIMARY -> {
                            val action = ListPaymentsFragmentDirections.actionPaymentsToAddPaymentCredit(
                                CardInfo.CardStatus.PRIMARY.name,
                                args.paymentMode
                            )
                            findNavController().safelyNavigate(action)
                        }
                        PaymentsViewModel.SelectedBillingState.GO_TO_ADD_WALLET -> {
                            val action = ListPaymentsFragmentDirections.actionPaymentsToAddPaymentWallet(args.paymentMode)
                            findNavController().safelyNavigate(action)
                        }
                        // Returns to the previous screen instead of opening a new one.
                        PaymentsViewModel.SelectedBillingState.POP_BACK -> {
                            findNavController().safelyPopBackStack()
                        }
                        PaymentsViewModel.SelectedBillingState.GO_TO_EDIT_WALLET -> {
                            // Reads the tapped method's wallet. If the wallet or its replenishment
                            // amount is null, nothing happens. Otherwise the amount is passed as
                            // an Int.
                            billingMethod.wallet?.replenishmentAmount?.let {
                                val action =
                                    ListPaymentsFragmentDirections.actionPaymentsToEditPaymentWalletFragment(
                                        it.toInt()
                                    )
                                findNavController().safelyNavigate(action)
                            }
                        }
                        PaymentsViewModel.SelectedBillingState.GO_TO_EDIT_GOOGLE_PAY -> {
                            // The Google Pay edit screen takes no arguments, not even paymentMode.
                            ListPaymentsFragmentDirections.actionPaymentsFragmentToEditGooglePayFragment()
                                .also { action ->
                                    findNavController().safelyNavigate(action)
                                }
                        }
                        PaymentsViewModel.SelectedBillingState.GO_TO_DELETE -> {
                            // The delete screen also takes no arguments.
                            ListPaymentsFragmentDirections.actionPaymentsToDeletePayment()
                                .also { action ->
                                    findNavController().safelyNavigate(action)
                                }
                        }
                        else -> {
                        }
                    }
                }
            }
    }
}
