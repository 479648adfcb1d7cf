/*
 * Room queries over the ACTIONS table that caches action history: a paged source and a full list
 * for reading, a bulk insert that replaces rows on conflict, a recent-rows lookup, a lookup by
 * identifier and a full delete.
 */
package com.mitavik.android.client.database.history

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HistoryCacheDao {
    @Query("SELECT * FROM ACTIONS")
    fun getDataSource(): DataSource.Factory<Int, ActionInfoEntity>

    @Query("SELECT * FROM ACTIONS")
    fun loadHistoryList(): List<ActionInfoEntity>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(actions: List<ActionInfoEntity>)

    /**
     * Returns at most two rows whose VALID_STOP_END_DATE is 0, newest UTC_START_DATE first.
     */
    @Query("SELECT * FROM ACTIONS WHERE VALID_STOP_END_DATE = 0 ORDER By UTC_START_DATE DESC LIMIT 2")
    suspend fun loadRecents(): List<ActionInfoEntity>?

    @Query("DELETE FROM ACTIONS")
    fun clearHistory()

    @Query("SELECT * FROM ACTIONS WHERE IDENTIFIER = :historyId LIMIT 1")
    fun querySingle(historyId: String): ActionInfoEntity?
}
