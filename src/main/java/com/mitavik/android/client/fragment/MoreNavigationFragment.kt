/*
 * Builds and handles the app's "More" screen: a list of section headers and tappable entries shown
 * in a RecyclerView, plus a registration prompt for signed-out users. onCreateView inflates the
 * binding, then onViewCreated asks getListItems for the rows, which also toggles the registration
 * prompt. The rows go into a MoreAdapter. Taps come back through onClick as the row's title
 * string, which is matched against the same string resources that built the rows. Login state,
 * feature flags and the build flavor decide which rows exist. Some rows navigate inside the app,
 * and others open external URLs or dialogs.
 */
package com.mitavik.android.client.fragment

import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitavik.android.client.BuildConfig
import com.mitavik.android.client.LoginGraphDirections
import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentMoreBinding
import com.mitavik.android.client.models.RegistrationType
import com.mitavik.android.client.recyclerItems.moreMenuItems.EntryItem
import com.mitavik.android.client.recyclerItems.moreMenuItems.Item
import com.mitavik.android.client.recyclerItems.moreMenuItems.MoreAdapter
import com.mitavik.android.client.recyclerItems.moreMenuItems.SectionItem
import com.mitavik.android.client.recyclerItems.moreMenuItems.holder.MoreHolder
import com.mitavik.android.client.utils.PMUtil
import com.mitavik.android.client.views.RegistrationView
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.configstore.models.StringField
import io.mitavik.routes.AccountSettingsGlobalGraphDirections
import io.mitavik.routes.EntryGlobalGraphDirections
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.viewLifecycle
import zendesk.chat.ChatEngine
import zendesk.messaging.MessagingActivity

/**
 * Receives row taps from the list's holders because it implements MoreHolder.OnEntryClickListener
 * and passes itself to the adapter.
 */
class MoreNavigationFragment : AppBaseFragment(), MoreHolder.OnEntryClickListener {

    /**
     * Holds the view binding through the viewLifecycle delegate. It is assigned in onCreateView,
     * so anything that reads it, including getListItems, must run while the view exists.
     */
    var binding: FragmentMoreBinding by viewLifecycle()
    /**
     * Assigned in onViewCreated; reading it before then throws, because it is lateinit.
     */
    lateinit var moreAdapter: MoreAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root view is not attached here and the fragment
        // framework adds it to the container.
        binding = FragmentMoreBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Returns rows in display order: profile and parking sections when signed in, then
     * information, then sign out when signed in. As a side effect it sets the registration
     * prompt's visibility. With every flag off and a flavor other than the two checked, a
     * signed-in user gets 14 rows. A signed-out user gets 5: the information header, privacy,
     * terms, help and app info.
     */
    fun getListItems(): ArrayList<Item> {
        val listItems = ArrayList<Item>()
        // Login state is read once for the profile block. It is read again before sign out, so
        // both checks see the same state only if nothing changes in between.
        if (parkViewModel.isLoggedIn()) {
            // Signed-in users get the list entries instead of the sign-in and create-account
            // prompt.
            binding.registrationView.visibility = View.GONE
            listItems.add(
                SectionItem(
                    resources.getString(R.string.more_profile),
                    resources.getColor(R.color.colorOnSurface, null)
                )
            )
            listItems.add(EntryItem(resources.getString(R.string.more_vehicles), R.drawable.ic_ico_vehicle))
            listItems.add(
                EntryItem(
                    resources.getString(R.string.more_payment_methods),
                    R.drawable.ic_paymentmethods
                )
            )
            listItems.add(
                EntryItem(
                    resources.getString(R.string.more_favorite_zones),
                    R.drawable.ic_favoritezones
                )
            )
            listItems.add(
                EntryItem(
                    resources.getString(R.string.more_notifications),
                    R.drawable.ic_notification
                )
            )
            listItems.add(EntryItem(resources.getString(R.string.more_account_settings),
                R.drawable.ic_person))

            // The preferred membership row only appears when this flag is on. Its click branch in
            // onClick is otherwise never reached.
            if (ConfigBehavior.isFeatureEnabled(FeatureFlag.AVAILABILITY_INRIX_ENABLED)) {
                listItems.add(
                    EntryItem(
                        resources.getString(R.string.more_preferred_membership),
                        R.drawable.ic_promembership
                    )
                )
            }

            listItems.add(
                SectionItem(
                    resources.getString(R.string.more_parking),
                    resources.getColor(R.color.colorOnSurface)
                )
            )
            listItems.add(
                EntryItem(
                    resources.getString(R.string.more_promotion_codes),
                    R.drawable.ic_promocodes
                )
            )

        } else {
            // Signed-out users see only the registration prompt above the shared information rows.
            binding.registrationView.visibility = View.VISIBLE
        }

        listItems.add(
            SectionItem(
                resources.getString(R.string.more_information),
                resources.getColor(R.color.colorOnSurface, null)
            )
        )
        listItems.add(
            EntryItem(
                resources.getString(R.string.more_privacy_policy),
                R.drawable.ic_privacypolicy
            )
        )
        listItems.add(
            EntryItem(
                resources.getString(R.string.more_terms_of_use),
                R.drawable.ic_termsofuse
            )
        )

        // Flavor-specific entries
        if (BuildConfig.FLAVOR == "parkcolumbus") {
            listItems.add(
                EntryItem(
                    resources.getString(R.string.parkcolumbus_hotline),
                    R.drawable.ic_hotline_311
                )
            )
        } else if (BuildConfig.FLAVOR == "mkepark") {
            listItems.add(
                EntryItem(
                    resources.getString(R.string.mke_trolley_text),
                    R.drawable.ic_mke_trolley
                )
            )
        }

        // The help row's target URL is chosen in onClick, also by flavor.
        listItems.add(EntryItem(resources.getString(R.string.more_help), R.drawable.ic_help))

        // The chat row is added only when the flag is on. Its click opens the Zendesk messaging
        // screen.
        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.ZENDESK_ENABLED)) {
            listItems.add(
                EntryItem(
                    resources.getString(R.string.more_chat),
                    R.drawable.ic_chatsupport
                )
            )
        }

        listItems.add(
            EntryItem(
                resources.getString(R.string.app_info),
                R.drawable.ic_phone_android
            )
        )

        // Sign out is kept last and only offered to a signed-in user.
        if (parkViewModel.isLoggedIn()) {
            listItems.add(
                EntryItem(
                    resources.getString(R.string.more_sign_out),
                    R.drawable.ic_signout
                )
            )
        }

        return listItems
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows are built once per view creation. If the login state changes while this view
        // exists, nothing here rebuilds the list.
        moreAdapter = MoreAdapter(getListItems(), this)

        val dividerItemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // Adds a vertical divider between rows.
        binding.moreRecycler.addItemDecoration(dividerItemDecoration)
        binding.moreRecycler.layoutManager = LinearLayoutManager(context)
        binding.moreRecycler.adapter = moreAdapter

        // Both prompt actions pick between two entry flows by the same flag. In the older flow
        // they share one login graph and are told apart only by the registration type name passed
        // in.
        binding.registrationView.setListener(object : RegistrationView.RegistrationViewListener {
            override fun onSignIn() {
                if (ConfigBehavior.isFeatureEnabled(FeatureFlag.NEW_ENTRY_FLOW_ENABLED)) {
                    findNavController().safelyNavigate(EntryGlobalGraphDirections.actionGlobalLogin())
                } else {
                    findNavController().safelyNavigate(
                        LoginGraphDirections.actionGlobalLoginGraph(
                            RegistrationType.ACCOUNT_LOGIN.typeName
                        )
                    )
                }
            }

            override fun onCreateAccount() {
                if (ConfigBehavior.isFeatureEnabled(FeatureFlag.NEW_ENTRY_FLOW_ENABLED)) {
                    findNavController().safelyNavigate(EntryGlobalGraphDirections.actionGlobalNewRegistration())
                } else {
                    findNavController().safelyNavigate(
                        LoginGraphDirections.actionGlobalLoginGraph(
                            RegistrationType.ACCOUNT_CREATION.typeName
                        )
                    )
                }
            }
        })
    }

    /**
     * Dispatches on the displayed title text, so each branch must use the exact string resource
     * its row was built with. If two resources resolve to the same text, the first matching branch
     * wins. Titles with no branch are ignored.
     */
    override fun onClick(title: String) {

        when (title) {
            // No row in getListItems uses this title, so this branch only runs if a holder reports
            // it.
            resources.getString(R.string.more_developer_options) -> {
                findNavController().safelyNavigate(R.id.devoptions_graph)
            }

            resources.getString(R.string.more_vehicles) -> {
                // Navigates to the graph by id with a bundle, and the graph's start destination
                // receives it as arguments.
                val bundle = bundleOf("vehicleMode" to 1)
                findNavController().safelyNavigate(R.id.vehicle_graph, bundle)
            }

            resources.getString(R.string.more_account_settings) -> {
                // With the flag on, it uses the global account settings route. Otherwise it uses
                // this fragment's own action.
                if (ConfigBehavior.isFeatureEnabled(FeatureFlag.ACCOUNT_SETTINGS_ENABLED)) {
                    findNavController().safelyNavigate(AccountSettingsGlobalGraphDirections.actionGlobalAccountSettingsOverview())
                } else {
                    findNavController().safelyNavigate(
                        MoreNavigationFragmentDirections
                            .actionMoreNavigationFragmentToAccountSettingsFragment()
                    )
                }
            }

            resources.getString(R.string.more_chat) -> {
                // Chat opens only while the fragment is attached to a context. If it is not, the
                // tap does nothing.
                context?.let { context ->
                    MessagingActivity.builder()
                        .withEngines(ChatEngine.engine())
                        .show(context)
                }
            }

            // Like developer options, this title is not among the built rows.
            resources.getString(R.string.more_contact_us) -> findNavController().safelyNavigate(MoreNavigationFragmentDirections.actionMoreNavigationFragmentToContactUsFragment())

            resources.getString(R.string.more_favorite_zones) -> {
                findNavController().safelyNavigate(MoreNavigationFragmentDirections.actionMoreNavigationFragmentToFavoritesListFragment())
            }

            resources.getString(R.string.more_privacy_policy) -> {
                // The URL comes from remote config and is handed to whatever app handles
                // ACTION_VIEW.
                val browserIntent = Intent(ACTION_VIEW, Uri.parse(ConfigBehavior.getStringField(StringField.URL_PRIVACY_POLICY)))
                // The safe call skips the launch when the fragment is detached.
                context?.startActivity(browserIntent)
            }

            resources.getString(R.string.more_terms_of_use) -> {
                val browserIntent = Intent(
                    ACTION_VIEW,
                    Uri.parse(ConfigBehavior.getStringField(StringField.URL_TERMS_AND_CONDITIONS))
                )
                context?.startActivity(browserIntent)
            }

            resources.getString(R.string.app_info) -> appInfoAlert()

            resources.getString(R.string.more_help) -> {
                // The "meterup" flavor uses its own help URL field, and every other flavor uses
                // the Zendesk help URL.
                val browserIntent = Intent(
                    ACTION_VIEW,
                    Uri.parse(
                        ConfigBehavior.getStringField(
                            if (BuildConfig.FLAVOR == "meterup")
                                StringField.URL_METER_UP_HELP
                            else
                                StringField.URL_ZEN_DESK_HELP
                        )
                    )
                )
                context?.startActivity(browserIntent)
            }

            // This title belongs to a section header. A click carrying it is matched here on
            // purpose so it does nothing.
            resources.getString(R.string.more_information) -> { /* Nothing to do */ }

            // This row exists only in the "parkcolumbus" build, and the trolley row below it only
            // in the "mkepark" build.
            resources.getString(R.string.parkcolumbus_hotline) -> showHotline()

            resources.getString(R.string.mke_trolley_text) -> showMKETrolley()

            resources.getString(R.string.more_notifications) -> {
                findNavController().safelyNavigate(MoreNavigationFragmentDirections.actionMoreNavigationFragmentToNotificationSettingsFragment())
            }

            resources.getString(R.string.more_payment_methods) -> {
                // Same pattern as vehicles: the payment graph's start destination receives this
                // argument.
                val bundle = bundleOf("paymentMode" to 1)

                findNavController().safelyNavigate(R.id.payment_graph, bundle)
            }

            resources.getString(R.string.more_preferred_membership) -> {
                findNavController().safelyNavigate(NavGraphDirections.actionGlobalPreferredMembershipFragment())
            }

            // The argument 0 is passed as generated by the navigation action.
            resources.getString(R.string.more_promotion_codes) -> findNavController().safelyNavigate(
                MoreNavigationFragmentDirections
                    .actionMoreNavigationFragmentToListPromotions(0)
            )

            // Sign out is handled by the base fragment's logout.
            resources.getString(R.string.more_sign_out) -> logout()
        }
    }

    private fun showHotline() {
        // Opens a fixed external page for this flavor's hotline row.
        val browserIntent = Intent(ACTION_VIEW, Uri.parse("https://311.columbus.gov/311_main.aspx"))
        context?.startActivity(browserIntent)
    }

    private fun showMKETrolley() {
        // Opens a fixed external page for this flavor's trolley row.
        val browserIntent = Intent(ACTION_VIEW, Uri.parse("https://thehopmke.transloc.com/"))
        context?.startActivity(browserIntent)
    }

    private fun appInfoAlert() {
        // The dialog needs an activity. When the fragment is detached, activity is null, so the
        // dialog stays null and nothing is shown.
        val dialog = activity?.let { activity ->
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(
                resources.getString(R.string.more_park_mobile_version) + " " + PMUtil.getVersionName(
                    activity
                ) + "\n" + resources.getString(R.string.more_copyright) + " " + PMUtil.getCurrentYear()
            )
            builder.create()
        }
        // The dialog has no buttons set here, so the user closes it in the dialog's default ways,
        // such as back or tapping outside.
        dialog?.show()
    }
}
