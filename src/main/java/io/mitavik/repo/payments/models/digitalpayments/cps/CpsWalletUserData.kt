/*
 * Wraps a user token, which Gson reads and writes under the JSON name UserToken rather than
 * userToken.
 */
package io.mitavik.repo.payments.models.digitalpayments.cps

import com.google.gson.annotations.SerializedName

data class CpsWalletUserData(
        @SerializedName("UserToken") val userToken: String
)
