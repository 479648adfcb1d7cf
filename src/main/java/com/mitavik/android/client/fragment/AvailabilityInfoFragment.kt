/*
 * Shows an availability info screen whose blurb text and sign-up button depend on whether it was
 * opened from a deep link, with its background image scaled to the screen width. onCreateView
 * inflates the binding, and onViewCreated then sets the image matrix, the sign-up click handler
 * and the text. Each onResume asks parkViewModel for the account identification while a progress
 * view is shown, and hides the "new" label when the account cannot upgrade.
 */
package com.mitavik.android.client.fragment

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentInfoAvailabilityBinding
import com.mitavik.android.client.interfaces.AccountIdentificationListener
import com.mitavik.android.client.models.AccountIdentification
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.viewLifecycle

class AvailabilityInfoFragment : AppBaseFragment() {
    private var context : Activity? = null

    var binding: FragmentInfoAvailabilityBinding by viewLifecycle()

    val args: AvailabilityInfoFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInfoAvailabilityBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** Image Matrix Creation **/
        val matrix = binding.includeAvailabilityContent.imageBackgroundAvailability.imageMatrix
        val firstItem: Drawable = binding.includeAvailabilityContent.imageBackgroundAvailability.drawable
        val imageWidth = firstItem.intrinsicWidth
        val displayMetrics = activity?.resources?.displayMetrics
        val metricWidth = displayMetrics?.widthPixels
        // The ratio is the screen width over the drawable's intrinsic width, so a 1080 px screen
        // and a 540 px image give 2.0. It is applied to both axes so the aspect ratio is kept, and
        // it is null when no activity is attached, which leaves the matrix unscaled.
        val scaleRatio = metricWidth?.toFloat()?.div(imageWidth.toFloat())

        // Scale the image
        scaleRatio?.let { matrix.postScale(it, it) }

        // Set the new matrix in the ImageView
        binding.includeAvailabilityContent.imageBackgroundAvailability.imageMatrix = matrix

        /** Preferred Membership Interaction **/
        binding.includeAvailabilityContent.infoAvailabilitySignUp.setOnClickListener {
            // The global action opens the preferred membership screen with the MitavikProAd
            // argument set to true.
            val directions = NavGraphDirections.actionGlobalPreferredMembershipFragment().setMitavikProAd(true)
            findNavController().safelyNavigate(directions)
        }

        /** Deep Link Views **/
            if(args.isDeepLink) {
            binding.includeAvailabilityContent.textAvailabilityBlurb.setText(R.string.availability_info_deep_link_text)
            binding.includeAvailabilityContent.infoAvailabilitySignUp.visibility = View.VISIBLE
        } else {
            binding.includeAvailabilityContent.textAvailabilityBlurb.setText(R.string.availability_info_text)
            binding.includeAvailabilityContent.infoAvailabilitySignUp.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the label check repeats each time the user returns to this
        // screen.
        checkPreferredMembership()
    }

    private fun checkPreferredMembership() {
        showLoadingDialog()
        this.parkViewModel.getAccountIdentification(object: AccountIdentificationListener {
            override fun onAccountIdentificationSuccess(response: AccountIdentification?) {
                // A null response leaves the label unchanged. Only an account whose
                // canUpgradeMembership is false hides labelNew, and nothing here shows it again.
                response?.let {
                    if(!it.canUpgradeMembership){
                        binding.includeAvailabilityContent.labelNew.visibility = View.GONE
                    }
                }
                dismissLoadingDialog()
            }

            // On error the label is left as it is and the message is not displayed; only the
            // progress view is hidden.
            override fun onAccountIdentificationError(errorMessage: String) {
                dismissLoadingDialog()
            }

        })
    }

    /**
     * The "loading dialog" is the availabilityProgress view in the layout, switched between
     * VISIBLE and GONE.
     */
    private fun showLoadingDialog() {
        binding.availabilityProgress.visibility = View.VISIBLE
    }

    private fun dismissLoadingDialog() {
        binding.availabilityProgress.visibility = View.GONE
    }
}
