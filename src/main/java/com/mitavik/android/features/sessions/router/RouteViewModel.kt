/*
 * Looks up one action by id among the repository's active sessions and returns a cold flow that
 * emits one LRE value. The value is the matching ActionInfo, or an error when the fetch has no
 * result or no action matches.
 */
package com.mitavik.android.features.sessions.router

import androidx.lifecycle.ViewModel
import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.ondemand.api.ParkingSessionResponse
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.utils.loading.Error
import io.mitavik.utils.loading.LRE
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class RouteViewModel(
    private val mitaVikRepository: MitaVikRepo
): ViewModel(){

    suspend fun getSession(
        sessionId: Int
    ): Flow<LRE<ActionInfo>> {
        return flow {
            val responseLRE = mitaVikRepository.getActiveSessions()

            if (responseLRE.hasResult) {
                val response: ParkingSessionResponse = responseLRE.result
                // The first action with this id wins. An id missing from the list gives the same
                // blank error as a failed fetch.
                val actions = response.actions.toList().find { it.id == sessionId }
                actions?.let {
                    emit(LRE.result(it))
                } ?: emit(LRE.error(Error("","")))

            } else {
                emit(LRE.error(Error("","")))
            }
        }
    }
}
