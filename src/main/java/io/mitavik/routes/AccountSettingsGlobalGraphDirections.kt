package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

object AccountSettingsGlobalGraphDirections {
    //region public routes

    /**
     * Launch Account Settings Overview from any route.
     */
    fun actionGlobalAccountSettingsOverview(): Uri {
        // Fixed URI with no query arguments, so every caller gets the same route.
        return "app://io.mitavik.settings.account"
            .toUri()
    }

    //endregion Fragments
}
