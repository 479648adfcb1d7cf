package io.mitavik.repo.user.utils

import android.content.Context

import io.mitavik.api.providers.ApiProviders
import io.mitavik.repo.user.shared.utils.AuthDataVault
import io.mitavik.repo.user.shared.utils.UserAuthDataVault
import io.mitavik.utils.extensions.UserSharedPrefs

/**
 * Builds the credential vault of the given API provider, backed by the user shared preferences.
 */
object AuthDataVaultFactory {
    fun create(provider: ApiProviders, context: Context): AuthDataVault = when (provider) {
        ApiProviders.MITAVIK -> UserAuthDataVault(context, context.UserSharedPrefs)
    }
}
