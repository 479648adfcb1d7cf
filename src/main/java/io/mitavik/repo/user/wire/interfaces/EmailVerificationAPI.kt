/*
 * Retrofit interface for email verification: one POST asks the server to send a new code and the
 * other submits a code; both return Unit.
 */
package io.mitavik.repo.user.wire.interfaces

import io.mitavik.repo.user.wire.models.EmailVerificationRequestWT
import retrofit2.http.Body
import retrofit2.http.POST

interface EmailVerificationAPI {

    @POST("emailverification/email/sendVerify")
    suspend fun requestNewEmailVerificationCode()

    @POST("emailverification/verificationCode/verify")
    suspend fun submitEmailVerificationCode(
        @Body request: EmailVerificationRequestWT
    )
}
