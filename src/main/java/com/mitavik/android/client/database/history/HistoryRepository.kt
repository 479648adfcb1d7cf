/*
 * Serves a paged history list from the local ACTIONS cache and fills that cache from
 * ParkViewModel.getPastSessions. initialize builds the paged source over cached rows mapped to
 * ActionInfo. HistoryBoundaryCallback requests remote pages when the list is empty or its end is
 * reached. Its executor writes the results into Room, so new items reach the list only through the
 * Room data source. Deletes run on an AsyncTask, and recent rows are read through a suspend call.
 */
package com.mitavik.android.client.database.history

import android.os.AsyncTask
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.api.repo.ParkingSessionRepo
import com.mitavik.android.features.sessions.history.from
import com.mitavik.android.features.sessions.history.toActionInfo
import com.mitavik.ondemand.api.ParkingSessionResponse
import io.mitavik.analytics.AnalyticsUtil
import io.mitavik.api.shared.models.ActionInfo
import java.util.concurrent.Executors
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class HistoryRepository(private val historyCacheDao: HistoryCacheDao) {

    /**
     * Returning the builder rather than LiveData leaves setting a boundary callback and calling
     * build() to the caller.
     */
    fun initialize(): LivePagedListBuilder<Int, ActionInfo> {
        val config = PagedList.Config.Builder()
            .setPageSize(HISTORY_PAGE_SIZE)
            .setEnablePlaceholders(false)
            .build()

        // The map is applied to each loaded page, converting entities to ActionInfo as they are
        // read.
        return LivePagedListBuilder(historyCacheDao.getDataSource().map { it.toActionInfo() }, config)
    }

    fun clearHistory() {
        // Only starts the delete on an AsyncTask, then returns before any rows are removed.
        ClearHistoryAsyncTask(historyCacheDao).execute()
    }

    /**
     * The async block is awaited at once, so this suspends until the DAO returns its list of at
     * most two rows, or null.
     */
    suspend fun loadRecentsOnCurrentThread() = coroutineScope {
        async { historyCacheDao.loadRecents() }.await()
    }

    fun rebuildHistory(): LivePagedListBuilder<Int, ActionInfo> {
        // Because the delete is only queued, the returned builder is created before the old rows
        // are gone.
        clearHistory()
        return initialize()
    }

    /**
     * Each call creates a fresh callback with its own executor and paging state.
     */
    fun buildHistoryBoundaryCallback(
        parkViewModel: ParkViewModel
    ) = HistoryBoundaryCallback(
        historyCacheDao,
        parkViewModel
    )

    companion object {
        // Used both as the local page size and as the number of items asked for in each remote
        // request.
        const val HISTORY_PAGE_SIZE = 10

        // Tracks remote paging across callbacks; its state is reset only when the list loads zero
        // items.
        class HistoryBoundaryCallback(
            private val historyCacheDao: HistoryCacheDao,
            private val parkViewModel: ParkViewModel
        ) : PagedList.BoundaryCallback<ActionInfo>() {
            /**
             * Set once a remote page comes back empty or shorter than HISTORY_PAGE_SIZE, which
             * stops further end-of-list fetches.
             */
            private var noMoreItems = false
            /**
             * One thread runs every insert in submission order, off the thread that delivers the
             * response.
             */
            private val executor = Executors.newSingleThreadExecutor()
            /**
             * Number of the last remote page stored; the next end-of-list request asks for
             * lastUpdateSize + 1.
             */
            private var lastUpdateSize = 1

            /**
             * An empty cache restarts paging from remote page 1, and the paging state goes back to
             * its start values.
             */
            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
                AnalyticsUtil.logFirebase(parkViewModel.getApplication(), "History_Tab_API")
                noMoreItems = false
                lastUpdateSize = 1
                parkViewModel.getPastSessions(1, HISTORY_PAGE_SIZE,
                    object : ParkingSessionRepo.ParkingSessionListener {
                        override fun onSuccess(response: ParkingSessionResponse?) {
                            response?.actions?.apply {
                                if (!isNullOrEmpty()) {
                                    executor.execute {
                                        historyCacheDao.insertAll(
                                            response!!.actions.map { ActionInfoEntity.from(it) }
                                        )
                                    }
                                }
                            }
                        }

                        override fun onError(errorMessage: String) {
                        }
                    }
                )
            }

            override fun onItemAtEndLoaded(itemAtEnd: ActionInfo) {
                super.onItemAtEndLoaded(itemAtEnd)
                val currentList: List<ActionInfo>
                try {
                    // If the LiveData has no value yet, the !! throws and nothing is fetched for
                    // this event.
                    currentList = parkViewModel.historyPagedListData.value!!.snapshot()
                } catch (e: Exception) {
                    return
                }
                // Only fetch another page while the loaded list fills whole pages
                if (!noMoreItems && currentList.size % HISTORY_PAGE_SIZE <= 0) {
                    AnalyticsUtil.logFirebase(parkViewModel.getApplication(), "History_Tab_API")
                    // Example: page 1 fills 10 items; at the end 10 % 10 = 0, so page 2 is
                    // requested; 10 more returned makes lastUpdateSize 2. At 15 items, 15 % 10 =
                    // 5, so no request is made.
                    parkViewModel.getPastSessions(lastUpdateSize + 1, HISTORY_PAGE_SIZE,
                        object : ParkingSessionRepo.ParkingSessionListener {
                            override fun onSuccess(response: ParkingSessionResponse?) {
                                response?.apply {
                                    actions?.apply {
                                        if (!isNullOrEmpty()) {
                                            executor.execute {
                                                historyCacheDao.insertAll(
                                                    actions.map {
                                                        ActionInfoEntity.from(it)
                                                    }
                                                )
                                            }
                                            // Incremented as soon as the insert is queued, before
                                            // it has run.
                                            lastUpdateSize++
                                        }
                                    }
                                    // Example: a page of 7 items is stored, but 7 < 10 sets
                                    // noMoreItems, so no later page is requested.
                                    if (actions.isNullOrEmpty() || actions.size < HISTORY_PAGE_SIZE) {
                                        noMoreItems = true
                                    }
                                }
                            }

                            override fun onError(errorMessage: String) {
                            }
                        })
                }
            }
        }

        // Inserts the first list argument on a background thread.
        class UpdateAsyncTask(
            private val mAsyncTaskDao: HistoryCacheDao
        ) : AsyncTask<List<ActionInfoEntity>, Void, Void>() {

            override fun doInBackground(
                vararg params: List<ActionInfoEntity>
            ): Void? {
                // Only params[0] is read; an empty list skips the insert.
                if (params[0].isEmpty()) return null
                mAsyncTaskDao.insertAll(params[0])
                return null
            }
        }

        // Hands back the DAO's paged factory as the task result.
        class GetAllAsyncTask(
            private val mAsyncTaskDao: HistoryCacheDao
        ) : AsyncTask<Void, Void, DataSource.Factory<Int, ActionInfoEntity>>() {

            override fun doInBackground(vararg params: Void): DataSource.Factory<Int, ActionInfoEntity>? {
                return mAsyncTaskDao.getDataSource()
            }
        }

        // Removes every ACTIONS row on a background thread; callers are not notified when it
        // finishes.
        class ClearHistoryAsyncTask(
            private val mAsyncTaskDao: HistoryCacheDao
        ) : AsyncTask<Void, Void, Void>() {

            override fun doInBackground(vararg params: Void): Void? {
                mAsyncTaskDao.clearHistory()
                return null
            }
        }
    }
}
