/*
 * Retrofit service that POSTs a validation request with an x-api-key header, suspending until the
 * response body is parsed.
 */
package com.mitavik.ondemand.guestpass

import com.mitavik.ondemand.api.dataobjects.accesscode.ValidateAccessCodeRequest
import com.mitavik.ondemand.api.dataobjects.accesscode.ValidateAccessCodeResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface GuestPassInterface {
    @POST
    suspend fun validateAccessCode(
        @Url url: String,
        @Header("x-api-key") apiKey: String,
        @Body request: ValidateAccessCodeRequest
    ): ValidateAccessCodeResponse
}
