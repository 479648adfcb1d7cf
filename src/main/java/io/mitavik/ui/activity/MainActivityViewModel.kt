/*
 * Holds activity-wide state that survives configuration changes: a new-user flag plus an
 * observable session count and toast message, each created lazily on first access.
 */
package io.mitavik.ui.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class MainActivityViewModel(application: Application) : AndroidViewModel(application) {

    var isNewUser = false

    val activeSessionsCount: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    val toastLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    companion object
}
