package io.mitavik.api.auth

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * On a 401, asks the delegate for a new bearer token and repeats the request with it. Without a
 * delegate or a new token, or when the refused request already carried that token, the 401 stands.
 */
class RefreshTokenAuthenticator(private val tokenRefreshDelegate: TokenRefreshDelegate?) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val token = tokenRefreshDelegate?.refreshBearerToken() ?: return null
        val authorization = "Bearer $token"
        if (response.request.header("Authorization") == authorization) return null
        return response.request.newBuilder()
            .header("Authorization", authorization)
            .build()
    }
}
