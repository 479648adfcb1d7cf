package io.mitavik.routes

import android.net.Uri
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag

/**
 * Each route reads the OAuth flag on every call, so a config change affects the next navigation.
 */
object AuthAccountGlobalGraphDirections {
    //region public routes

    /**
     * Navigate to account type selection screen. This will redirect to either OAuth
     * selection or the new registration flow based on feature flag
     */
    fun actionGlobalAccountTypeSelection(): Uri {
        // Enabled flag leads to OAuth type selection; disabled goes straight to new registration.
        return if (ConfigBehavior.isFeatureEnabled(FeatureFlag.OAUTH_FLOW_ENABLED)) {
            AuthGlobalGraphDirections.actionGlobalAuthAccountTypeSelection()
        } else {
            EntryGlobalGraphDirections.actionGlobalNewRegistration()
        }
    }

    /**
     * Navigate to create account flow. Both feature flag states currently
     * lead to the new registration flow
     */
    fun actionGlobalCreateAccount(): Uri {
        return if (ConfigBehavior.isFeatureEnabled(FeatureFlag.OAUTH_FLOW_ENABLED)) {
            EntryGlobalGraphDirections.actionGlobalNewRegistration()
        } else {
            EntryGlobalGraphDirections.actionGlobalNewRegistration()
        }
    }

    /**
     * Enabled flag returns OAuth login, disabled returns new registration.
     */
    fun actionGlobalLogin() : Uri {
        return if (ConfigBehavior.isFeatureEnabled(FeatureFlag.OAUTH_FLOW_ENABLED)) {
            AuthGlobalGraphDirections.actionGlobalOAuthLogin()
        } else {
            EntryGlobalGraphDirections.actionGlobalNewRegistration()
        }
    }
}
