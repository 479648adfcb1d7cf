/*
 * Wraps an API call's success value or error and converts it to an LRE, checking success first.
 */
package io.mitavik.api.utils

import io.mitavik.api.shared.repo.Repo
import io.mitavik.utils.loading.Error
import io.mitavik.utils.loading.LRE

data class APIResult<T>(
    var success : T? = null,
    //Non-successful or error
    var error: Error? = null,
) {
    fun toLRE() : LRE<T> {
        val resultValue = success

        if(resultValue != null) {
            return LRE.result(resultValue)
        }

        val errorValue = error

        if (errorValue != null) {
            return LRE.error(errorValue)
        }

        // With neither value set, the shared default API error is returned.
        return LRE.error(Repo.defaultAPIError)
    }
}
