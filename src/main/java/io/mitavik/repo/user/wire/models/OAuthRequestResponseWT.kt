/*
 * Gson maps snake_case JSON keys such as access_token onto these properties, and toAccessToken
 * builds an AccessToken from them.
 */
package io.mitavik.repo.user.wire.models

import com.google.gson.annotations.SerializedName

import io.mitavik.api.config.AccessToken

data class OAuthRequestResponseWT(@SerializedName("access_token") val accessToken: String,
                                  @SerializedName("expires_in") val expiresIn: Long,
                                  @SerializedName("refresh_token") val refreshToken: String,
                                  @SerializedName("scope") private val scope: String)
{
    /**
     * The caller supplies the creation time; scope and refreshToken are dropped.
     */
    fun toAccessToken(creationEpochTime: Long): AccessToken {
        return AccessToken(accessToken, creationEpochTime, expiresIn)
    }
}
