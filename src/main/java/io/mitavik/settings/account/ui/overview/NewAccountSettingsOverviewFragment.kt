package io.mitavik.settings.account.ui.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import io.mitavik.api.providers.ApiProviders
import io.mitavik.core.theme.AppTheme
import io.mitavik.repo.user.UserRepo
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.viewmodel.BusyState
import io.mitavik.utils.viewmodel.ViewModelFactory
import navigation.navigateTo
import navigation.safeNavigate
import routes.NavigationActions

class NewAccountSettingsOverviewFragment : BaseFragment() {

    private val viewModel: AccountSettingsOverviewViewModel by viewModels<AccountSettingsOverviewViewModel> {
        // The view model is built lazily on first access, and requireContext() throws before
        // attach, so it must not be read earlier.
        ViewModelFactory(this, arguments) { savedStateHandle, dispatcher ->
            AccountSettingsOverviewViewModel(
                savedStateHandle,
                dispatcher,
                UserRepo.get(requireContext()),
                ApiProviders.networkConfigProvider(requireContext())
            )
        }
    }

    /**
     * Scoped to the activity, so this is the same instance that the activity and other fragments
     * observe.
     */
    private val globalEvents by activityViewModels<MainActivityViewModel> {
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view is destroyed rather than when it
        // leaves the window, so a fragment kept on the back stack rebuilds its UI with its next
        // view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // UiState(null) and BusyState(false) are shown until the view model emits its
                // first values.
                AccountSettingsScreen(
                    uiState = viewModel.uiState().collectAsState(UiState(null)),
                    loadingState = viewModel.busyState().collectAsState(BusyState(false)),
                    onEmailClicked = {
                        findNavController()
                            .safeNavigate(NewAccountSettingsOverviewDirections.actionToEmail(it))
                    },
                    onPhoneClicked = {
                        findNavController()
                            .safeNavigate(NewAccountSettingsOverviewDirections.actionToPhone(it))
                    },
                    onPasswordClicked = {
                        findNavController()
                            .safeNavigate(NewAccountSettingsOverviewDirections.actionToUpdatePassword())
                    },
                    onVerifyEmailClicked = {
                        findNavController().navigateTo(
                            NavigationActions.toEmail(
                                it,
                                0,
                                launchedFromDeepLink = true
                            )
                        )
                    },
                    onDeleteBusyChanged = {
                        globalEvents.busyEvents().value = it == false
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so returning from a pushed screen reloads the account data.
        viewModel.handleEvent(AccountSettingsOverviewEvent.Load)
    }
}
