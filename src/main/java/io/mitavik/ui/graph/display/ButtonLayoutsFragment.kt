/*
 * Shows the button layout samples, binds the layout's toolbar to the navigation controller and
 * puts one sample button into its loading state.
 */
package io.mitavik.ui.graph.display

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import io.mitavik.ui.databinding.ButtonLayoutsFragmentBinding
import io.mitavik.ui.extensions.bindToolbar
import io.mitavik.ui.fragment.BaseFragment

class ButtonLayoutsFragment : BaseFragment() {
  companion object {
    /**
     * Replaces whatever fragment sits in the container with this id with a new instance. Commit
     * schedules the change rather than running it immediately.
     */
    fun addToNavHost(activity: FragmentActivity, @IdRes id: Int) {
      activity.supportFragmentManager.beginTransaction()
        .replace(id, ButtonLayoutsFragment())
        .commit()
    }

  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = ButtonLayoutsFragmentBinding.inflate(inflater)
    findNavController().apply {
      bindToolbar(binding.largeHeaderLayout.toolbar)
    }

    // Started here so this sample already shows its loading state when the screen first appears.
    binding.loading1Button.startLoading()

    return binding.root
  }
}
