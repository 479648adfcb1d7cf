package io.mitavik.configstore.providers

import android.content.SharedPreferences

import androidx.core.content.edit

import io.mitavik.configstore.models.Field
import io.mitavik.configstore.models.IntField
import io.mitavik.configstore.models.ListStringField
import io.mitavik.configstore.models.StringField

/**
 * Provides methods to create/remove/test local feature flags
 * This is used for local testing
 * String flags should generally be altered via remote config
 * Boolean flagged features are defined locally and remotely. (future remote support should be ensured if deemed necessary)
 */
class LocalConfigProvider(sharedPrefs: SharedPreferences) : ConfigProvider {
    override val priority: Int = AnnotationPriority.HIGH
    private val sharedPreferences: SharedPreferences

    init {
        sharedPreferences = sharedPrefs
    }

    override fun isFeatureEnabled(feature: Field): Boolean {
        // An absent key reads as false, the same as explicitly disabled; hasFeature tells the two
        // apart.
        return sharedPreferences.getBoolean(feature.key, false)
    }

    override fun hasFeature(feature: Field): Boolean {
        return sharedPreferences.contains(feature.key)
    }

    fun setEnabled(feature: Field, enabled: Boolean) {
        // The ktx edit applies asynchronously, but reads through the same instance see the value
        // at once.
        sharedPreferences.edit {
            putBoolean(feature.key, enabled)
        }
    }

    override fun hasField(field: Field): Boolean {
        return sharedPreferences.contains(field.key)
    }

    override fun getStringField(field: StringField): String {
        return sharedPreferences.getString(field.key, "") ?: ""
    }

    override fun getIntField(field: IntField): Int {
        return sharedPreferences.getInt(field.key, 0)
    }

    override fun getListField(field: ListStringField): List<String> {
        // A missing key yields [""], one empty entry, not an empty list.
        return sharedPreferences.getString(field.key, "")?.split(",") ?: listOf()
    }

    fun setField(field: StringField, value: String) {
        sharedPreferences.edit { putString(field.key, value) }
    }

    fun clearFlags() {
        // Clears the whole preference file, including any keys that are not flags.
        sharedPreferences.edit().clear().apply()
    }
}
