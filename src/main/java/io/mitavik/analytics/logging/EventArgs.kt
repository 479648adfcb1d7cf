package io.mitavik.analytics.logging

import android.os.Bundle
import androidx.core.os.bundleOf
import com.appboy.models.outgoing.AppboyProperties
import java.util.Date

/**
 * Event args as Firebase parameters, each under its own key.
 */
fun Map<String, Any>.toBundle(): Bundle = bundleOf(*toList().toTypedArray())

/**
 * Event args as Braze properties. As with the Braze custom events, only Int, String, Boolean and
 * Date values are added.
 */
fun Map<String, Any>.toAppBoys(): AppboyProperties {
    val properties = AppboyProperties()
    forEach { (key, value) ->
        when (value) {
            is Int -> properties.addProperty(key, value)
            is String -> properties.addProperty(key, value)
            is Boolean -> properties.addProperty(key, value)
            is Date -> properties.addProperty(key, value)
        }
    }
    return properties
}
