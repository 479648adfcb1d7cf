/*
 * Release network configuration that takes every endpoint and key from ConfigBehavior string
 * fields with built-in defaults and reads no override keys. prefs is kept for the token state
 * handled by the base class.
 */
package io.mitavik.api.config

import android.content.Context
import android.content.SharedPreferences
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.StringField
import io.mitavik.utils.utils.SingletonHolder

class NetworkConfigProvider(
  override val  sourceAppKey: String,
  override val  prefs: SharedPreferences

) : AndroidNetworkConfig() {

  override val isDebug = false

  override val apiKey
    get() = ConfigBehavior.getStringField(StringField.KEY_BASE_API, "YOUR_BASE_API_KEY")

  /**
   * Returned as stored, without formatBaseUrl, unlike the other URLs in this class.
   */
  override val primaryURL
    get() = ConfigBehavior.getStringField(StringField.URL_PRIMARY_API, "https://api.metered.example")

  override val phxxURL
    get() = ConfigBehavior.getStringField(StringField.URL_BASE_API, "https://legacy.metered.example/api").formatBaseUrl()

  override val bmwURL
    get() = ConfigBehavior.getStringField(StringField.URL_BASE_BMW_API, "https://legacy.metered.example/webapi/api/").formatBaseUrl()

  override val authURL
    get() = ConfigBehavior.getStringField(StringField.URL_AUTH_API, "https://auth.metered.example").formatBaseUrl()

  override val googleAuthKey
    get() = ConfigBehavior.getStringField(StringField.GOOGLE_AUTH_SERVER_CLIENT_ID, "YOUR_GOOGLE_SERVER_CLIENT_ID")

  companion object :
    SingletonHolder<NetworkConfigProvider, Context>({
      NetworkConfigProvider(
        it.packageName,
        it.getSharedPreferences(NetworkConfigProvider.SHARED_PREF_NAME, Context.MODE_PRIVATE)
      )
    }){
    const val SHARED_PREF_NAME: String = "NETWORK_CONFIG"
  }
}
