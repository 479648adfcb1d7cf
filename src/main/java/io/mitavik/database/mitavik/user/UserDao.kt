/*
 * Room DAO that treats the UserEntity table as holding a single current user.
 */
package io.mitavik.database.mitavik.user

import androidx.room.Dao
import androidx.room.Query
import io.mitavik.database.core.BaseDao

@Dao
interface UserDao : BaseDao<UserEntity> {
    @Query("SELECT * FROM UserEntity LIMIT 1")
    fun select(): UserEntity

    @Query("DELETE FROM UserEntity")
    fun deleteAll()
}
