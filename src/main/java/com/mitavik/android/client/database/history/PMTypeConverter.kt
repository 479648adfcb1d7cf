package com.mitavik.android.client.database.history

import androidx.room.TypeConverter
import com.google.gson.Gson
import io.mitavik.api.shared.models.EventDate
import io.mitavik.api.shared.models.Identifier
import io.mitavik.api.shared.models.PriceDetail
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.models.zone.Zone

/**
 * Each pair stores one object as JSON text in a single column. A null object is written as the
 * text "null".
 */
class PMTypeConverter {
    @TypeConverter
    fun fromVehicle(value: Vehicle?): String {
        val type = Gson().toJson(value).toString()
        return type
    }

    @TypeConverter
    fun toVehicle(value: String?): Vehicle {
        // A null or "null" column makes Gson return null, so reads yield a default-constructed
        // object rather than null. The same holds for every to* method here.
        val type = Gson().fromJson(value, Vehicle::class.java) ?: Vehicle()
        return type
    }

    @TypeConverter
    fun fromZone(value: Zone?): String {
        val type = Gson().toJson(value).toString()
        return type
    }

    @TypeConverter
    fun toZone(value: String?): Zone {
        val type = Gson().fromJson(value, Zone::class.java) ?: Zone()
        return type
    }

    @TypeConverter
    fun fromEventDate(value: EventDate?): String {
        val type = Gson().toJson(value).toString()
        return type
    }

    @TypeConverter
    fun toEventDate(value: String?): EventDate {
        val type = Gson().fromJson(value, EventDate::class.java) ?: EventDate()
        return type
    }

    @TypeConverter
    fun fromPriceDetail(value: PriceDetail?): String {
        val type = Gson().toJson(value).toString()
        return type
    }

    @TypeConverter
    fun toPriceDetail(value: String?): PriceDetail {
        val type = Gson().fromJson(value, PriceDetail::class.java) ?: PriceDetail()
        return type
    }

    @TypeConverter
    fun fromIdentifier(value: Identifier?): String {
        val type = Gson().toJson(value).toString()
        return type
    }

    @TypeConverter
    fun toIdentifier(value: String?): Identifier {
        val type = Gson().fromJson(value, Identifier::class.java) ?: Identifier()
        return type
    }
}
