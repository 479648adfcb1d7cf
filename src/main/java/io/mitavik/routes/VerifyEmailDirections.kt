package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

/**
 * The email verification screen for a new account's email; origin tells it where to go when done
 * (see io.mitavik.emailverification.navigation).
 */
object VerifyEmailDirections {
    fun actionToVerifyEmail(email: String, origin: Int): Uri =
        "app://io.mitavik.entry/emailverification?email=${Uri.encode(email)}&origin=$origin".toUri()
}
