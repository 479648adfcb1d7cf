/*
 * Retrofit service interface for the account and connected-service endpoints: login, linking a
 * user, customer details, status, disconnect, signup URL, token requests, vehicle updates and
 * pairing. Retrofit generates the implementation, and each suspend call returns once the response
 * arrives, throwing HttpException on a non-2xx status. Six calls take a caller-built Authorization
 * header, two take a whole header map, and the two token calls send credentials as form fields
 * with no Authorization header.
 */
package com.mitavik.vehicles.api.bmw.repo

import com.mitavik.vehicles.api.bmw.BMWAuthResponse
import com.mitavik.vehicles.api.bmw.BMWConnectedDetailsResponse
import com.mitavik.vehicles.api.bmw.BMWConnectedDisconnectRequest
import com.mitavik.vehicles.api.bmw.BMWConnectedPairVehiclesRequest
import com.mitavik.vehicles.api.bmw.BMWConnectedStatusResponse
import com.mitavik.vehicles.api.bmw.BMWSignupResponse
import com.mitavik.vehicles.api.bmw.BMWVehicleUpdateRequest
import com.mitavik.vehicles.api.bmw.PhonnixLoginRequest

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface BMWInterface {

    /**
     * Returns the raw ResponseBody, so parsing is left to the caller, who must also close it.
     */
    @POST("account/login")
    suspend fun bmwLoginPhonnix(
        @Header("Authorization") bearerToken: String,
        @Body request: PhonnixLoginRequest
    ): ResponseBody

    /**
     * Each Field below becomes a name=value pair in a URL-encoded body; the Kotlin parameter
     * externalState is sent under the name state.
     */
    @FormUrlEncoded
    @POST("registration/connectedservices/pushoauth")
    suspend fun connectUserToBMW(
        @Header("Authorization") bearerToken: String,
        @Field("userId") userId: String,
        @Field("userpassword") userpassword: String,
        @Field("provider") provider: String,
        @Field("username") username: String,
        @Field("state") externalState: String,
    ): ResponseBody

    /**
     * Every parameter is sent as a query string; newCustomer is written as true or false.
     */
    @GET("registration/connectedservices/customerdetails")
    suspend fun getBMWCustomerDetails(
        @Header("Authorization") bearerToken: String,
        @Query("provider") provider: String,
        @Query("state") state: String,
        @Query("authorizationcode") authCode: String,
        @Query("newcustomer") newCustomer: Boolean
        ): BMWConnectedDetailsResponse


    @GET("registration/connectedservices/status")
     suspend fun getBMWConnectedStatus(
        @Header("Authorization") bearerToken: String,
        @Query("userId") userId: String
    ): BMWConnectedStatusResponse

    /**
     * Headers come only from the map, so the caller must put the Authorization entry in it.
     */
    @POST("registration/connectedservices/disconnect")
     suspend fun disconnectFromBMW(
        @HeaderMap options: Map<String, String>,
        @Body request: BMWConnectedDisconnectRequest
    ): ResponseBody

    /**
     * Provider and link source are fixed in the path, so only the bearer token varies per call.
     */
    @GET("registration/connectedservices/signupurl?Provider=bmwapi&ConnectedLinkFrom=bmw")
     suspend fun getSignupUrl(@Header("Authorization") bearerToken: String): BMWSignupResponse

    @FormUrlEncoded
    @POST ("auth/connect/token")
     /**
      * Content-Type is supplied by the caller, and grantType selects which token flow the endpoint
      * runs.
      */
     suspend fun getAuthTokenUsingClientCredentials(
        @Header("Content-Type") contentType: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("scope")  scope: String
    ): BMWAuthResponse

    @FormUrlEncoded
    @POST ("auth/connect/token")
     /**
      * Same endpoint as the client-credentials call, but it adds the username and password fields.
      */
     suspend fun getAuthTokenUsingPasswordCredentials(
        @Header("Content-Type") contentType: String,
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("scope")  scope: String
    ): BMWAuthResponse

    @PUT("account/vehicles")
    suspend fun updateVehicles(
        @Header("Authorization") bearerToken: String,
        @Body request: BMWVehicleUpdateRequest
    ): ResponseBody

    /**
     * Like disconnectFromBMW, this call takes its headers from a map rather than a single
     * Authorization header.
     */
    @POST("registration/connectedservices/vehicles")
    suspend fun pairVehicles(
        @HeaderMap options: Map<String, String>,
        @Body request: BMWConnectedPairVehiclesRequest
    ): ResponseBody

}
