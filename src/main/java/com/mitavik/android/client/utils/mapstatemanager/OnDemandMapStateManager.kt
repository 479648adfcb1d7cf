package com.mitavik.android.client.utils.mapstatemanager

import android.content.Context
import android.content.SharedPreferences

/**
 * Remembers the state the on-demand map was left in. The instance exists once the map has asked
 * for it; logging out clears what it saved.
 */
class OnDemandMapStateManager private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFERENCES_NAME = "on_demand_map_state"

        @Volatile
        private var instance: OnDemandMapStateManager? = null

        @JvmStatic
        fun getInstance(context: Context): OnDemandMapStateManager =
            instance ?: synchronized(this) {
                instance ?: OnDemandMapStateManager(context).also { instance = it }
            }

        /**
         * The instance the map created, or null when the map has not been opened.
         */
        @JvmStatic
        fun getMapFragmentInstance(): OnDemandMapStateManager? = instance

        @JvmStatic
        fun clearTinyDB() {
            instance?.preferences?.edit()?.clear()?.apply()
        }
    }
}
