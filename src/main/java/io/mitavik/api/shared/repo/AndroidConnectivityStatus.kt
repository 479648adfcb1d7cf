package io.mitavik.api.shared.repo

import android.net.ConnectivityManager
import io.mitavik.api.extensions.isOnline

/**
 * Online when the connectivity manager has a cellular, Wi-Fi or Ethernet network.
 */
class AndroidConnectivityStatus(private val connectivityManager: ConnectivityManager) : ConnectivityStatus {
    override fun isOnline(): Boolean = connectivityManager.isOnline()
}
