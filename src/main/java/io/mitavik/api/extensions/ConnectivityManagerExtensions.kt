/*
 * Reports whether any known network offers cellular, Wi-Fi or Ethernet transport, returning true
 * at the first match. Networks whose capabilities come back null are skipped, and an empty network
 * list gives false.
 */
package io.mitavik.api.extensions

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

fun ConnectivityManager.isOnline(): Boolean {
    for (network in allNetworks) {
        val networkCapabilities = getNetworkCapabilities(network)
        if (networkCapabilities != null &&
            (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        ) {
            return true
        }
    }
    return false
}
