/*
 * Builds the contactless parking page of onboarding from the same inner layout as the other pages.
 * Its view is inflated in onCreateView. Then onViewCreated fills in an accessible image
 * description, a title and a body text. Last, it hands the page's drawable to Coil, which loads it
 * into the key image view without blocking.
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

class ParkOnboardingFragment : Fragment() {

    /**
     * The viewLifecycle delegate holds the binding, and onCreateView must set it before any read.
     */
    private var binding: InnerOnboardingFragmentBinding by viewLifecycle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the container to the fragment manager.
        binding = InnerOnboardingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Content description of the image for accessibility
        binding.keyImageview.apply {
            contentDescription = requireContext().getString(io.mitavik.onboarding.R.string.park_image)
        }
        binding.secondaryTitleTextview.setText(R.string.go_contactless)
        binding.secondaryTextTextview.setText(R.string.easily_pay)

        val drawableRes = R.drawable.ic_onboarding_park_and_go

        val imageView: ImageView = binding.keyImageview
        // The request targets the same ImageView whose content description was set above.
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(drawableRes).target(imageView).build()
        )
    }
}
