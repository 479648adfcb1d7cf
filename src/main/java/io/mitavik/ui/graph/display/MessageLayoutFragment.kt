/*
 * Shows the message layout samples and binds the layout's own toolbar to the navigation
 * controller. The fragment must sit inside a navigation host, or the findNavController lookup
 * throws.
 */
package io.mitavik.ui.graph.display

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import io.mitavik.ui.databinding.MessageLayoutFragmentBinding
import io.mitavik.ui.extensions.bindToolbar
import io.mitavik.ui.fragment.BaseFragment

class MessageLayoutFragment : BaseFragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = MessageLayoutFragmentBinding.inflate(inflater)

    findNavController().apply {
      bindToolbar(binding.largeHeaderLayout.toolbar)
    }

    return binding.root
  }
}
