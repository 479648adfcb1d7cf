/*
 * Holds one default Gson, built lazily on first use and shared.
 */
package io.mitavik.api.providers

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonProvider {
    val gson by lazy {
        GsonBuilder().create()
    }
    fun provide(): Gson = gson
}
