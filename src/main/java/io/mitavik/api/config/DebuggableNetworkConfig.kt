/*
 * Debug variant of the network configuration, where every endpoint URL and key can be overridden
 * at runtime through shared preferences. Each getter reads its override key from prefs. If the
 * stored value is null or blank, it falls back to a default: a ConfigBehavior field, or a fixed
 * URL for primaryURL. URL getters then pass the result through formatBaseUrl. setEnvironment is
 * the write path: it resolves host and key for a NetworkEnvironment and stores them under the same
 * keys.
 */
package io.mitavik.api.config

import android.content.Context
import android.content.SharedPreferences
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.StringField

abstract class DebuggableNetworkConfig : AndroidNetworkConfig() {

  companion object {
    //debug override keys
    const val PRIMARY_API_URL ="MODERN_API_URL"
    const val PRIMARY_API_KEY_SET = "MODERN_API_KEY"
    const val AUTH_API_URL ="AUTH_API_URL"
    const val GOOGLE_AUTH_API_KEY ="GOOGLE_AUTH_API_KEY"
    const val PHXX_API_URL ="DEBUG_API_URL"
    const val BMW_API_URL ="BMW_API_URL"

    //variant path for debug override
    const val PHXX_PATH ="/parkmobileapi"
    const val BMW_PATH ="/parkmobilewebapi/api"
  }

  override val primaryURL
    get() = prefs.getString(PRIMARY_API_URL, "")
      .let { if (it.isNullOrBlank()) "https://api.metered.example" else it }
      .formatBaseUrl()

  /**
   * Keys, unlike the URL getters, are returned without formatBaseUrl.
   */
  override val apiKey
    get() = prefs.getString(PRIMARY_API_KEY_SET, "").let { if (it.isNullOrBlank()) ConfigBehavior.getStringField(StringField.KEY_BASE_API, "YOUR_BASE_API_KEY") else it }

  override val phxxURL
    get() = prefs.getString(PHXX_API_URL, "")
      .let { if (it.isNullOrBlank()) ConfigBehavior.getStringField(StringField.URL_BASE_API, "https://legacy.metered.example/api") else it }
      .formatBaseUrl()

  override val bmwURL
    get() = prefs.getString(BMW_API_URL, "")
      .let { if (it.isNullOrBlank()) ConfigBehavior.getStringField(StringField.URL_BASE_BMW_API, "https://legacy.metered.example/webapi/api/") else it }
      .formatBaseUrl()

  override val authURL
    get() = prefs.getString(AUTH_API_URL, "")
      .let { if (it.isNullOrBlank()) ConfigBehavior.getStringField(StringField.URL_AUTH_API, "https://auth.metered.example") else it }
      .formatBaseUrl()

  override val googleAuthKey
    get() = prefs.getString(GOOGLE_AUTH_API_KEY, "")
      .let { if (it.isNullOrBlank()) ConfigBehavior.getStringField(StringField.GOOGLE_AUTH_SERVER_CLIENT_ID, "YOUR_GOOGLE_SERVER_CLIENT_ID") else it }

  override val isDebug
    get() = true


  /**
   * Overwrites all six override keys for the chosen environment, one commit per helper, and
   * discards the Boolean results. Writes go to the DEBUG_NETWORK_CONFIG file, so the getters see
   * them only when prefs refers to that same file.
   */
  fun setEnvironment(context: Context, env: NetworkEnvironment) {
    val sharedPrefs = context.DebugNetworkSharedPrefs
    val apiNetworkConfig = APIHostURLAndKeySelectorOptions.selectOptionsByNetworkEnvironment(env)
    val authNetworkConfig = AuthHostURLandOAuthTokenSelectorOptions.selectOptionsByNetworkEnvironment(env)

    updatePrimaryURLandKey(sharedPrefs, apiNetworkConfig.hostUrl, apiNetworkConfig.key)
    updatePhxxURL(sharedPrefs, "${apiNetworkConfig.hostUrl}${PHXX_PATH}")
    updateBMWURL(sharedPrefs, "${apiNetworkConfig.hostUrl}${BMW_PATH}")
    updateAuthURLandKey(sharedPrefs, authNetworkConfig.hostUrl, authNetworkConfig.key)
  }

  /**
   * Writes both keys in one editor and commits them synchronously together, returning whether the
   * write succeeded.
   */
  private fun updateAuthURLandKey(sharedPreferences: SharedPreferences, url: String, key: String): Boolean {
    val editor = sharedPreferences.edit()
    editor.putString(AUTH_API_URL, url)
    editor.putString(GOOGLE_AUTH_API_KEY, key)
    return editor.commit()
  }

  private fun updatePrimaryURLandKey(sharedPreferences: SharedPreferences, url: String, key: String): Boolean {
    val editor = sharedPreferences.edit()
    editor.putString(PRIMARY_API_URL, url)
    editor.putString(PRIMARY_API_KEY_SET, key)
    return editor.commit()
  }

  private fun updatePhxxURL(sharedPreferences: SharedPreferences, url: String): Boolean {
    val editor = sharedPreferences.edit()
    editor.putString(PHXX_API_URL, url)
    return editor.commit()
  }

  private fun updateBMWURL(sharedPreferences: SharedPreferences, url: String): Boolean {
      val editor = sharedPreferences.edit()
      editor.putString(BMW_API_URL, url)
      return editor.commit()
  }

}

/**
 * The named preferences file that holds the debug overrides, private to the app.
 */
val Context.DebugNetworkSharedPrefs: SharedPreferences
  get() = this.getSharedPreferences("DEBUG_NETWORK_CONFIG", Context.MODE_PRIVATE)
