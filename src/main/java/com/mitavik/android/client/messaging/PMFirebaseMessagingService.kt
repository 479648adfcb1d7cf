/*
 * Handles Firebase Cloud Messaging events. A new token triggers a subscription to the
 * CONFIG_UPDATED topic. Each incoming message is routed by its data payload: a remoteConfigUpdated
 * key marks the stored config as stale and starts a background remote config refresh, and all
 * other messages go to Braze.
 */
package com.mitavik.android.client.messaging

import android.content.Context

import com.appboy.AppboyFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.mitavik.configstore.ConfigBehavior

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PMFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The token value itself is not stored; only the topic subscription is renewed.
     */
    override fun onNewToken(token: String) {
        FirebaseMessaging.getInstance().subscribeToTopic("CONFIG_UPDATED")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (remoteMessage.data.containsKey("remoteConfigUpdated")) {
            applicationContext
                .getSharedPreferences(
                    "config.behavior",
                    Context.MODE_PRIVATE
                )
                .edit()
                .putBoolean("CONFIG_STALE", true)
                .apply()
            // The stale flag is written before the refresh starts, so it is already set in
            // preferences while the refresh runs; the refresh result is ignored.
            GlobalScope.launch(Dispatchers.IO) {
                ConfigBehavior
                    .refreshRemoteAsync {
                        // Do Nothing
                    }
            }
        } else {
            AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)
        }
    }
}
