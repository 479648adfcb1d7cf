/*
 * Builds fixed deep-link Uris for the design overview and its button and message screens, each a
 * path under the same design host.
 */
package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

object DesignGlobalGraphDirections {
    //region public routes

    /**
     * Launch the design overview
     */
    fun actionGlobalDesignOverviewLayout(): Uri {
        return "app://io.mitavik.design"
            .toUri()
    }
    //endregion Fragments

    fun actionGlobalButtonLayouts(): Uri {
        return "app://io.mitavik.design/button"
            .toUri()
    }

    fun actionGlobalMessageLayout(): Uri {
        return "app://io.mitavik.design/messages".toUri()
    }
}
