/*
 * Builds a new vault over the context's user shared preferences on every call, without caching it.
 */
package io.mitavik.repo.user.utils

import android.content.Context

import io.mitavik.api.providers.APIInjector
import io.mitavik.repo.user.shared.UserAuthDataVault
import io.mitavik.utils.extensions.UserSharedPrefs

fun APIInjector.getAuthDataVault(context: Context): UserAuthDataVault {
    val sharedPrefs = context.UserSharedPrefs
    return UserAuthDataVault(context = context, sharedPreferences = sharedPrefs)
}
