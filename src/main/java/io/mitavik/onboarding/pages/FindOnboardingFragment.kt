/*
 * Sets up one onboarding page in the shared inner onboarding layout. Once the view is inflated, it
 * sets an accessibility description and the title and body text from string resources. It then
 * asks Coil to load the page's drawable into the key image.
 */
package io.mitavik.onboarding.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import io.mitavik.onboarding.R
import io.mitavik.onboarding.databinding.InnerOnboardingFragmentBinding
import io.mitavik.utils.extensions.viewLifecycle

class FindOnboardingFragment : Fragment() {

    /**
     * onCreateView assigns this before onViewCreated reads it, and the viewLifecycle delegate
     * holds it.
     */
    private var binding: InnerOnboardingFragmentBinding by viewLifecycle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = InnerOnboardingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Content description of the image for accessibility
        binding.keyImageview.apply {
            // The fully qualified R is the same class as the imported R.
            contentDescription = requireContext().getString(io.mitavik.onboarding.R.string.find_image)
        }
        binding.secondaryTitleTextview.setText(R.string.available_everywhere)
        binding.secondaryTextTextview.setText(R.string.pay_for_parking)

        val drawableRes = R.drawable.ic_onboarding_available_locations

        val imageView: ImageView = binding.keyImageview
        // enqueue returns at once, and Coil sets the drawable on imageView when loading finishes.
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(drawableRes).target(imageView).build()
        )
    }
}
