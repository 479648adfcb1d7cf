package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

/**
 * Registration and login share the entry host and differ only in the path segment.
 */
object EntryGlobalGraphDirections {

    //region public routes

    /**
     * Launch new registration.
     */
    fun actionGlobalNewRegistration(
        email: String? = null,
        password: String? = null
    ): Uri {
        return "app://io.mitavik.entry/newRegistration"
            .toUri()
    }

    /**
     * Launch Login from any route.
     */
    fun actionGlobalLogin(
        email: String? = null,
        password: String? = null
    ): Uri {
        return "app://io.mitavik.entry/login"
            .toUri()
    }

    //endregion Fragments
}
