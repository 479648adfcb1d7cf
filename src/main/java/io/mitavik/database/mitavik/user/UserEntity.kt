/*
 * Room entity for a user row whose account type goes through AccountTypeConverter and whose
 * contact fields are optional.
 */
package io.mitavik.database.mitavik.user

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import io.mitavik.database.mitavik.user.converters.AccountTypeConverter
import io.mitavik.database.mitavik.user.models.AccountType

/**
 * The converter stores accountType as its enum ordinal, so reordering AccountType constants
 * changes what stored rows mean.
 */
@Entity
@TypeConverters(AccountTypeConverter::class)
data class UserEntity(
    @PrimaryKey(autoGenerate = true)
    val userId: Int = 0, // Auto-generate userId
    val accountType: AccountType,
    val isSuspended: Boolean,
    val email: String? = null,
    val mobileNumber: String? = null,
)
