/*
 * Shows a map zone's signage code in a cluster list cell and hands that zone to the adapter's
 * nearby-zone search callback when the cell is tapped.
 */
package com.mitavik.android.client.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.adapter.ClusterZonesAdapter
import com.mitavik.android.client.databinding.ListItemClusterZoneBinding
import io.mitavik.map.networking.models.display.MapZoneInfo

class ClusterZoneHolder(var binding: ListItemClusterZoneBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        zoneInfo: MapZoneInfo,
        searchNearbyZone: ClusterZonesAdapter.SearchNearbyZoneCluster
    ) {

        binding.zoneNumber.text = zoneInfo.signageCode

        // Only zoneCell takes the tap, not the whole row.
        binding.zoneCell.setOnClickListener {
            searchNearbyZone.searchNearbyZoneCluster(
                zoneInfo
            )
        }
    }
}
