/*
 * Lists the design screens in a vertical RecyclerView with dividers and turns a tap on an item
 * into navigation. The adapter reports which DesignScreens value was tapped, and this fragment
 * maps that value to a destination id.
 */
package io.mitavik.ui.graph.display

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import io.mitavik.ui.R
import io.mitavik.ui.databinding.DesignOverviewLayoutFragmentBinding
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.fragment.BaseFragment

class DesignOverviewLayoutFragment : BaseFragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = DesignOverviewLayoutFragmentBinding.inflate(inflater)

    val adapter =
      DesignOverviewRecyclerViewAdapter { designScreens ->
        when (designScreens) {
          DesignScreens.BUTTON -> findNavController().safelyNavigate(R.id.buttonTypeFragment)
          DesignScreens.MESSAGES -> findNavController().safelyNavigate(R.id.messageTypeFragment)
        }
      }

    binding.recyclerView.apply {
      addItemDecoration(
        DividerItemDecoration(
          this@DesignOverviewLayoutFragment.context,
          DividerItemDecoration.VERTICAL
        )
      )

      // Without a layout manager, the RecyclerView lays out no items.
      layoutManager = LinearLayoutManager(this@DesignOverviewLayoutFragment.context)
      this.adapter = adapter
    }

    return binding.root
  }
}
