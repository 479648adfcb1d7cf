/*
 * Base network configuration that keeps login state in shared preferences alongside abstract
 * endpoint and key properties. The auth token and access token are cached in memory and loaded
 * lazily from prefs. The refresh token is read from prefs on every access. logout clears all
 * three.
 */
package io.mitavik.api.config

import android.content.SharedPreferences
import io.mitavik.utils.extensions.isNotNullOrBlank

abstract class NetworkConfig {
  abstract  val  sourceAppKey: String
  abstract  val  prefs: SharedPreferences
  abstract  val  googleAuthKey: String
  abstract  val  apiKey: String
  abstract  val  guestPassApiKey: String
  abstract  val  primaryURL: String
  abstract  val  phxxURL: String
  abstract  val  guestPassURL: String
  abstract  val  bmwURL: String
  abstract  val  authURL: String
  abstract val isDebug: Boolean

  private var _accessToken: AccessToken? = null
  var _pmAuthToken: String = ""
  var pmAuthToken: String
    get() {
      // A blank cache triggers a reload, so clearing _pmAuthToken in memory alone does not drop
      // the stored token.
      if(_pmAuthToken.isBlank())
        _pmAuthToken = prefs.getString(PREFERENCES_TOKEN,"") ?: ""
      return _pmAuthToken
    }
    set(value) {
      _pmAuthToken = value
      // Blank values remove the key rather than storing an empty string. Writes use asynchronous
      // apply.
      if(value.isBlank())
        prefs.edit().remove(PREFERENCES_TOKEN).apply()
      else
        prefs.edit().putString(PREFERENCES_TOKEN, value).apply()
    }

  var refreshToken: String
    get() {
      return prefs.getString(REFRESH_TOKEN_KEY,"") ?: ""
    }
    set(value) {
      if(value.isBlank())
        prefs.edit().remove(REFRESH_TOKEN_KEY).apply()
      else
        prefs.edit().putString(REFRESH_TOKEN_KEY, value).apply()
    }

  var accessToken: AccessToken?
    get() = _accessToken ?: try {
      _accessToken = AccessToken.getFrom(prefs)
      _accessToken
    }
    catch (e: Exception){
      null
    }
    set(value) {
      if(value == null) {
        _accessToken?.remove(prefs)
        _accessToken = null
      }
      else {
        value.saveTo(prefs)
        _accessToken = value
      }
    }

  fun isLoggedIn(): Boolean {
    return pmAuthToken.isNotNullOrBlank() || accessToken != null
  }

  fun logout(): Boolean {
    _accessToken?.remove(prefs)
    _accessToken = null
    val editor = prefs.edit()
    editor.remove(PREFERENCES_TOKEN)
    editor.remove(REFRESH_TOKEN_KEY)
    // Uses a synchronous commit so the returned Boolean reports whether the removal succeeded. The
    // in-memory token is cleared afterwards either way.
    val result = editor.commit()
    _pmAuthToken = ""
    return result
  }

  companion object {
    const val PREFERENCES_TOKEN = "AUTH_TOKEN"
    const val REFRESH_TOKEN_KEY = "REFRESH_TOKEN"
  }
}
/**
 * Appends a slash unless the string already ends with one: "a" becomes "a/", "a/" stays unchanged,
 * and an empty string becomes "/".
 */
fun String.formatBaseUrl(): String {
  val regex = Regex("/$")
  return if(regex.containsMatchIn(this)) this else this + "/"
}
