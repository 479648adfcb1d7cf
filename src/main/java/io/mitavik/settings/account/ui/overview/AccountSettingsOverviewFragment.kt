/*
 * Shows an account settings list with three rows (phone number, email, password) and opens the
 * matching edit screen when a row is tapped. Data flows from the view model's state stream into
 * the adapter's items, and taps flow back out through the adapter's click callback to navigation.
 * The adapter field is shared between the click setup and the state collector, so it must be
 * assigned before collection starts. Collection is started before the reload action is sent, so
 * the freshly loaded user data reaches the list.
 */
package io.mitavik.settings.account.ui.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import io.mitavik.settings.account.databinding.LegacyAccountSettingsOverviewFragmentBinding
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.ui.utils.PhoneNumber
import io.mitavik.ui.utils.countryIso
import io.mitavik.ui.view.holders.UpdateableDataViewAdapter
import io.mitavik.utils.extensions.isNotNullOrBlank
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import io.mitavik.repo.user.UserRepo

class AccountSettingsOverviewFragment : BaseFragment() {

    private var binding: LegacyAccountSettingsOverviewFragmentBinding by viewLifecycle()

    /**
     * Built lazily by the factory on first access in onViewCreated; requireContext supplies the
     * user repo, so the fragment must be attached by then.
     */
    private val viewModel: AccountSettingsOverviewViewModel by viewModels {
        BaseViewModelFactory2(this, arguments) { saveState, dispatcher ->
            AccountSettingsOverviewViewModel(
                saveState, dispatcher, UserRepo.initWithContext(requireContext())
            )
        }
    }

    /**
     * Assigned in onViewCreated before the state collector writes items, so it is set before any
     * use.
     */
    private lateinit var accountSettingsAdapter: UpdateableDataViewAdapter<AccountSettingsOverviewRowData>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LegacyAccountSettingsOverviewFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click callback matches on the row type; the phone row passes only the number string
        // inside its wrapper, which may be null.
        accountSettingsAdapter = UpdateableDataViewAdapter { model ->
            when (model) {
                is EmailUpdateSettingsRow -> {
                    findNavController().safelyNavigate(
                        AccountSettingsOverviewFragmentDirections.actionAccountSettingsFragmentToUpdateEmailFragment(
                            model.data
                        )
                    )
                }
                is PhoneNumberUpdateSettingsRow -> {
                    findNavController().safelyNavigate(
                        AccountSettingsOverviewFragmentDirections.actionAccountSettingsFragmentToUpdatePhoneNumberFragment(
                            model.data?.phoneNumber
                        )
                    )
                }
                is PasswordUpdateSettingsRow -> {
                    findNavController().safelyNavigate(
                        AccountSettingsOverviewFragmentDirections.actionAccountSettingsFragmentToUpdatePasswordFragment()
                    )
                }
            }
        }
        binding.accountRecycler.run {
            addItemDecoration(DividerItemDecoration(this@AccountSettingsOverviewFragment.context, DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(this@AccountSettingsOverviewFragment.context)
            adapter = accountSettingsAdapter
        }
        viewModel
            .viewStateStream
            .onEach {
                // Skips the update while detached; the context's country ISO is used to interpret
                // the raw number.
                context?.let { context ->
                    val phoneNumber = if (it.phoneNumber.isNotNullOrBlank()) {
                        PhoneNumber(
                            rawPhoneNumber = it.phoneNumber.toString(),
                            countryCode = context.countryIso
                        )
                    } else {
                        null
                    }
                    val email = if (it.email.isNotNullOrBlank()) it.email else null
                    // Each emission replaces the whole list in a fixed order: phone, email,
                    // password.
                    accountSettingsAdapter.items =
                        listOf(
                            PhoneNumberUpdateSettingsRow(phoneNumber),
                            EmailUpdateSettingsRow(email),
                            PasswordUpdateSettingsRow()
                        )
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope + Dispatchers.Main)
        // Runs on every view creation, so returning to this screen reloads the user.
        viewModel.action(AccountSettingsOverviewViewActions.ReloadUserData)
    }
}
