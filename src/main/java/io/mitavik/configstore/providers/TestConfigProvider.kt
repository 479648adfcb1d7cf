/*
 * Holds feature and field values in memory in a singleton. Values set in one test therefore stay
 * visible to later tests in the same process until overwritten. Booleans live in features and
 * other values live in fields, each keyed by the enum constant.
 */
package io.mitavik.configstore.providers

import io.mitavik.configstore.models.Field
import io.mitavik.configstore.models.IntField
import io.mitavik.configstore.models.ListStringField
import io.mitavik.configstore.models.StringField

/**
 * Provides methods to create/remove/test local feature flags for BOTH features and fields
 * DO NOT USE UNLESS TESTING
 */
object TestConfigProvider : ConfigProvider {
    override val priority: Int = AnnotationPriority.TEST

    private val features = HashMap<Field, Boolean>()
    private val fields = HashMap<Field, Any>()


    override fun isFeatureEnabled(feature: Field): Boolean {
        // Throws if the feature was never set, so check hasFeature first.
        return features[feature]!!
    }

    override fun hasFeature(feature: Field): Boolean {
        return features.containsKey(feature)
    }

    fun setFeatureEnabled(feature: Field, enabled: Boolean): Boolean? {
        return features.put(feature, enabled)
    }

    override fun hasField(field: Field): Boolean {
        return fields.containsKey(field)
    }

    override fun getStringField(field: StringField): String {
        // A stored value of the wrong type reads as "", not as an error.
        return fields[field]?.let { it as? String ?: "" } ?: ""
    }

    override fun getIntField(field: IntField): Int {
        return fields[field] as? Int ?: 0
    }

    override fun getListField(field: ListStringField): List<String> {
        // A list must be stored as a comma-separated String. A missing entry gives an empty list,
        // but "" gives one empty element.
        return fields[field]?.let { it as? String ?: "" }?.split(",") ?: listOf()
    }
}
