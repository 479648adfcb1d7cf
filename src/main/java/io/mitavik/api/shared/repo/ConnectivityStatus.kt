/*
 * Reports whether a network connection is currently available.
 */
package io.mitavik.api.shared.repo

interface ConnectivityStatus {
    fun isOnline(): Boolean
}
