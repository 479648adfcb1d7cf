/*
 * Drives the splash screen. The state starts as Loading. Once loadRemoveConfig is called, the view
 * model fetches remote config, reinitializes the API providers and publishes whether the user
 * counts as logged in.
 */
package com.mitavik.android.features.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.api.providers.ApiProviders
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.utils.extensions.isNotNullOrEmpty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SplashViewModel(
    private val networkConfig: NetworkConfigProvider,
    private val configBehavior: ConfigBehavior,
    private val apiInjectorUtils: ApiProviders,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val mutableState = MutableStateFlow<SplashState>(SplashState.Loading)
    val state: StateFlow<SplashState> = mutableState

    fun loadRemoveConfig() {
        // The steps run in sequence on the injected dispatcher, so the providers are rebuilt only
        // after fetchConfig returns.
        viewModelScope.launch(dispatcher) {
            configBehavior.fetchConfig()
            apiInjectorUtils.reinitialize()
            // Both checks must pass: isLoggedIn() true with a null or empty pmAuthToken still
            // yields Result(false).
            mutableState.value = SplashState.Result(networkConfig.isLoggedIn() && networkConfig.pmAuthToken.isNotNullOrEmpty())
        }
    }
}
