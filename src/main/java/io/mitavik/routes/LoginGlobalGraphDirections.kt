package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

object LoginGlobalGraphDirections {
    //region public routes

    /**
     * Launch forgot password from any route.
     */
    fun actionGlobalForgotPassword(): Uri {
        // Fixed URI on the login host; it carries no arguments.
        return "app://io.mitavik.login/forgotpassword"
            .toUri()
    }

    //endregion Fragments
}
