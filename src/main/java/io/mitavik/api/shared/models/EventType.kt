package io.mitavik.api.shared.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The kind of a venue event, e.g. a game or a concert.
 */
class EventType : Serializable {
    @SerializedName("name")
    @Expose
    var name: String? = null
}
