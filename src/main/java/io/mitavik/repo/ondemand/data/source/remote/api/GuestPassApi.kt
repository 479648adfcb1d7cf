/*
 * Declares a Retrofit call that posts a guest pass code for checking and returns the decoded
 * result.
 */
package io.mitavik.repo.ondemand.data.source.remote.api

import io.mitavik.repo.ondemand.data.source.remote.api.models.request.ValidateGuestPassRequestWT
import io.mitavik.repo.ondemand.data.source.remote.api.models.response.ValidateGuestPassResponseWT

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface GuestPassApi {

    /**
     * The leading slash resolves against the host root and drops any path in the base URL. The key
     * is sent as a header on each call.
     */
    @POST("/verify")
    suspend fun validateGuestPassCode(
        @Header("x-api-key") apiKey: String,
        @Body request: ValidateGuestPassRequestWT
    ): ValidateGuestPassResponseWT

}
