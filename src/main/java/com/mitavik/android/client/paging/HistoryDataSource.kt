/*
 * Loads past actions page by page from getPastSessions, keyed by page number. loadInitial fetches
 * page 1 and sets the next key to 2. It passes null as the previous key, so no earlier page is
 * requested. loadAfter fetches the page for its key and ends paging once that key equals
 * totalPages.
 */
package com.mitavik.android.client.paging

import android.app.Application
import androidx.paging.PageKeyedDataSource
import com.mitavik.android.client.api.interfaces.MitaVikInterface
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.ActionInfo
import java.io.IOException

class HistoryDataSource(application: Application) :
    PageKeyedDataSource<Long, ActionInfo>() {

    private var mitaVikInterface: MitaVikInterface

    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, ActionInfo>
    ) {
        // Pages are numbered from 1. execute() blocks until the response arrives. A missing body,
        // or no response at all, gives an empty first page.
        val response = try {
            mitaVikInterface.getPastSessions(1, params.requestedLoadSize).execute()
        } catch (e: IOException) {
            null
        }
        val body = response?.body()
        val actions = body?.actions.orEmpty()

        callback.onResult(actions, null, 2L)
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, ActionInfo>) {
        val response = try {
            // Blocking call; an IOException leaves no response and so gives an empty page.
            mitaVikInterface.getPastSessions(params.key.toInt(), params.requestedLoadSize)
                .execute()
        } catch (e: IOException) {
            null
        }
        val body = response?.body()
        // No further page once the last page has been reached
        val adjacentKey = if (body != null && params.key.toInt() == body.totalPages) {
            null
        } else {
            params.key + 1
        }
        val actions = body?.actions.orEmpty()

        callback.onResult(actions, adjacentKey?.toInt()?.toLong())
    }

    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, ActionInfo>) {}

    init {
        // Built once per data source from the Retrofit instance supplied for this application.
        mitaVikInterface =
            APIInjectorUtils.getPhxxRetroFit(application)
                .create(MitaVikInterface::class.java)
    }
}
