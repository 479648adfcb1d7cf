/*
 * Lets Room store Vehicle, Zone, EventDate, PriceDetail and Identifier columns as Gson JSON text,
 * with one to/from pair per type and a new Gson created on each call.
 */
package com.mitavik.android.client.database.history

import androidx.room.TypeConverter
import com.google.gson.Gson
import io.mitavik.api.shared.models.EventDate
import io.mitavik.api.shared.models.Identifier
import io.mitavik.api.shared.models.PriceDetail
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.models.zone.Zone

class PMTypeConverter {
    /**
     * Gson writes a null value as the text null, so null fields are stored as that string rather
     * than as SQL NULL.
     */
    @TypeConverter
    fun fromVehicle(value: Vehicle?): String {
        return Gson().toJson(value).toString()
    }

    /**
     * A SQL NULL or the text null parses to null, which is replaced by a default Vehicle; the same
     * holds for every reader below, so nulls never come back as null.
     */
    @TypeConverter
    fun toVehicle(value: String?): Vehicle {
        return Gson().fromJson(value, Vehicle::class.java) ?: Vehicle()
    }

    @TypeConverter
    fun fromZone(value: Zone?): String {
        return Gson().toJson(value).toString()
    }

    @TypeConverter
    fun toZone(value: String?): Zone {
        return Gson().fromJson(value, Zone::class.java) ?: Zone()
    }

    @TypeConverter
    fun fromEventDate(value: EventDate?): String {
        return Gson().toJson(value).toString()
    }

    @TypeConverter
    fun toEventDate(value: String?): EventDate {
        return Gson().fromJson(value, EventDate::class.java) ?: EventDate()
    }

    @TypeConverter
    fun fromPriceDetail(value: PriceDetail?): String {
        return Gson().toJson(value).toString()
    }

    @TypeConverter
    fun toPriceDetail(value: String?): PriceDetail {
        return Gson().fromJson(value, PriceDetail::class.java) ?: PriceDetail()
    }

    @TypeConverter
    fun fromIdentifier(value: Identifier?): String {
        return Gson().toJson(value).toString()
    }

    @TypeConverter
    fun toIdentifier(value: String?): Identifier {
        return Gson().fromJson(value, Identifier::class.java) ?: Identifier()
    }
}
