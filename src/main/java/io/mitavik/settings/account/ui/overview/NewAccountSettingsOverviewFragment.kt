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
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.ui.view.message.MessageStyle
import io.mitavik.ui.view.message.MessageWithStringBody
import io.mitavik.utils.extensions.isNotNullOrBlank
import io.mitavik.utils.viewmodel.Loading
import io.mitavik.utils.viewmodel.Message
import io.mitavik.utils.viewmodel.ViewEffect
import phonenumber.PhoneNumber
import phonenumber.defaultRegion
import resources.R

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

@Composable
fun AccountSettingsScreen(
    viewState: State<AccountSettingsViewState>,
    viewEffect: State<ViewEffect>,
    navigateToEmail: (String) -> Unit,
    navigateToPhone: (String) -> Unit,
    navigateToPassword: () -> Unit,
    navigateToVerifyEmail: (String) -> Unit,
    updateSettingsBadge: (Boolean?) -> Unit
) {
    val ctx = LocalContext.current
    when (val effect = viewEffect.value) {
        is Loading -> {
        }

        is Message -> {
            Toast.makeText(ctx, effect.data.message, Toast.LENGTH_LONG).show()
        }
    }

    val account = viewState.value.data
    var email: String? = null
    var phoneNumber: PhoneNumber? = null
    // Stays null for Email accounts, so they get a null badge value and neither the warning nor
    // the verified note appears below.
    var isVerified: Boolean? = null
    when (account) {
        is AccountDetails.Email -> {
            phoneNumber = if (account.phoneNumber.isNotNullOrBlank()) {
                // The stored number is parsed against the device's default region, so numbers
                // without a country code are read as local to it.
                PhoneNumber(account.phoneNumber.toString(), ctx.defaultRegion)
            } else {
                null
            }
            email = account.email
        }

        is AccountDetails.Phone -> {
            isVerified = account.isEmailVerified
            phoneNumber = if (account.phoneNumber.isNotNullOrBlank()) {
                PhoneNumber(account.phoneNumber.toString(), ctx.defaultRegion)
            } else {
                null
            }
            // A blank email on a Phone account counts as absent, which hides the email row, its
            // verification block and its divider. Email accounts take the address as given.
            email = if (account.email.isNotNullOrBlank()) {
                account.email
            } else {
                null
            }
        }
    }
    // Runs on every composition, not only when the account changes.
    updateSettingsBadge(isVerified)
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The email row, its verification state and its divider are drawn as one group, only
            // when there is an email.
            if (email != null) {
                AccountSettingsRowComponent(
                    rowTextToDisplay = email,
                    drawableStartIconResId = R.drawable.ic_email,
                    contentDescriptionResId = R.string.account_settings_email_description,
                    modifier = Modifier
                        .testTag("updateEmail")
                        .clickable {
                            navigateToEmail(email)
                        }
                )

                // The flag is read on each composition, so a changed value takes effect on the
                // next recomposition.
                if (ConfigBehavior.isFeatureEnabled(FeatureFlag.EXISTING_USER_EMAIL_VERIFICATION_ENABLED)) {
                    // A null here, as for Email accounts, matches neither branch and shows
                    // nothing.
                    when (isVerified) {
                        false -> {
                            Box(
                                modifier = Modifier
                                    .testTag("secureYourAccount")
                                    .padding(
                                        start = AppTheme.dimensions.paddingMedium,
                                        end = AppTheme.dimensions.paddingMedium,
                                        bottom = AppTheme.dimensions.paddingMedium
                                    )
                                    .clickable {
                                        // Tapping the warning banner opens verification for the
                                        // address shown in the row above.
                                        navigateToVerifyEmail(email)
                                    },
                                contentAlignment = Alignment.TopStart
                            ) {
                                MessageWithStringBody(
                                    messageStyle = MessageStyle.WARNING,
                                    title = stringResource(id = R.string.secure_your_account_title),
                                    body = stringResource(id = R.string.secure_your_account_body),
                                    showPrimaryButton = false,
                                    underlinedText = { },
                                )
                            }
                        }

                        true -> {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                val emailText = stringResource(R.string.email_verified)
                                Text(
                                    text = emailText,
                                    modifier = Modifier
                                        .testTag("emailVerified")
                                        .padding(
                                            start = 68.dp,
                                            bottom = AppTheme.dimensions.paddingMedium,
                                        ),
                                    color = AppTheme.colors.textPositive,
                                    style = AppTheme.typography.material.caption
                                )
                            }
                        }

                        else -> {}
                    }
                }

                Divider(
                    color = AppTheme.colors.divider,
                    thickness = 1.dp,
                )
            }
            // The phone row is always shown. Without a parsed number it shows the add-phone label
            // instead.
            AccountSettingsRowComponent(
                rowTextToDisplay = phoneNumber?.formattedNumber
                    ?: stringResource(id = R.string.account_settings_add_phone),
                drawableStartIconResId = R.drawable.ic_phone,
                contentDescriptionResId = R.string.account_settings_phone_description,
                modifier = Modifier
                    .testTag("updatePhone")
                    .clickable {
                        // The destination receives the formatted form of the number, not the
                        // stored value.
                        navigateToPhone(phoneNumber?.formattedNumber.toString())
                    }
            )
            Divider(
                color = AppTheme.colors.divider,
                thickness = 1.dp,
            )
            AccountSettingsRowComponent(
                rowTextToDisplay = stringResource(id = R.string.account_settings_password),
                drawableStartIconResId = R.drawable.ic_password,
                contentDescriptionResId = R.string.account_settings_password_description,
                modifier = Modifier
                    .testTag("updatePassword")
                    .clickable {
                        navigateToPassword()
                    }
            )
            Divider(
                color = AppTheme.colors.divider,
                thickness = 1.dp,
            )
        }

        // This is read after the column inside the same Box, so the spinner is drawn over the rows
        // and centred in the Box.
        when (val effect = viewEffect.value) {
            is Loading -> {
                // Loading carries a Boolean, and the spinner shows only while it is true.
                if (effect.data) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }

            else -> {
            }
        }
    }
}
