/*
 * Lists the zones of a map cluster, one row per MapZoneInfo. Each row is bound with its zone and
 * with the SearchNearbyZoneCluster callback, which accepts a MapZoneInfo and is implemented by the
 * adapter's owner.
 */
package com.mitavik.android.client.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.android.client.databinding.ListItemClusterZoneBinding
import com.mitavik.android.client.viewholders.ClusterZoneHolder

import io.mitavik.map.networking.models.display.MapZoneInfo

class ClusterZonesAdapter(
    private var searchNearbyZone: SearchNearbyZoneCluster
) : RecyclerView.Adapter<ClusterZoneHolder>() {

    /**
     * Starts empty, so no rows show until a list is assigned. Every assignment redraws all rows
     * through notifyDataSetChanged, with no per-item diffing.
     */
    var mapItems: List<MapZoneInfo> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClusterZoneHolder {
        val binding = ListItemClusterZoneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClusterZoneHolder(binding)
    }

    override fun getItemCount(): Int {
        return mapItems.size
    }

    override fun onBindViewHolder(holder: ClusterZoneHolder, position: Int) {
        holder.bind(mapItems[position], searchNearbyZone)
    }

    /**
     * Given to each holder along with that holder's zone.
     */
    interface SearchNearbyZoneCluster {
        fun searchNearbyZoneCluster(zoneInfo: MapZoneInfo)
    }
}
