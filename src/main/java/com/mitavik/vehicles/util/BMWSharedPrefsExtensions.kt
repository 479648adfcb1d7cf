/*
 * Adds nullable String properties on SharedPreferences for two fixed keys. Reading returns null
 * when a key is absent, and assigning null removes the key instead of storing it. Writes use
 * apply(), so they are asynchronous.
 */
package com.mitavik.vehicles.util

import android.content.SharedPreferences

const val bmwConnectTokenKey = "bmwConnectToken"
const val bmwConnectStateKey = "bmwConnectState"

var SharedPreferences.bmwConnectToken: String?
    get() = getString(bmwConnectTokenKey, null)
    set(token) {
        if (token == null) {
            edit().remove(bmwConnectTokenKey).apply()
        } else {
            edit().putString(bmwConnectTokenKey, token).apply()
        }
    }

var SharedPreferences.bmwConnectState: String?
    get() = getString(bmwConnectStateKey, null)
    set(token) {
        if (token == null) {
            edit().remove(bmwConnectStateKey).apply()
        } else {
            edit().putString(bmwConnectStateKey, token).apply()
        }
    }
