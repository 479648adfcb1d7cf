/*
 * Venue event that Gson reads from snake_case JSON keys. Timestamps stay unparsed strings. Public
 * properties cover identity, type, name, selling and parking windows, venue and workflow state;
 * the rest stay private.
 */
package io.mitavik.api.shared.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization also needs EventType and any value held in the Any? fields to be
 * serializable, or writing fails.
 */
open class VenueEvent : Serializable {
    /**
     * This field is private with no accessor, so only reflection such as Gson sets or reads it, as
     * with every private field below.
     */
    @SerializedName("created_at")
    @Expose
    private var createdAt: String? = null

    @SerializedName("description")
    @Expose
    private var description: String? = null

    @SerializedName("detailed_description")
    @Expose
    private var detailedDescription: String? = null

    @SerializedName("event_type")
    @Expose
    var eventType: EventType? = null

    @SerializedName("event_type_id")
    @Expose
    private var eventTypeId: Int? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("is_multi_segment")
    @Expose
    private var isMultiSegment: Boolean? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    /**
     * Open for subclasses, but an override with its own backing field hides what Gson writes here
     * unless it reads super.
     */
    @SerializedName("parking_start_at")
    @Expose
    open var parkingStartAt: String? = null

    @SerializedName("parking_stop_at")
    @Expose
    open var parkingStopAt: String? = null

    @SerializedName("permit_location_flag")
    @Expose
    private var permitLocationFlag: String? = null

    @SerializedName("slug")
    @Expose
    private var slug: String? = null

    @SerializedName("start_at")
    @Expose
    open var startAt: String? = null

    @SerializedName("start_selling_at")
    @Expose
    var startSellingAt: String? = null

    @SerializedName("stop_at")
    @Expose
    private var stopAt: String? = null

    @SerializedName("stop_selling_at")
    @Expose
    var stopSellingAt: String? = null

    @SerializedName("tbd")
    @Expose
    private var tbd: Boolean? = null

    /**
     * Any? keeps whatever JSON shape arrives, such as a Double for a number or a map for an
     * object.
     */
    @SerializedName("tbd_type")
    @Expose
    private var tbdType: Any? = null

    @SerializedName("updated_at")
    @Expose
    private var updatedAt: String? = null

    @SerializedName("use_single_barcode")
    @Expose
    private var useSingleBarcode: Any? = null

    @SerializedName("use_venue_products")
    @Expose
    private var useVenueProducts: Boolean? = null

    @SerializedName("venue_id")
    @Expose
    open var venueId: Int? = null

    @SerializedName("workflow_state")
    @Expose
    var workflowState: String? = null
}
