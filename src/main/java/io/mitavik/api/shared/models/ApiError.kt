/*
 * Gson maps a server error body that may name its code field three ways; toError prefers message,
 * falling back to error.
 */
package io.mitavik.api.shared.models

import com.google.gson.annotations.SerializedName
import io.mitavik.utils.loading.Error

data class ApiError(
    @SerializedName(value = "code", alternate = ["errorCode", "error_code"])
    val errorCode: String,
    val error: String,
    val message: String?,
) {
    fun toError() = Error(errorCode, message ?: error)
}
