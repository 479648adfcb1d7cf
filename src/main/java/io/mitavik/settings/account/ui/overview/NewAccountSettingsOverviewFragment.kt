/*
 * Shows the account settings screen: an email row, a phone row and a password row, each of which
 * opens its own update screen. The fragment builds the view model, collects its view-state and
 * view-effect streams as Compose state, and passes both, along with navigation callbacks, to
 * AccountSettingsScreen. That composable draws only what it is given: it derives display values
 * from the state, shows a toast for an ErrorState, and draws a spinner over the rows while
 * loading. Loading starts when the fragment asks the view model to reload user data once its view
 * exists.
 */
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
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import io.mitavik.core.theme.AppTheme
import io.mitavik.repo.user.UserRepo
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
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
import androidx.compose.runtime.LaunchedEffect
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
import io.mitavik.utils.viewmodel.ErrorState
import io.mitavik.utils.viewmodel.LoadingState
import io.mitavik.utils.viewmodel.StatefulViewEffect
import io.mitavik.ui.utils.PhoneNumber
import io.mitavik.ui.utils.countryIso
import io.mitavik.settings.account.R

class NewAccountSettingsOverviewFragment : BaseFragment() {

    /**
     * The delegate is lazy, so the view model is created on first access, which is in onCreateView
     * while the fragment is attached and requireContext is safe. The factory lambda receives a
     * saved-state handle and a dispatcher and adds a UserRepo built from the context.
     */
    private val viewModel: AccountSettingsOverviewViewModel by viewModels<AccountSettingsOverviewViewModel> {
        BaseViewModelFactory2(this, arguments) { savedStateHandle, dispatcher ->
            AccountSettingsOverviewViewModel(
                savedStateHandle,
                dispatcher,
                UserRepo.initWithContext(requireContext())
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle rather than to window
        // detach. The view can be destroyed and rebuilt while the fragment stays on the back
        // stack, and each rebuild gets a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Each navigation callback looks up the NavController only when the user taps. The
            // verify-email callback builds a deep-link URI with the email put into its query.
            // updateSettingsBadge is a no-op here, so the value the screen reports is dropped.
            AppTheme {
                // The initial state and LoadingState(false) are shown until the view model emits its
                // first values.
                AccountSettingsScreen(
                    viewState = viewModel.viewStateStream.collectAsState(viewModel.initViewState()),
                    viewEffect = viewModel.viewEffectStream.collectAsState(LoadingState(false)),
                    navigateToEmail = {
                        findNavController()
                            .safelyNavigate(AccountSettingsOverviewFragmentDirections.actionAccountSettingsFragmentToUpdateEmailFragment(it))
                    },
                    navigateToPhone = {
                        findNavController()
                            .safelyNavigate(AccountSettingsOverviewFragmentDirections.actionAccountSettingsFragmentToUpdatePhoneNumberFragment(it))
                    },
                    navigateToPassword = {
                        findNavController()
                            .safelyNavigate(AccountSettingsOverviewFragmentDirections.actionAccountSettingsFragmentToUpdatePasswordFragment())
                    },
                    navigateToVerifyEmail = {
                        findNavController().safelyNavigate(
                            "app://io.mitavik.entry/emailverification?email=$it&canNavigateUp=true&origin=0".toUri()
                        )
                    },
                    updateSettingsBadge = { }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs every time the view is recreated, such as on return from one of the
        // update screens. The user data is therefore requested again each time, so changes made
        // there show up.
        viewModel.action(AccountSettingsOverviewViewActions.ReloadUserData)
    }
}

/**
 * Holds no state of its own and draws from the two State objects it is given. Compose recomposes
 * it whenever either value changes, and every user action leaves through the callbacks.
 */
@Composable
fun AccountSettingsScreen(
    viewState: State<AccountSettingsOverviewViewState>,
    viewEffect: State<StatefulViewEffect>,
    navigateToEmail: (String) -> Unit,
    navigateToPhone: (String) -> Unit,
    navigateToPassword: () -> Unit,
    navigateToVerifyEmail: (String) -> Unit,
    updateSettingsBadge: (Boolean?) -> Unit
) {
    val ctx = LocalContext.current
    // This first pass over the effect handles only errors. LoadingState is drawn by the second
    // pass at the bottom, inside the Box, so the spinner can be aligned in it.
    when (val effect = viewEffect.value) {
        is LoadingState -> {
        }

        is ErrorState -> {
            // Keying on the effect runs the toast once per distinct error value, not on every
            // recomposition. A later ErrorState that is not equal to the current one shows a new
            // toast.
            LaunchedEffect(effect) {
                Toast.makeText(ctx, effect.error.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    val account = viewState.value
    // The view state holds no verification, so it stays null: the badge gets a null value and
    // neither the warning nor the verified note appears below.
    val isVerified: Boolean? = null
    // The stored number is parsed against the device's country, so numbers without a country
    // code are read as local to it.
    val phoneNumber: PhoneNumber? = if (account.phoneNumber.isNotNullOrBlank()) {
        // toString turns the nullable field into a plain String after the blank check. The
        // PhoneNumber object is what the phone row displays and what gets passed on when it is
        // tapped.
        PhoneNumber(account.phoneNumber.toString(), ctx.countryIso)
    } else {
        null
    }
    // A blank email counts as absent, which hides the email row, its verification block and its
    // divider.
    val email: String? = if (account.email.isNotNullOrBlank()) account.email else null
    // This is called during composition, so it runs again on every recomposition, not just when
    // the value changes.
    updateSettingsBadge(isVerified)
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Everything up to and including the divider sits inside this block, so an account
            // without an email shows the phone row first.
            if (email != null) {
                AccountSettingsRowComponent(
                    title = email,
                    iconResource = R.drawable.ic_email,
                    iconContentDescription = R.string.account_settings_email_description,
                    modifier = Modifier
                        .testTag("updateEmail")
                        .clickable {
                            navigateToEmail(email)
                        }
                )

                // The flag is read on each recomposition. When it is off, nothing is drawn between
                // the email row and its divider, whatever the verification value.
                if (ConfigBehavior.isFeatureEnabled(FeatureFlag.EXISTING_USER_EMAIL_VERIFICATION_ENABLED)) {
                    // false shows a tappable warning, true shows a green note, and null draws
                    // nothing, so an unknown state never prompts the user.
                    when (isVerified) {
                        false -> {
                            Box(
                                modifier = Modifier
                                    .testTag("secureYourAccount")
                                    .padding(
                                        start = AppTheme.spacing.medium,
                                        end = AppTheme.spacing.medium,
                                        bottom = AppTheme.spacing.medium
                                    )
                                    .clickable {
                                        // Passes the same email shown in the row above, which
                                        // becomes the query value of the deep link built in the
                                        // fragment.
                                        navigateToVerifyEmail(email)
                                    },
                                contentAlignment = Alignment.TopStart
                            ) {
                                MessageWithStringBody(
                                    style = MessageStyle.WARNING,
                                    title = stringResource(id = R.string.secure_your_account_title),
                                    body = stringResource(id = R.string.secure_your_account_body),
                                )
                            }
                        }

                        true -> {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                val emailText = stringResource(R.string.email_verified)
                                // Uses a fixed 68dp start inset instead of a theme spacing value,
                                // so it does not follow spacing changes in the theme.
                                Text(
                                    text = emailText,
                                    modifier = Modifier
                                        .testTag("emailVerified")
                                        .padding(
                                            start = 68.dp,
                                            bottom = AppTheme.spacing.medium,
                                        ),
                                    color = AppTheme.colors.textPositive,
                                    style = AppTheme.typography.materialTypography().caption
                                )
                            }
                        }

                        else -> {}
                    }
                }

                // Sits inside the email block, so it disappears together with the email row.
                Divider(
                    color = AppTheme.colors.divider,
                    thickness = 1.dp,
                )
            }
            // Always shown. When no number is stored, the title falls back to the add-phone label,
            // so the same row serves for adding a number and for changing one.
            AccountSettingsRowComponent(
                title = phoneNumber?.toString()
                    ?: stringResource(id = R.string.account_settings_add_phone),
                iconResource = R.drawable.ic_phone,
                iconContentDescription = R.string.account_settings_phone_description,
                modifier = Modifier
                    .testTag("updatePhone")
                    .clickable {
                        // Sends the formatted text from PhoneNumber.toString, not the raw stored
                        // value, so the update screen receives what the row shows.
                        navigateToPhone(phoneNumber?.toString() ?: "")
                    }
            )
            Divider(
                color = AppTheme.colors.divider,
                thickness = 1.dp,
            )
            // Always shown, with a fixed label. No password data comes from the view state.
            AccountSettingsRowComponent(
                title = stringResource(id = R.string.account_settings_password),
                iconResource = R.drawable.ic_password,
                iconContentDescription = R.string.account_settings_password_description,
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

        // Drawn after the Column in the same Box, so the spinner is layered on top of the rows.
        // The Box has no size modifier and wraps the column, so Center means the middle of the
        // rows' area, not of the screen.
        when (val effect = viewEffect.value) {
            is LoadingState -> {
                // LoadingState carries a Boolean, and the spinner shows only while it is true.
                if (effect.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }

            else -> {
            }
        }
    }
}
