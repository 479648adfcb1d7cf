/*
 * Shows the user's favorite zones in a vertical list with dividers, and opens the favorite-zone
 * screen when one is tapped. The fragment is its own click listener: the adapter receives it when
 * created, and onClick stores the chosen zone on the shared parkViewModel before navigating.
 * Favorites arrive through a callback started in onViewCreated, so the list starts empty and fills
 * only when the view model reports success.
 */
package net.cytenix.parkmobilev2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.mitavik.android.client.api.FavoriteZone
import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.android.client.databinding.FragmentFavoritesListBinding
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.recyclerItems.searchItems.SearchItemsAdapter
import com.mitavik.android.client.recyclerItems.searchItems.SearchZoneItem
import com.mitavik.android.client.recyclerItems.searchItems.holder.SearchItemsHolder

import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.ui.extensions.safelyNavigate

class FavoritesListFragment : AppBaseFragment(), SearchItemsHolder.OnEntryClickListener {

    lateinit var binding: FragmentFavoritesListBinding
    lateinit var searchItemsAdapter: SearchItemsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoritesListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // The fragment is passed as the adapter's click listener, and the adapter must exist
            // before it is attached to the recycler below.
            searchItemsAdapter = SearchItemsAdapter(this, it)
        }
        binding.favoriteRecycler.addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL
            )
        )
        binding.favoriteRecycler.layoutManager = LinearLayoutManager(context)
        binding.favoriteRecycler.adapter = searchItemsAdapter
        parkViewModel.getFavoriteZones(object : MitaVikRepo.Companion.FavoriteZonesCallback {
            override fun onSuccess(favorites: List<FavoriteZone>) {
                // An empty result leaves the adapter's current contents untouched instead of
                // clearing them.
                if (favorites.isEmpty()) {
                    return
                }
                // Favorites with no zone, or whose zone has no signage code, are dropped. The rest
                // are ordered by description, so "Office" and "Gym" come out as Gym first.
                val zones = favorites
                    .filter { favorite -> favorite.zone?.signageCode != null }
                    .sortedBy { zone -> zone.description }
                searchItemsAdapter.favoriteZones = zones.map { SearchZoneItem(it.zone, it.description) }
            }

            override fun onError(errorMessage: String) {
                // no op
            }
        })
    }

    override fun onClick(zone: Zone) {
        // Set before navigating so the destination screen sees this zone as the current selection.
        parkViewModel.currentZoneSelected = zone
        val direction = FavoritesListFragmentDirections.actionGlobalFavoriteZoneFragment()
        findNavController().safelyNavigate(direction)
    }
}
