/*
 * Shows the membership benefits screen and runs the upgrade flow for the signed-in account. When
 * the view is created it requests the account identification and sets the banner and containers
 * from whether the account can still upgrade. Only after that request succeeds does it request the
 * benefit list, so the adapter is built with the isPreferredMember value already set. The one
 * button works in two stages, chosen by reading its own label: the sign-up label opens a
 * confirmation dialog and a payment-method check, and any other label sends the upgrade request. A
 * successful upgrade sets firstTimeSignUp, rebuilds the view through refreshFragment and logs
 * Braze and Branch events.
 */
package com.mitavik.android.client.fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitavik.android.client.LoginGraphDirections
import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.R
import com.mitavik.android.client.adapter.PreferredMembershipRecyclerViewAdapter
import com.mitavik.android.client.api.repo.PreferredMemberRepo
import com.mitavik.android.client.databinding.FragmentPreferredMembershipBinding
import io.mitavik.ui.view.dialog.MaterialAlertDialog as CustomAlertDialog
import com.mitavik.android.client.models.AccountIdentification
import com.mitavik.android.client.models.MembershipBenefit
import com.mitavik.android.client.models.PreferredMembershipBenefits
import com.mitavik.android.client.utils.AnimationHelpers
import com.mitavik.android.client.utils.PMUtil
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import io.mitavik.analytics.braze.BrazeCustomEvents
import io.mitavik.analytics.braze.BrazeProperties
import io.mitavik.api.utils.APIResult
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.repo.user.UserRepo
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.view.dialog.AlertDialogStrings
import io.mitavik.ui.view.dialog.CallbacksListener
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.loading.Error
import io.mitavik.utils.location.CityState
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreferredMembershipFragment : AppBaseFragment() {
    /**
     * Milliseconds the top container stays expanded after a first upgrade before it collapses. It
     * is converted to Long for delay, so 3000 means three seconds.
     */
    private val TIME_DELAY_MILLIS_SUCCESS = 3000

    /**
     * Assigned in onCreateView, so each view rebuilt by refreshFragment gets a freshly inflated
     * binding; the asynchronous listeners below check isAdded before reading it.
     */
    var binding: FragmentPreferredMembershipBinding by viewLifecycle()
    private var adapter: PreferredMembershipRecyclerViewAdapter? = null
    private var llm: LinearLayoutManager? = null
    /**
     * Set only by a successful upgrade, and cleared by the coroutine that collapses the top
     * container. As a fragment field it outlives the view that refreshFragment rebuilds, which is
     * how the rebuilt view knows to play the expand animation.
     */
    private var firstTimeSignUp = false
    /**
     * Derived from canUpgradeMembership in the account response and handed to the adapter; it
     * stays false until that response arrives.
     */
    private var isPreferredMember = false
    private lateinit var userRepo: UserRepo
    /**
     * Read only when the account can still upgrade: if true, the new-user banner is hidden again
     * and the flag goes back to false.
     */
    private var isPaymentAdded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPreferredMembershipBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the argument written by newInstance into the companion-level field, which is
        // shared by every instance of this fragment; without arguments the earlier value is kept.
        arguments?.let {
            isFromMitavikProAd = it.getBoolean(IS_FROM_MITAVIK_PRO_AD)
        }
        // Logged in onCreate rather than in onViewCreated, so the detach and attach in
        // refreshFragment, which does not rerun onCreate, logs no second tap.
        logMitaVikProTapped()
        userRepo = UserRepo.initWithContext(requireContext())
        screenRequiresAuth = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First of two chained requests. The benefits request is issued only from this success
        // callback, and an error at either stage only hides the loader.
        parkViewModel.getAccountIdentification(object :
            PreferredMemberRepo.AccountIdentificationListener {
            override fun onSuccess(response: AccountIdentification?) {
                if (!isAdded)
                    return
                // A null response skips these UI changes but still falls through to the benefits
                // request below, with isPreferredMember left at its earlier value.
                response?.let {
                    if (it.canUpgradeMembership) {
                        isPreferredMember = false
                        binding.newUserBanner.text =
                            resources.getString(R.string.preferred_membership_new_user_banner)
                        binding.newUserBanner.visibility = View.VISIBLE
                        binding.bottomContainer.visibility = View.VISIBLE
                        if (isPaymentAdded) {
                            binding.newUserBanner.visibility = View.GONE
                            isPaymentAdded = false
                        }
                    } else {
                        // The account cannot upgrade, so it is handled as a member: the banner and
                        // the preferredMembership view are hidden, and the list gets 10 px of
                        // bottom padding, since setPadding takes pixels.
                        isPreferredMember = true
                        binding.newUserBanner.visibility = View.GONE
                        binding.preferredMembership.visibility = View.GONE
                        binding.recyclerView.setPadding(0, 0, 0, 10)

                        // True only on the view rebuilt right after a successful upgrade. Example:
                        // expand runs at once, then after 3000 ms the flag is cleared and the
                        // container collapses, so a later rebuild does not animate again.
                        if (firstTimeSignUp) {
                            AnimationHelpers.expand(binding.topContainer)
                            // Launched in the view's lifecycle scope, so the delayed collapse is
                            // cancelled if the view is destroyed first, rather than running
                            // against a stale binding.
                            viewLifecycleOwner.lifecycleScope.launch {
                                delay(TIME_DELAY_MILLIS_SUCCESS.toLong())
                                firstTimeSignUp = false
                                AnimationHelpers.collapse(binding.topContainer)
                            }
                        }
                    }
                }
                parkViewModel.getPreferredMembershipBenefits(object :
                    PreferredMemberRepo.PreferredMembershipBenefitsListener {
                    override fun onSuccess(response: PreferredMembershipBenefits?) {
                        if (!isAdded)
                            return
                        response?.let {
                            // Keeps only the benefits whose membershipTypeId equals 20, in their
                            // original order; for example, ids [10, 20, 20] leave the last two.
                            var membershipBenefits: List<MembershipBenefit> =
                                response.membershipBenefits
                            var resultMembershipBenefits = mutableListOf<MembershipBenefit>()
                            for (i in membershipBenefits.indices) {
                                if (membershipBenefits[i].membershipTypeId == 20)
                                    resultMembershipBenefits.add(membershipBenefits[i])
                            }
                            llm = LinearLayoutManager(context)
                            llm!!.orientation = LinearLayoutManager.VERTICAL
                            binding.recyclerView.layoutManager = llm
                            // Receives isPreferredMember as set by the account callback above,
                            // which is why this request is nested inside that callback.
                            adapter =
                                PreferredMembershipRecyclerViewAdapter(
                                    isPreferredMember,
                                    resultMembershipBenefits
                                )
                            binding.recyclerView.setHasFixedSize(true)
                            binding.recyclerView.adapter = adapter
                        }
                        // Set even when the benefits response is null, so the button still works
                        // with an empty list.
                        binding.buttonPreferredMembership.setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View?) {
                                // The label holds the flow's state. The sign-up label opens the
                                // dialog, and the payment check may replace it with the confirm
                                // string, after which a tap sends the upgrade request.
                                if (binding.buttonPreferredMembership.text.toString() ==
                                    resources.getString(R.string.preferred_membership_sign_up)
                                ) {
                                    val title: String =
                                        resources.getString(R.string.mitavik_pro_dialog_title)
                                    val msg: String =
                                        resources.getString(R.string.mitavik_pro_dialog_msg)
                                    val ok: String =
                                        resources.getString(R.string.mitavik_pro_dialog_ok)
                                    val cancel: String =
                                        resources.getString(R.string.mitavik_pro_dialog_cancel)
                                    val dialog =
                                        CustomAlertDialog.newInstance(
                                            AlertDialogStrings(title, msg, ok, cancel, false)
                                        )
                                    // Not cancelable, so only its two buttons close it.
                                    dialog.isCancelable = false
                                    dialog.setCallbacksListener(object : CallbacksListener {
                                        override fun onPositiveButtonClicked() {
                                            dialog.dismiss()

                                            // Check payment method
                                            parkViewModel.getPaymentMethods().observe(
                                                viewLifecycleOwner,
                                                Observer { apiResult: APIResult<List<BillingMethod>> ->
                                                    apiResult.success?.let {
                                                        // If isPreferredAllowed accepts the loaded billing
                                                        // methods, the screen switches to the confirm stage:
                                                        // the button is relabelled, the confirmation texts
                                                        // and background appear, and the banner and list are
                                                        // hidden.
                                                        if (PaymentUtils.isPreferredAllowed(it)) {
                                                            binding.buttonPreferredMembership.text =
                                                                resources.getString(R.string.preferred_membership_confirm)
                                                            binding.confirmSubscriptionTitle.visibility =
                                                                View.VISIBLE
                                                            binding.confirmSubscriptionMsg.visibility =
                                                                View.VISIBLE
                                                            binding.backgroundImage.visibility =
                                                                View.VISIBLE
                                                            binding.newUserBanner.visibility =
                                                                View.GONE
                                                            binding.recyclerView.visibility =
                                                                View.GONE
                                                        } else {
                                                            // Otherwise the loader is shown and the user is sent
                                                            // into the payment graph to add a method.
                                                            showLoadingDialog()

                                                            findNavController().safelyNavigate(NavGraphDirections.actionGlobalPaymentGraph())
                                                        }
                                                    }
                                                        ?: run {
                                                            // no payment methods loaded
                                                            context?.let { it1 ->
                                                                Toast.makeText(
                                                                    it1,
                                                                    getString(R.string.error_get_payments),
                                                                    Toast.LENGTH_LONG
                                                                ).show()
                                                            }
                                                        }
                                                    // A failed result shows its message in a toast; this
                                                    // check runs apart from the success branch above.
                                                    apiResult.error?.let { error: Error ->
                                                        context?.let { ctx ->
                                                            Toast.makeText(
                                                                ctx,
                                                                error.message,
                                                                Toast.LENGTH_LONG
                                                            )
                                                                .show()
                                                        }
                                                    }
                                                    // Reached after every result the observer receives,
                                                    // whichever branch above ran.
                                                    findNavController().safelyNavigate(
                                                        LoginGraphDirections.actionLoginGraphPop()
                                                    )
                                                })
                                        }

                                        override fun onNegativeButtonClicked() {
                                            dialog.dismiss()
                                        }

                                    })
                                    // fragmentManager is null when the fragment is not attached,
                                    // and then the dialog is not shown.
                                    fragmentManager?.let { it1 -> dialog.show(it1, "dialog") }
                                } else {
                                    showLoadingDialog()

                                    // Upgrade request for the confirm stage. onError hides the
                                    // loader and shows the message; on success the view is rebuilt
                                    // instead.
                                    parkViewModel.updatetoPreferredMembership(object :
                                        PreferredMemberRepo.PreferredMembershipGenericListener {
                                        override fun onSuccess(response: String) {
                                            if (!isAdded)
                                                return

                                            // Uses the fragment's lifecycleScope, not the view's,
                                            // so the detach and attach in refreshFragment do not
                                            // cancel the user refresh. It is not awaited, so the
                                            // rebuild can start before the user data arrives.
                                            lifecycleScope.launch {
                                                withContext(Dispatchers.IO) {
                                                    userRepo.getUserAsync(true)
                                                }
                                            }
                                            // Must be set before refreshFragment, because the
                                            // rebuilt view's onViewCreated reads it to play the
                                            // expand animation.
                                            firstTimeSignUp = true
                                            refreshFragment()

                                            // Braze: log mitavik pro upgraded
                                            logMitaVikProUpgraded()

                                        }

                                        override fun onError(errorMessage: String) {
                                            dismissLoadingDialog()
                                            context?.let {
                                                Toast.makeText(
                                                    it,
                                                    errorMessage,
                                                    Toast.LENGTH_LONG
                                                ).show()
                                            }
                                            Log.d(TAG, errorMessage)
                                        }
                                    })
                                }
                            }
                        })

                        // Runs at the end of the benefits success path whether or not the response
                        // was null, hiding the loader.
                        dismissLoadingDialog()
                    }

                    override fun onError(errorMessage: String) {
                        dismissLoadingDialog()
                        Log.d(TAG, errorMessage)
                    }
                })
            }

            override fun onError(errorMessage: String) {
                dismissLoadingDialog()
            }
        })
    }

    /**
     * Guarded by isAdded because it is called from network callbacks that may arrive after the
     * fragment is removed. showLoadingDialog has no guard and is called only from click handling
     * and a view-scoped observer.
     */
    private fun dismissLoadingDialog() {
        if (!isAdded)
            return
        binding.preferredLoader.visibility = View.GONE
    }

    private fun showLoadingDialog() {
        binding.preferredLoader.visibility = View.VISIBLE
    }

    private fun logMitaVikProTapped() {
        try {
            // The location arrives later through the observer, and the event is sent only if the
            // fragment still has a context; with a null locationService nothing is logged. The try
            // catches only exceptions raised while the call itself runs, because the observer body
            // runs outside it.
            parkViewModel.locationService?.getCityState(Observer<CityState> { state: CityState ->
                val (city, region) = state

                context?.let { context ->
                    val placementId = PMUtil.getCityState(city, region)
                    // The placement id comes from PMUtil.getCityState on the destructured city and
                    // region; the region and the current time are sent as separate properties.
                    BrazeCustomEvents.MitaVikProTap(BrazeProperties.CityState(placementId), BrazeProperties.Prop_State(region), BrazeProperties.Date(
                        Calendar.getInstance().time
                    )).logEvent(context)
                }
            })

        } catch (ignored: Exception) {
        }
    }

    /**
     * Same location-driven Braze logging as logMitaVikProTapped, but for the upgrade event,
     * followed by a Branch event.
     */
    private fun logMitaVikProUpgraded() {
        try {
            parkViewModel.locationService?.getCityState(Observer<CityState> { state: CityState ->
                val (city, region) = state

                context?.let { context ->
                    val placementId = PMUtil.getCityState(city, region)
                    BrazeCustomEvents.MitaVikPro(BrazeProperties.CityState(placementId), BrazeProperties.Prop_State(region), BrazeProperties.Date(
                        Calendar.getInstance().time
                    )).logEvent(context)
                }
            })

            // The Branch UNLOCK_ACHIEVEMENT event carries one empty content object and is logged
            // right away, while the Braze event waits for the location.
            val buo = BranchUniversalObject()
            BranchEvent(BRANCH_STANDARD_EVENT.UNLOCK_ACHIEVEMENT)
                .addContentItems(buo)
                .logEvent(context)

        } catch (ignored: Exception) {
        }
    }

    /**
     * Detaching destroys the view and attaching creates it again, so onCreateView and
     * onViewCreated rerun and both network requests repeat with the updated account state.
     * commitNow finishes each step before the next begins.
     */
    private fun refreshFragment() {
        fragmentManager?.let {
            val currentFragment: Fragment = this
            // Two transactions: in one, the fragment library folds the detach and attach into nothing.
            it.beginTransaction().detach(currentFragment).commitNow()
            it.beginTransaction().attach(currentFragment).commitNow()
        }
    }

    companion object {
        /**
         * Puts the flag into the arguments so it is restored if the fragment is recreated;
         * onCreate copies it into the companion field.
         */
        fun newInstance(isFromMitavikProAd: Boolean): PreferredMembershipFragment {
            var fragment: PreferredMembershipFragment = PreferredMembershipFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_FROM_MITAVIK_PRO_AD, isFromMitavikProAd)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * A companion field, so one value is shared by all instances and is overwritten by each
         * onCreate that has arguments.
         */
        var isFromMitavikProAd = false
        val IS_FROM_MITAVIK_PRO_AD = "is_from_mitavik_pro_ad"
        /**
         * Log tag used when the upgrade and benefits requests report errors.
         */
        val TAG = PreferredMembershipFragment::class.java.canonicalName
    }
}
