/*
 * A provider whose values can be re-fetched from a remote source.
 */
package io.mitavik.configstore.providers

import kotlinx.coroutines.flow.Flow

interface RemoteConfigProvider : ConfigProvider {
    suspend fun refreshRemoteAsync(): Flow<Boolean>
}
