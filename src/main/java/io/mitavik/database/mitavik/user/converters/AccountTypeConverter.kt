package io.mitavik.database.mitavik.user.converters

import androidx.room.TypeConverter
import io.mitavik.database.mitavik.user.models.AccountType

class AccountTypeConverter {
    // Convert AccountType to Int (ordinal)
    @TypeConverter
    fun fromAccountType(value: AccountType): Int {
        // Stored values depend on declaration order, so reordering constants changes decoded
        // types.
        return value.ordinal
    }

    // Convert Int (ordinal) back to AccountType
    @TypeConverter
    fun toAccountType(ordinal: Int): AccountType {
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
        return AccountType.values()[ordinal]
    }
}
