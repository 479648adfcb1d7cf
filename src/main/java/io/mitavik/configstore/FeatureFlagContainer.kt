/*
 * Keeps one shared set of registered fields, which grows as each batch is merged in.
 */
package io.mitavik.configstore

import io.mitavik.configstore.models.Field

object FeatureFlagContainer {
    /**
     * Holds the current list of global flags
     */
    var featureFlags = hashSetOf<Field>()
        private set

    fun registerFlags(fields: HashSet<Field>) {
        synchronized (this) {
            // A new set replaces the old one, so earlier readers keep their copy unchanged;
            // duplicate fields collapse.
            featureFlags = HashSet(fields.plus(featureFlags))
        }
    }
}
