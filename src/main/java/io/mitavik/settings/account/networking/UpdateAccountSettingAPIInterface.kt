/*
 * Declares the Retrofit PUT to account/profile, which sends a SlimProfile body and returns the
 * server's SlimProfile.
 */
package io.mitavik.settings.account.networking

import io.mitavik.settings.account.networking.models.SlimProfile

import retrofit2.http.Body
import retrofit2.http.PUT

interface UpdateAccountSettingAPIInterface {

    @PUT("account/profile")
    suspend fun updateProfile(@Body profile: SlimProfile): SlimProfile

}
