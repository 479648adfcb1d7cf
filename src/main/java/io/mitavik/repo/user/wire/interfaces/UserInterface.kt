/*
 * Retrofit endpoints for login, client registration, account identification and password reset.
 * Every endpoint is a suspend function that returns a parsed wire model or a raw body.
 */
package io.mitavik.repo.user.wire.interfaces

import io.mitavik.repo.user.wire.models.AccountIngIdentityWT
import io.mitavik.repo.user.wire.models.AuthRequestRequestWT
import io.mitavik.repo.user.wire.models.AuthRequestResponseWT
import io.mitavik.repo.user.wire.models.ClientRegistrationRequestWT
import io.mitavik.repo.user.wire.models.ClientRegistrationResponseWT

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Login sends the caller's headers along with the JSON body, and registration adds a fixed
 * follow-redirect header. Password reset passes the recipient as a query parameter and returns the
 * unparsed response body, so callers must read and close it.
 */
interface UserInterface {

    /**
     * Login
     */
    @POST("token")
    suspend fun login(@HeaderMap headers: HashMap<String, String>, @Body requestWT :  AuthRequestRequestWT) : AuthRequestResponseWT

    /**
     * Client Registration
     */
    @Headers("follow-redirect:true")
    @POST("registration/client")
    suspend fun registerClient(@Body request: ClientRegistrationRequestWT): ClientRegistrationResponseWT

    /**
     * Account Identify
     */
    @GET("account/identify")
    suspend fun getAccountIdentification(): AccountIngIdentityWT

    /**
     * Reset Password
     */
    @POST("message/resetpassword")
    suspend fun resetPassword(@Query("recipient") recipient: String): ResponseBody
}
