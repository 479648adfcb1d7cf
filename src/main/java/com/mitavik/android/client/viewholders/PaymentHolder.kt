/*
 * Binds one billing method row: a description chosen by billing type, the method's logo, a default
 * caption on the first row, and a row tap that reports the method and its position. Every bind
 * first calls init, so a recycled holder drops state left by an earlier row. For a CPS method with
 * wallet details it also fills a nested wallet list and shows an arrow. Each arrow tap spins the
 * arrow half a turn and, when the spin ends, toggles the nested list; the arrow listener and init
 * share rotationAngle and showingDetails.
 */
package com.mitavik.android.client.viewholders

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.adapter.CPSDetailAdapter
import com.mitavik.android.client.adapter.PaymentsAdapter
import io.mitavik.payments.databinding.ListItemPaymentBinding
import io.mitavik.payments.utils.getLogo
import io.mitavik.repo.payments.models.billing.BillingMethod

class PaymentHolder(var binding: ListItemPaymentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Reset on each bind of this holder. The angle is always 0 or 180 after a tap.
     */
    var rotationAngle = 0f
    /**
     * The first finished spin sets this to true and hides the nested list, and the next finished
     * spin clears it and shows the list again.
     */
    var showingDetails = false

    @SuppressLint("SetTextI18n")
    fun bind(
        billingMethod: BillingMethod,
        position: Int,
        billingMethodSelect: PaymentsAdapter.BillingMethodSelect,
    ) {
        init()

        // Both branches are needed because init does not reset addIcon, so a recycled view could
        // still show it.
        if (billingMethod.billingMethodId == 0) {
            binding.primaryInclude.addIcon.visibility = VISIBLE
        } else {
            binding.primaryInclude.addIcon.visibility = GONE
        }

        when (billingMethod.billingType) {
            BillingMethod.Types.CREDIT_TYPE.type,
            BillingMethod.Types.MASTERCARD_TYPE.type,
            BillingMethod.Types.CHASE_TYPE.type,
            -> {
                binding.primaryInclude.paymentDescription.text =
                    billingMethod.getBillingDescription(itemView.resources)
            }
            BillingMethod.Types.PP_TYPE.type -> {
                // A PayPal method with a non-zero id shows its PayPal name when one is set,
                // falling back to the generic description; with id 0 it always shows the generic
                // description.
                if (billingMethod.billingMethodId != 0) {
                    binding.primaryInclude.paymentDescription.text =
                        billingMethod.payPal?.name ?: billingMethod.getBillingDescription(itemView.resources)
                } else {
                    binding.primaryInclude.paymentDescription.text =
                        billingMethod.getBillingDescription(itemView.resources)
                }
            }
            BillingMethod.Types.CPS_TYPE.type -> {
                // The arrow and nested list appear only when both the wallet and its detail list
                // are non-null; otherwise the arrow stays hidden as init left it.
                billingMethod.cpsWallet?.let { wallet ->
                    wallet.cpsWalletDetails?.let { walletDetails ->
                        val adapter =
                            CPSDetailAdapter(
                                walletDetails,
                                null
                            )

                        binding.primaryInclude.moreArrow.visibility = VISIBLE
                        binding.primaryInclude.moreArrow.setOnClickListener {
                            // Runs from the stored angle to half a turn further, e.g. 0 to 180 on
                            // the first tap and 180 to 360 on the second.
                            val animator =
                                ObjectAnimator.ofFloat(
                                    it,
                                    "rotation",
                                    rotationAngle,
                                    rotationAngle + 180f
                                )
                            animator.duration = 250
                            animator.start()
                            // Kept modulo 360, so the stored angle is only ever 0 or 180. After
                            // 180 + 180 = 360 it wraps to 0, which looks the same as the view's
                            // 360.
                            rotationAngle += 180
                            rotationAngle %= 360
                            // The listener is added after start(), but the toggle still runs
                            // because onAnimationEnd comes only after the 250 ms run.
                            animator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    if (!showingDetails) {
                                        showingDetails = true
                                        binding.subPaymentInclude.root.visibility = GONE
                                    } else {
                                        showingDetails = false
                                        binding.subPaymentInclude.root.visibility = VISIBLE
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            })
                        }

                        binding.subPaymentInclude.subContentRecycler.layoutManager =
                            LinearLayoutManager(itemView.context)

                        // bind runs again on recycled holders, and without this check every rebind
                        // would stack one more divider.
                        if (binding.subPaymentInclude.subContentRecycler.itemDecorationCount == 0) {
                            binding.subPaymentInclude.subContentRecycler.addItemDecoration(
                                DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL)
                            )
                        }
                        binding.subPaymentInclude.subContentRecycler.adapter = adapter
                    }
                }
                // Runs for every CPS method, whether or not wallet details exist.
                binding.primaryInclude.paymentDescription.text =
                    billingMethod.getBillingDescription(itemView.resources)
            }
            else -> {
                binding.primaryInclude.paymentDescription.text =
                    billingMethod.getBillingDescription(itemView.resources)
            }
        }

        if (position == 0) {
            binding.primaryInclude.paymentCaption.text =
                itemView.context.resources.getString(R.string.default_label)
            binding.primaryInclude.paymentCaption.visibility = VISIBLE
        } else {
            binding.primaryInclude.paymentCaption.text = ""
            binding.primaryInclude.paymentCaption.visibility = GONE
        }
        binding.primaryInclude.paymentLogo.setImageDrawable(
            itemView.context.getDrawable(
                billingMethod.getLogo()
            )
        )

        // The position is captured at bind time, so the callback reports the index from the last
        // bind.
        itemView.setOnClickListener {
            billingMethodSelect.onBillingMethodSelect(billingMethod, position)
        }
    }

    /**
     * Puts every view and field that bind may change back to its start state: caption hidden,
     * arrow hidden with no listener at 0 degrees, nested list shown with no adapter. The view
     * rotation and rotationAngle are reset together so the next spin does not start from a stale
     * angle.
     */
    private fun init() {
        binding.primaryInclude.paymentCaption.visibility = GONE
        binding.primaryInclude.paymentLogo.visibility = VISIBLE
        binding.primaryInclude.moreArrow.visibility = GONE
        binding.primaryInclude.moreArrow.setOnClickListener(null)
        binding.primaryInclude.moreArrow.rotation = 0f
        rotationAngle = 0f
        showingDetails = false
        binding.subPaymentInclude.root.visibility = VISIBLE
        binding.subPaymentInclude.subContentRecycler.adapter = null
    }
}
