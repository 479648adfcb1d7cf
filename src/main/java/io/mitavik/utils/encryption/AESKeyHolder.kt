/*
 * Stores one string under a fixed SharedPreferences key. A read returns null if the key is unset,
 * and a write uses apply(), which commits asynchronously.
 */
package io.mitavik.utils.encryption

import android.content.SharedPreferences

internal class AESKeyHolder(val sharedPreferences: SharedPreferences) {

    @get:JvmName("getAESKey")
    @set:JvmName("setAESKey")
    var aesKey
        get(): String? =
            sharedPreferences.getString(AESKEY, null)
        set(value) =
            sharedPreferences.edit().putString(AESKEY, value).apply()

    companion object {
        private const val AESKEY = "AESKEY"
    }
}
