/*
 * Holds a vehicle record as mutable nullable strings; equals and hashCode both ignore vehicleId,
 * so two records with different ids but identical attributes compare equal.
 */
package io.mitavik.repo.vehicles.models

class BMWVehicles {
    var vehicleId: String? = null
    var model: String? = null
    var state: String? = null
    var vrn: String? = null
    var country: String? = null
    var make: String? = null
    var color: String? = null
    var vin: String? = null

    override fun equals(obj: Any?): Boolean {
        return (obj is BMWVehicles
                && model == obj.model
                && state == obj.state
                && vrn == obj.vrn
                && country == obj.country
                && make == obj.make
                && color == obj.color
                && vin == obj.vin)
    }

    /**
     * Adds the field hashes, counting null as 0; color is left out, which still keeps equal
     * objects hashing alike because equals compares it too.
     */
    override fun hashCode(): Int {
        var hash = 0

        hash += (model?.hashCode() ?: 0)
        hash += (state?.hashCode() ?: 0)
        hash += (vrn?.hashCode() ?: 0)
        hash += (country?.hashCode() ?: 0)
        hash += (make?.hashCode() ?: 0)
        hash += (vin?.hashCode() ?: 0)

        return hash
    }
}
