/*
 * Response to creating a parking session, carrying the new action id.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models.response

import androidx.annotation.Keep

@Keep
data class CreatedSessionResponseWT(
    val parkingActionId: Long,
    val meterIntegrationLevel: String? = null
)
