/*
 * Shows the onboarding page about extending parking time, using the shared inner onboarding
 * layout. onCreateView inflates the binding. onViewCreated then sets the image's content
 * description, the secondary title and the secondary text. Last, it queues an asynchronous Coil
 * request that draws the page illustration into the key image.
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

class PayOnboardingFragment : Fragment() {

    /**
     * The binding is stored through the viewLifecycle delegate and is first written in
     * onCreateView.
     */
    private var binding: InnerOnboardingFragmentBinding by viewLifecycle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment manager attaches the returned view, so false avoids adding it twice.
        binding = InnerOnboardingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Content description of the image for accessibility
        binding.keyImageview.apply {
            contentDescription = requireContext().getString(R.string.pay_image)
        }
        binding.secondaryTitleTextview.setText(R.string.extend_time)
        binding.secondaryTextTextview.setText(R.string.get_notified)

        val drawableRes = R.drawable.ic_onboarding_extend_parking

        val imageView: ImageView = binding.keyImageview
        // Coil runs the load asynchronously and sets the result on the target view.
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(drawableRes).target(imageView).build()
        )
    }
}
