/*
 * Shows membership benefits as cards in a RecyclerView, one card per list entry, and lets each
 * card's holder decide which action buttons a benefit gets. The adapter hands each benefit and the
 * member flag to its holder. The holder's bind fills in the title, description and image, then
 * offers a details link, a redeem dialog, both, or neither. Redeeming opens a non-cancelable
 * dialog built from the benefit's fields and shown through the hosting activity's fragment
 * manager.
 */
package com.mitavik.android.client.adapter

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ItemPreferredMembershipCardBinding
import com.mitavik.android.client.dialog.PreferredMembershipDialogNoCancel
import com.mitavik.android.client.models.MembershipBenefit

/**
 * The member flag is fixed for the adapter's lifetime and copied into every holder; the benefit
 * list is only read by position.
 */
class PreferredMembershipRecyclerViewAdapter(
    private val isPreferredMember: Boolean,
    private val preferredMembershipBenefits: List<MembershipBenefit>
) : RecyclerView.Adapter<PreferredMembershipRecyclerViewAdapter.PreferredMembershipViewHolder>() {

    /**
     * viewType is ignored and every holder inflates the same card layout, not attached to parent
     * so RecyclerView can add it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferredMembershipViewHolder {
        val binding: ItemPreferredMembershipCardBinding = ItemPreferredMembershipCardBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_preferred_membership_card, parent, false))
        return PreferredMembershipViewHolder(binding, isPreferredMember)
    }

    override fun onBindViewHolder(holder: PreferredMembershipViewHolder, position: Int) {
        val membershipBenefit: MembershipBenefit = preferredMembershipBenefits[position]
        holder.bind(membershipBenefit)
    }

    override fun getItemCount(): Int {
        return preferredMembershipBenefits.size
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the same position. For an unchanged list, the visibility set in bind never carries
     * over to a different benefit. Example: a list of 5 benefits yields view types 0 to 4.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class PreferredMembershipViewHolder(var binding: ItemPreferredMembershipCardBinding, private val isPreferredMember: Boolean) : RecyclerView.ViewHolder(binding.root) {

        fun bind(membershipBenefit: MembershipBenefit) {
            binding.title.text = membershipBenefit.title
            binding.info.text = membershipBenefit.description
            // TextUtils.isEmpty treats null and "" alike, so both fall back to the launcher icon;
            // any other value goes to Coil, which loads it asynchronously into the image view.
            if (TextUtils.isEmpty(membershipBenefit.partnerImageUrl)) {
                binding.pic.setImageResource(R.mipmap.ic_launcher)
            } else {
                binding.pic.load(membershipBenefit.partnerImageUrl)
            }
            // Members get one of three outcomes, decided by isReedeemable and by whether
            // descriptionUrl is non-empty and passes URLUtil.isValidUrl. A redeemable benefit with
            // a non-empty but invalid URL, or a non-redeemable one without a valid URL, matches
            // none of them and shows no buttons.
            if (isPreferredMember) {
                // A valid link with nothing to redeem shows only the single details button, which
                // opens the URL with an ACTION_VIEW intent.
                if (membershipBenefit.descriptionUrl != null && membershipBenefit.descriptionUrl.isNotEmpty() && URLUtil.isValidUrl(membershipBenefit.descriptionUrl) && !membershipBenefit.isReedeemable) {
                    binding.viewDetailsButton.visibility = View.VISIBLE
                    binding.viewDetailsButton.setOnClickListener {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(membershipBenefit.descriptionUrl))
                        binding.root.context.startActivity(intent)
                    }
                } else if (membershipBenefit.isReedeemable && (membershipBenefit.descriptionUrl == null || membershipBenefit.descriptionUrl.isEmpty())) {
                    binding.redeemButton.visibility = View.VISIBLE
                    binding.redeemButton.setOnClickListener {
                        // Requires the card's context to be an AppCompatActivity; with any other
                        // context this cast throws when the button is tapped.
                        val supportFragmentManager = (binding.root.context as AppCompatActivity).supportFragmentManager
                        val customAlertDialog =
                            PreferredMembershipDialogNoCancel.newInstance(
                                PreferredMembershipDialogNoCancel.AlertDialogStrings(
                                    membershipBenefit.partnerImageUrl,
                                    membershipBenefit.title,
                                    membershipBenefit.endDate,
                                    membershipBenefit.redeemDescription,
                                    membershipBenefit.redeemCode,
                                    membershipBenefit.redeemUrl,
                                    binding.root.context.resources.getString(R.string.preferred_membership_ok)
                                )
                            )
                        // Back presses and outside taps do not close the dialog; only the positive
                        // button's callback dismisses it.
                        customAlertDialog.setCancelable(false)
                        customAlertDialog.setCallbacksListener(object : PreferredMembershipDialogNoCancel.CallbacksListener {
                            override fun onPositiveButtonClicked() {
                                customAlertDialog.dismiss()
                            }
                        })
                        customAlertDialog.show(supportFragmentManager, "customAlertDialog")
                    }
                } else if (membershipBenefit.isReedeemable && membershipBenefit.descriptionUrl != null && membershipBenefit.descriptionUrl.isNotEmpty() && URLUtil.isValidUrl(membershipBenefit.descriptionUrl)) {
                    val buttonsPreferred: LinearLayout = binding.buttonsPreferred
                    buttonsPreferred.visibility = View.VISIBLE
                    binding.viewDetailsButtonPreferred.setOnClickListener {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(membershipBenefit.descriptionUrl))
                        binding.root.context.startActivity(intent)
                    }
                    binding.redeemButtonPreferred.setOnClickListener {
                        val supportFragmentManager = (binding.root.context as AppCompatActivity).supportFragmentManager
                        val customAlertDialog =
                            PreferredMembershipDialogNoCancel.newInstance(
                                PreferredMembershipDialogNoCancel.AlertDialogStrings(
                                    membershipBenefit.partnerImageUrl,
                                    membershipBenefit.title,
                                    membershipBenefit.endDate,
                                    membershipBenefit.redeemDescription,
                                    membershipBenefit.redeemCode,
                                    membershipBenefit.redeemUrl,
                                    binding.root.context.resources.getString(R.string.preferred_membership_ok)
                                )
                            )
                        customAlertDialog.setCancelable(false)
                        customAlertDialog.setCallbacksListener(object : PreferredMembershipDialogNoCancel.CallbacksListener {
                            override fun onPositiveButtonClicked() {
                                customAlertDialog.dismiss()
                            }
                        })
                        customAlertDialog.show(supportFragmentManager, "customAlertDialog")
                    }
                }
            } else if (membershipBenefit.descriptionUrl != null && membershipBenefit.descriptionUrl.isNotEmpty() && URLUtil.isValidUrl(membershipBenefit.descriptionUrl)) {
                binding.viewDetailsButton.visibility = View.VISIBLE
                binding.viewDetailsButton.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(membershipBenefit.descriptionUrl))
                    binding.root.context.startActivity(intent)
                }
            } else {
                // This is the only path that hides the details button explicitly.
                binding.viewDetailsButton.visibility = View.GONE
            }
        }
    }
}
