/*
 * Exposes two private SharedPreferences files on any Context, each opened by its constant name, so
 * every caller reads and writes the same store.
 */
package io.mitavik.utils.extensions

import android.content.Context

const val APP_SHARED_PREF_NAME = "mitavik_app"
const val USER_SHARED_PREF_NAME = "mitavik"

val Context.UserSharedPrefs get() =
    getSharedPreferences(USER_SHARED_PREF_NAME, Context.MODE_PRIVATE)

val Context.AppSharedPrefs get() =
    getSharedPreferences(APP_SHARED_PREF_NAME, Context.MODE_PRIVATE)
