/*
 * Screen for changing the signed-in user's email address. It fills the email field once from the
 * stored user name and saves that one-time flag across recreation. The save button checks the
 * typed current password before asking the view model to update the email. On success it stores
 * the new name and, when the smart lock flag is on, replaces the saved credentials before
 * navigating back.
 */
package com.mitavik.android.client.fragment.updateaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.appboy.Appboy
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.R
import com.mitavik.android.client.api.ValidateProfileResponse
import com.mitavik.android.client.api.repo.RegistrationRepo
import com.mitavik.android.client.databinding.FragmentAccountSettingsEmailBinding
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.identity.IdentityFragment
import io.mitavik.identity.utils.CredentialUpdate
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.ui.extensions.safelyPopBackStack
import io.mitavik.utils.extensions.viewLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateEmailFragment : IdentityFragment() {
    /**
     * Assigned with "=" rather than "by", so this holds the lazy holder itself and callers must go
     * through ".value".
     */
    val zoneViewModel = activityViewModels<MainActivityViewModel> {
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }
    private val updateAccountViewModel by viewModels<UpdateAccountViewModel>()
    /**
     * Set in onCreate only when an activity is attached; prePopulate and onSavePressed read it
     * later, so it must be set before onStart.
     */
    lateinit var parkViewModel: ParkViewModel
    private var binding by viewLifecycle<FragmentAccountSettingsEmailBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountSettingsEmailBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            parkViewModel =
                ViewModelProviders.of(it).get(ParkViewModel::class.java)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_bar_save, menu)
    }

    /**
     * Stays true after the first fill so that later onStart calls, such as returning from the
     * background, do not overwrite what the user has typed.
     */
    private var prePopulated = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(PRE_POPULATED, prePopulated)
    }

    /**
     * This runs before onStart, so the restored flag is in place before prePopulate checks it;
     * with no saved state the flag keeps its false default.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            prePopulated = it.getBoolean(PRE_POPULATED, false)
        }
    }

    override fun onStart() {
        super.onStart()
        prePopulate()
    }

    /**
     * The flag is set even when the field was already filled, so the stored user name is written
     * into the field only once per screen instance.
     */
    private fun prePopulate() {
        if (!prePopulated) {
            binding.email.setText(parkViewModel.getUserName())
        }
        prePopulated = true
    }

    private fun onSavePressed() {
        // Clears any earlier mismatch error first, so a corrected password removes the message
        // before the update is sent.
        binding.passwordCurrentLayout.error = null
        // The typed password must equal the one held by the view model; on a mismatch the field
        // shows an error and no update request is made.
        if (updateAccountViewModel.password != binding.password.text.toString()) {
            binding.passwordCurrentLayout.error =
                resources.getString(R.string.current_password_error)
            return
        }

        // Captured before the update because onSuccess replaces the stored user name, and this old
        // value is needed to delete the old saved credential.
        val previousEmail = parkViewModel.getUserName()
        updateAccountViewModel.updateEmail(
            binding.email.text.toString(),
            object : RegistrationRepo.UpdateProfileListener {
                override fun onSuccess(validateProfileResponse: ValidateProfileResponse?) {
                    Appboy.getInstance(context).currentUser?.email =
                        validateProfileResponse!!.email
                    if (validateProfileResponse != null) {
                        // The stored user name changes only when the response carries an email; a
                        // null email leaves the old name in place.
                        validateProfileResponse.email?.let { parkViewModel.setUserName(it) }
                    }

                    // With the flag off, the screen goes back right away and no credential work
                    // happens.
                    if (!ConfigBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SMART_LOCK_ENABLED)) {
                        findNavController().safelyPopBackStack()
                    } else {
                        lifecycleScope.launch(Dispatchers.Main) {
                            // If smart lock is not enabled, move on.
                            if (!ConfigBehavior.isFeatureEnabled(FeatureFlag.GOOGLE_SMART_LOCK_ENABLED)) {
                                findNavController().safelyPopBackStack()
                            } else {
                                // If no user name was stored before the update, the field's
                                // current text is used as the address whose credential gets
                                // deleted.
                                val originalEmail = previousEmail ?: binding.email.text.toString()

                                // Remove the stored credentials for this email address
                                googleIdentityManager.maybeDeleteUser(originalEmail)

                                // Navigate back once saving the credentials has succeeded or failed
                                lifecycleScope.launch {
                                    // This collector starts before saveCredentials runs, so the
                                    // save result can be seen. Only Successful or Failed trigger
                                    // navigation back; any other update state is ignored.
                                    googleIdentityManager.savePasswordFlow.collect {
                                        if (it is CredentialUpdate.Successful || it is CredentialUpdate.Failed) {
                                            lifecycleScope.launch(Dispatchers.Main) {
                                                findNavController().safelyPopBackStack()
                                            }
                                        }
                                    }
                                }

                                lifecycleScope.launch {
                                    // Save the email and password credentials
                                    withContext(Dispatchers.IO) {
                                        // The save runs on the IO dispatcher. The email and
                                        // password passed to it are read from the form at this
                                        // point.
                                        googleIdentityManager.saveCredentials(
                                            requireActivity(),
                                            binding.email.text.toString(),
                                            binding.password.text.toString()
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onError(errorMessage: String) {
                    // Failures leave the user on this screen with the message shown as a long
                    // toast.
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with the view lifecycle stops delivery once the view is destroyed. Error
        // messages are handed to the activity-wide toast LiveData, not shown here.
        updateAccountViewModel.updateAccountUILiveData.observe(viewLifecycleOwner, Observer {
            it.errorMessage?.let { message ->
                zoneViewModel.value.toastLiveData.value = message
            }
        })

        binding.save.setOnClickListener {
            onSavePressed()
        }
    }

    companion object {
        /**
         * Bundle key for the prePopulated flag written in onSaveInstanceState.
         */
        val PRE_POPULATED = "prePopulated"
    }
}
