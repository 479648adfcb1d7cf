package com.mitavik.android.client.interfaces

import com.mitavik.android.client.models.AccountIdentification

/**
 * Delivers the account identification, or an error message.
 */
interface AccountIdentificationListener {
    fun onAccountIdentificationSuccess(response: AccountIdentification?)
    fun onAccountIdentificationError(errorMessage: String)
}
