/*
 * Extracts bare host names from the config's service URLs.
 */
package io.mitavik.api.providers

import android.net.Uri
import io.mitavik.api.config.NetworkConfig

fun NetworkConfig.getBmwURLHost() : String {
    val uri = Uri.parse(bmwURL)
    return "${uri.host}"
}

fun NetworkConfig.getPhxxURLHost() : String {
    val uri = Uri.parse(phxxURL)
    return "${uri.host}"
}
fun NetworkConfig.getPrimaryURLHost() : String {
    val uri = Uri.parse(primaryURL)
    return "${uri.host}"
}
fun NetworkConfig.getGuestPassURLHost() : String {
    val uri = Uri.parse(guestPassURL)
    return "${uri.host}"
}

fun NetworkConfig.getListOfURLHosts() :  List<String> {
    // Supplies the host list for the tracing interceptor in OkHttpProvider.
    return listOf<String>(getBmwURLHost(), getPhxxURLHost(), getGuestPassURLHost(), getPrimaryURLHost())
}
