/*
 * Serializable zone GPS point whose coordinates are kept as BigDecimal. It can be made empty or
 * from the GpsPoints model in the shared models package.
 */
package io.mitavik.api.shared.models.zone

import java.io.Serializable
import java.math.BigDecimal

class GpsPoints : Serializable {
    private var city: String? = null
    private var description: String? = null
    private var gpsPointId = 0
    private var street: String? = null
    private var streetNumber = 0
    private var supplierId = 0
    var zoneGpsType: String? = null
        private set
    var latitude: BigDecimal? = null
        private set
    var longitude: BigDecimal? = null
        private set

    constructor()

    /**
     * Copies only latitude and longitude, each through the BigDecimal constructor. Every other
     * field keeps its default.
     */
    constructor(it: io.mitavik.api.shared.models.GpsPoints) {
        latitude = BigDecimal(it.latitude)
        longitude = BigDecimal(it.longitude)
    }
}
