/*
 * The common read contract for the test, local and Firebase providers. Because the interface is
 * sealed, only this module can add implementations. Priorities come from AnnotationPriority: test
 * 0, local 1, Firebase 2.
 */
package io.mitavik.configstore.providers

import io.mitavik.configstore.models.Field
import io.mitavik.configstore.models.IntField
import io.mitavik.configstore.models.ListStringField
import io.mitavik.configstore.models.StringField

sealed interface ConfigProvider {
    val priority: Int // Used to determine fall through when retrieving feature state

    fun isFeatureEnabled(feature: Field): Boolean
    fun hasFeature(feature: Field): Boolean
    fun hasField(field: Field): Boolean
    fun getStringField(field: StringField): String
    fun getIntField(field: IntField): Int
    fun getListField(field: ListStringField): List<String>
}
