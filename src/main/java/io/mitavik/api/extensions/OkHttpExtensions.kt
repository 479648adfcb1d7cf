/*
 * Builds a Basic authorization header value from an email and password, Base64-encoded on one
 * line.
 */
package io.mitavik.api.extensions

import android.util.Base64
import okhttp3.OkHttp

fun OkHttp.httpBasicAuthValue(emailAddress: String, password: String): String {
    val auth = "$emailAddress:$password"
    val encodedAuth = Base64.encodeToString(auth.toByteArray(), Base64.NO_WRAP)
    return "Basic $encodedAuth"
}
