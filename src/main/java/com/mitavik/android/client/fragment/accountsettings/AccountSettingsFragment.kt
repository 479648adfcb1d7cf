/*
 * Shows the account settings screen as a vertical, divided list of the phone number, the user name
 * when there is one, and a change password entry. When the view is created it builds the entries
 * from parkViewModel, wraps them in AccountSettingsAdapter and installs that on the recycler. A
 * tap comes back here, where the tapped entry's title is compared with the same sources to choose
 * the phone, email or password screen.
 */
package com.mitavik.android.client.fragment.accountsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentAccountSettingsContainerBinding
import com.mitavik.android.client.fragment.AppBaseFragment
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.viewLifecycle

class AccountSettingsFragment : AppBaseFragment() {
    /*
        Account settings adapter
     */
    var accountSettingsAdapter: AccountSettingsAdapter? =
        null //// List of sections that define the account settings ///////
    /**
     * Rebuilt from parkViewModel and string resources on every read, not cached; it is read once,
     * when the adapter is made.
     */
    private val items: ArrayList<EntryItem>
        get() {
            val entryItemList: ArrayList<EntryItem> = ArrayList()
            val phone: String = parkViewModel.getMobile()
            entryItemList.add(EntryItem(phone, R.drawable.ic_phone))
            val username = parkViewModel.getUserName()
            // A null user name drops the email row, so the list holds two entries (phone, change
            // password) instead of three.
            if (username != null) entryItemList.add(EntryItem(username, R.drawable.ic_email))
            val password = getString(R.string.change_password)
            entryItemList.add(EntryItem(password, R.drawable.ic_password))
            return entryItemList
        }

    /*
        Binding
     */
    var binding: FragmentAccountSettingsContainerBinding by viewLifecycle()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountSettingsContainerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /// Adapter
        accountSettingsAdapter = AccountSettingsAdapter(items,
            object : AccountSettingsHolder.EntryOnClick {
                override fun onEntryItem(entryItem: EntryItem) {
                    // Branches are compared in order against values fetched now, so if two sources
                    // give the same text the first branch wins, and a title matching none, for
                    // example a phone number changed since the list was built, does nothing.
                    when (entryItem.title) {
                        parkViewModel.getMobile() -> {
                            findNavController().safelyNavigate(
                                AccountSettingsFragmentDirections.actionAccountSettingsFragmentToUpdatePhoneFragment()
                            )
                        }
                        // A null user name never equals a title, since every title is a non-null
                        // String, so this branch cannot fire then.
                        parkViewModel.getUserName() -> {
                            findNavController().safelyNavigate(
                                AccountSettingsFragmentDirections.actionAccountSettingsFragmentToUpdateEmailFragment()
                            )
                        }
                        getString(R.string.change_password) -> {
                            findNavController().safelyNavigate(
                                AccountSettingsFragmentDirections.actionAccountSettingsFragmentToUpdatePasswordFragment()
                            )
                        }
                    }
                }
            })
        /// Recycler
        binding.accountRecycler.addItemDecoration(
            DividerItemDecoration(
                this.context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.accountRecycler.layoutManager = LinearLayoutManager(this.context)
        // The adapter keeps the list built above, so rows stay as they were until the view is
        // created again.
        binding.accountRecycler.adapter = accountSettingsAdapter
    }
}
