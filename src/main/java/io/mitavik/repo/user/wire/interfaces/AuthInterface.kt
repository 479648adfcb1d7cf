package io.mitavik.repo.user.wire.interfaces

import io.mitavik.repo.user.wire.models.OAuthRequestResponseWT

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * OAuth token exchanges on the auth host: each posts a form to the token endpoint and gets back
 * an access token, its lifetime and a refresh token.
 */
interface AuthInterface {

    /**
     * Exchanges a Google ID token for the app's tokens.
     */
    @FormUrlEncoded
    @POST("connect/token")
    suspend fun getPMTokenFromGoogleToken(
        @Field("grant_type") grantType: String = "google",
        @Field("id_token") jwtToken: String
    ): OAuthRequestResponseWT

    /**
     * Exchanges the user's email and password for the app's tokens.
     */
    @FormUrlEncoded
    @POST("connect/token")
    suspend fun getPMTokenFromCreds(
        @Field("grant_type") grantType: String = "password",
        @Field("username") email: String,
        @Field("password") password: String
    ): OAuthRequestResponseWT

    /**
     * Exchanges the stored refresh token for new tokens; run synchronously by the token refresh.
     */
    @FormUrlEncoded
    @POST("connect/token")
    fun refreshPMTokenFromGoogleToken(
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("refresh_token") refreshTokenOverride: String
    ): Call<OAuthRequestResponseWT>
}
