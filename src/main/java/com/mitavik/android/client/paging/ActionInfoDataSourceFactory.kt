/*
 * Creates a new HistoryDataSource on each create() call and publishes it on sourceLiveData for
 * observers.
 */
package com.mitavik.android.client.paging

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import io.mitavik.api.shared.models.ActionInfo

class ActionInfoDataSourceFactory(private var application: Application) :
    DataSource.Factory<Long, ActionInfo>() {

    val sourceLiveData = MutableLiveData<HistoryDataSource>()
    private lateinit var latestSource: HistoryDataSource

    override fun create(): DataSource<Long, ActionInfo> {
        latestSource = HistoryDataSource(application)
        // postValue works from any thread and delivers the value later on the main thread.
        sourceLiveData.postValue(latestSource)

        return latestSource
    }
}
