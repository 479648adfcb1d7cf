/*
 * Holds Datadog settings: a fixed root tracking view id plus a client token and app id. Each
 * getter call reads the matching remote string field and passes the constructor value as the
 * default.
 */
package io.mitavik.analytics.datadog

import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.StringField

data class DatadogConfigParams(
    private val clientToken: String,
    private val appId: String,
    val rootTrackingView: Int
) {
    // Remote config value wins; the constructor value is the fallback.
    fun getClientToken(): String =
        ConfigBehavior.getStringField(
            StringField.DATADOG_CLIENT_TOKEN,
            clientToken
        )

    fun getAppId(): String =
        ConfigBehavior.getStringField(
            StringField.DATADOG_APP_ID,
            appId
        )
}
