/*
 * Lets the user change the account's mobile number. The phone field is filled once from
 * parkViewModel. Tapping save checks the typed current password against
 * UpdateAccountViewModel.password before sending the new number. A prePopulated flag, kept in the
 * saved instance state, stops onStart from overwriting the user's edits when the screen restarts
 * or is recreated. On success the number is stored in parkViewModel and the screen pops itself; on
 * error a toast shows the message.
 */
package com.mitavik.android.client.fragment.updateaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.mitavik.android.client.R
import com.mitavik.android.client.api.ValidateProfileResponse
import com.mitavik.android.client.api.repo.RegistrationRepo
import com.mitavik.android.client.databinding.FragmentAccountSettingsPhoneBinding
import com.mitavik.android.client.fragment.AppBaseFragment
import io.mitavik.ui.extensions.safelyPopBackStack
import io.mitavik.utils.extensions.viewLifecycle

class UpdatePhoneFragment : AppBaseFragment() {

    var binding: FragmentAccountSettingsPhoneBinding by viewLifecycle()
    private var prePopulated = false
    private val updateAccountViewModel by viewModels<UpdateAccountViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAccountSettingsPhoneBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_bar_save, menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(PRE_POPULATED, prePopulated)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            // Restoring the flag means a recreated fragment keeps the restored text instead of
            // refilling the field with the stored number.
            prePopulated = savedInstanceState.getBoolean(PRE_POPULATED, false)
        }
    }

    override fun onStart() {
        super.onStart()
        prePopulate()
    }

    private fun prePopulate() {
        if (!prePopulated) {
            // onStart calls this on every start, so only the first call writes the field; later
            // calls only reassign the flag.
            binding.phone.setText(parkViewModel.getMobile())
        }
        prePopulated = true
    }

    private fun onSavePressed() {
        // Clears any earlier mismatch error, so a correct retry does not keep showing it.
        binding.passwordCurrentLayout.error = null

        //confirm password
        if (updateAccountViewModel.password != binding.password.text.toString()) {
            binding.passwordCurrentLayout.error =
                resources.getString(R.string.current_password_error)
            return
        }

        val phone = binding.phone.text.toString()
        updateAccountViewModel.updatePhone(
            phone,
            object : RegistrationRepo.UpdateProfileListener {
                override fun onSuccess(response: ValidateProfileResponse?) {
                    // The number is cached before the attachment check, so parkViewModel is
                    // updated even when the screen is already gone.
                    parkViewModel.setMobile(phone)
                    // The callback can arrive after the fragment or its view is gone.
                    if (!isAdded || view == null) {
                        return
                    }
                    findNavController().safelyPopBackStack()
                }

                override fun onError(errorMessage: String) {
                    // A detached fragment skips the toast; activity may also be null here, which
                    // the let guards.
                    if (!isAdded) {
                        return
                    }
                    activity?.let {
                        Toast.makeText(it, errorMessage, Toast.LENGTH_LONG).show()
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.save.setOnClickListener { onSavePressed() }
    }

    companion object {
        /**
         * Bundle key for prePopulated, shared by onSaveInstanceState and onActivityCreated.
         */
        val PRE_POPULATED = "prePopulated"
    }
}
