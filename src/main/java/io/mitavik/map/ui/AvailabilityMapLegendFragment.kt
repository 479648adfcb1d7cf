/*
 * Shows the legend screen for the availability map. onCreateView inflates the layout into a
 * binding held by the viewLifecycle delegate. onViewCreated then uses that binding for two things:
 * it makes the app bar's navigation button run a navigation action, and it uses Coil to load the
 * legend drawable into an image, cropped to a circle.
 */
package io.mitavik.map.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import coil.load
import coil.transform.CircleCropTransformation
import io.mitavik.map.R
import io.mitavik.map.databinding.AvailabilityMapLegendFragmentBinding
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.extensions.viewLifecycle

class AvailabilityMapLegendFragment : BaseFragment() {

    private var binding: AvailabilityMapLegendFragmentBinding by viewLifecycle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment returns the root and the framework adds it to
        // the container. Attaching here as well would add it twice.
        binding = AvailabilityMapLegendFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.topAppBar.setNavigationOnClickListener {
            findNavController().navigate(R.id.action_availability_graph_pop)
        }

        // CircleCropTransformation crops the drawable to a circle before it is shown.
        binding.mapLegendImage.load(R.drawable.ic_img_availability) {
            transformations(CircleCropTransformation())
        }
    }
}
