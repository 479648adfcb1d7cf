/*
 * Builds fixed deep-link Uris for the auth account-type selection and OAuth login screens, both
 * under the entry host.
 */
package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

object AuthGlobalGraphDirections {
    //region public routes
    fun actionGlobalAuthAccountTypeSelection(): Uri {
        return "app://io.mitavik.entry/auth/selection"
            .toUri()
    }

    fun actionGlobalOAuthLogin(
        email: String? = null,
        password: String? = null,
    ): Uri {
        return "app://io.mitavik.entry/auth/login".toUri()
    }
}
