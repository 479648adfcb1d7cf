/*
 * Collects a wallet holder's name, billing address, state or province, country and load amount,
 * checks them, and asks the shared payment model to create a wallet. onViewCreated wires the save
 * button, the country toggle group and the state and amount dropdowns, and the listeners keep
 * mStateCode and mCountryCode current. saveWallet runs fieldsValidated first, then shows progress,
 * disables save and observes the add result. On success the navigation argument paymentMode
 * decides whether to pop back, or to reload payment methods, store the session wallet as the
 * billing method and leave the payment graph.
 */
package com.mitavik.android.client.fragment.payments

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitavik.android.client.PaymentGraphDirections
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentPaymentAddWalletBinding
import io.mitavik.analytics.braze.BrazeCustomEvents
import io.mitavik.analytics.braze.BrazeProperties
import io.mitavik.analytics.braze.PaymentTypeString
import io.mitavik.api.shared.models.Country
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.extensions.safelyPopBackStack

class AddPaymentWalletFragment : BasePaymentFragment() {

    companion object {
        /**
         * Used with matches(), which must cover the whole text, so the surrounding .* lets a digit
         * anywhere count: "Ann3" matches and "Ann" does not.
         */
        private const val CHECK_FOR_NUMBERS = ".*\\d+.*"
    }

    lateinit var binding: FragmentPaymentAddWalletBinding
    /**
     * Abbreviation of the chosen state; it is set only by a dropdown click and cleared on every
     * country change, so validation blocks saving until a state from the current list is picked.
     */
    private var mStateCode = ""
    /**
     * Country code sent with the address; it starts as USA in onViewCreated and only the toggle
     * listener changes it.
     */
    private var mCountryCode = ""
    /**
     * The paymentMode read from these arguments after a successful add picks which exit path is
     * taken.
     */
    private val addPaymentWalletArgs: AddPaymentWalletFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and assigned only here, so any use of it before onCreateView throws.
        binding = FragmentPaymentAddWalletBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.save.setOnClickListener { saveWallet() }
        // Starts with the US state list and the US code before any toggle has been checked.
        setStates(Country.CountryCode.USA)
        mCountryCode = Country.CountryCode.USA.code
        binding.includeCountryGroup.countryGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            // Clears the visible text and the stored code so a state from the previous country's
            // list cannot be sent with the new country.
            binding.walletState.setText("")
            mStateCode = ""
            when (checkedId) {
                R.id.stateprovince_toggle1 -> {
                    mCountryCode = Country.CountryCode.USA.code
                    // Reset states to USA states list. setStates method will handle the reset
                    setStates(Country.CountryCode.USA)
                    // Numeric keyboard for US ZIP codes, while Canada switches to text because its
                    // postal codes contain letters.
                    binding.walletZip.inputType = InputType.TYPE_CLASS_NUMBER
                }
                R.id.stateprovince_toggle2 -> {
                    mCountryCode = Country.CountryCode.CANADA.code
                    // Set the states list to Canada. setStates method will handle the reset
                    setStates(Country.CountryCode.CANADA)
                    binding.walletZip.inputType = InputType.TYPE_CLASS_TEXT
                }
                R.id.stateprovince_toggle3 -> {
                    mCountryCode = Country.CountryCode.MEXICO.code
                    // Set the states list to Mexico. setStates method will handle the reset
                    setStates(Country.CountryCode.MEXICO)
                    binding.walletZip.inputType = InputType.TYPE_CLASS_NUMBER
                }
                else -> {
                    // An unknown button id falls back to the USA code and a numeric keyboard, but
                    // setStates is not called, so the state list from the last country stays
                    // shown.
                    mCountryCode = Country.CountryCode.USA.code
                    binding.walletZip.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
        }
        // The adapter is null when the fragment has no context, and setAdapter then receives null.
        val adapter = context?.let {
            ArrayAdapter(
                it,
                R.layout.dropdown_menu_popup_item,
                it.resources.getStringArray(R.array.wallet_load_amounts)
            )
        }
        binding.loadAmount.setAdapter(adapter)
    }

    private fun saveWallet() {
        // When validation fails nothing is sent; fieldsValidated has already put the error
        // messages on the fields.
        if (fieldsValidated()) {
            showLoadingDialog()
            // Disabling save stops a second submission while the request runs; only the error
            // paths below turn it back on.
            binding.save.isEnabled = false
            // The key names used here are the address fields handed to addWallet.
            val addressMap: HashMap<String, String> = HashMap()

            addressMap["addressLine1"] = binding.walletAddress1.text.toString()
            addressMap["addressLine2"] = binding.walletAddress2.text.toString()
            addressMap["city"] = binding.walletCity.text.toString()
            addressMap["state"] = mStateCode
            addressMap["country"] = mCountryCode
            addressMap["zipcode"] = binding.walletZip.text.toString()

            val firstName = binding.walletFirstName.text.toString()
            val lastName = binding.walletLastName.text.toString()

            // The load amount is parsed from the dropdown text as a Double, and the result is
            // observed for the life of the view.
            sharedModel.addWallet(firstName, lastName, addressMap, binding.loadAmount.text.toString().toDouble())
                .observe(viewLifecycleOwner) { result ->
                    result.success?.let {
                        // Checking context first keeps requireContext from throwing if the
                        // fragment has already detached.
                        if (context != null) {
                            BrazeCustomEvents.AddPaymentMethod(
                                isNewUser = BrazeProperties.IsNewUser(zoneViewModel.value.isNewUser),
                                paymentType = BrazeProperties.BrazePaymentType(PaymentTypeString.PM_WALLET.name)
                            ).logEvent(requireContext())
                        }
                        // Every paymentMode other than 0 and 3 simply returns to the previous
                        // screen; 0 and 3 reload the methods so the new wallet can be selected.
                        if (addPaymentWalletArgs.paymentMode != 0 &&
                            addPaymentWalletArgs.paymentMode != 3
                        ) {
                            findNavController().safelyPopBackStack()
                        } else {
                            // Reload the payment methods and select the new wallet
                            sharedModel.getPaymentMethods().observe(viewLifecycleOwner) { result ->
                                result.success?.let {
                                    // Stores what getWalletForSession returns for the fresh list
                                    // as the selected billing method before leaving the whole
                                    // payment graph.
                                    parkViewModel.selectedBillingMethod = PaymentUtils.getWalletForSession(it)
                                    findNavController().safelyNavigate(
                                        PaymentGraphDirections.actionPaymentGraphPop()
                                    )
                                }
                                // A failed reload shows the message, hides progress and re-enables
                                // save, but only while a context exists.
                                result.error?.let { error ->
                                    context?.let { context ->
                                        Toast.makeText(
                                            context,
                                            error.message,
                                            Toast.LENGTH_LONG
                                        ).show()
                                        dismissLoadingDialog()
                                        binding.save.isEnabled = true
                                    }
                                }
                            }
                        }
                    }

                    // A failed add always hides progress and re-enables save, so the user can
                    // correct the form and retry.
                    result.error?.let { error ->
                        dismissLoadingDialog()
                        binding.save.isEnabled = true
                        context?.let { context ->
                            Toast.makeText(context, error.message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
        }
    }

    internal fun dismissLoadingDialog() {
        binding.addWalletProgress.visibility = View.GONE
    }

    private fun showLoadingDialog() {
        binding.addWalletProgress.visibility = View.VISIBLE
    }

    private fun fieldsValidated(): Boolean {
        // Each check runs and clears or sets its own error, so all bad fields are flagged at once,
        // with valid ending false if any one failed.
        var valid = true

        // An empty name gets the required error; a non-empty name containing a digit, such as
        // "J0hn", gets the letters-only error instead.
        if (binding.walletFirstName.text?.isEmpty() == true) {
            binding.firstNameInput.error = getString(R.string.error_first_name_required)
            valid = false
        } else if (binding.walletFirstName.text?.length!! > 0 &&
            CHECK_FOR_NUMBERS.toRegex().matches(binding.walletFirstName.text.toString())
        ) {
            binding.firstNameInput.error = getString(R.string.error_name_only_letters)
            valid = false
        } else {
            binding.firstNameInput.error = null
        }

        // Same two-step rule as the first name, applied to the last name.
        if (binding.walletLastName.text?.isEmpty() == true) {
            binding.lastNameInput.error = getString(R.string.error_last_name_required)
            valid = false
        } else if (binding.walletLastName.text?.length!! > 0 &&
            CHECK_FOR_NUMBERS.toRegex().matches(binding.walletLastName.text.toString())
        ) {
            binding.lastNameInput.error = getString(R.string.error_name_only_letters)
            valid = false
        } else {
            binding.lastNameInput.error = null
        }

        if (binding.walletAddress1.text?.isEmpty() == true) {
            binding.firstAddressInput.error = getString(R.string.error_address1_required)
            valid = false
        } else {
            binding.firstAddressInput.error = null
        }

        if (binding.walletCity.text?.isEmpty() == true) {
            binding.cityInput.error = getString(R.string.error_city_required)
            valid = false
        } else {
            binding.cityInput.error = null
        }

        // Checks the stored code rather than the field text, so typing a state by hand without
        // choosing it from the list still fails.
        if (mStateCode.isBlank()) {
            binding.stateInput.error = getString(R.string.error_state_province_required)
            valid = false
        } else {
            binding.stateInput.error = null
        }

        // Only presence is checked here; the ZIP or postal code format is not tested for the
        // chosen country.
        if (binding.walletZip.text?.isEmpty() == true) {
            binding.zipInput.error = getString(R.string.error_zip_postal_code_required)
            valid = false
        } else {
            binding.zipInput.error = null
        }

        if (binding.walletZip.text?.isEmpty() == true) {
            binding.zipInput.error = getString(R.string.error_zip_postal_code_required)
            valid = false
        } else {
            binding.zipInput.error = null
        }

        // The load amount only has to be non-empty at this point; it is parsed when the wallet is
        // saved.
        if (binding.loadAmount.text.isEmpty()) {
            binding.loadInputLayout.error = getString(R.string.error_payment_load_amount)
            valid = false
        } else {
            binding.loadInputLayout.error = null
        }

        return valid
    }

    private fun setStates(code: Country.CountryCode) {
        // The when covers the three country codes, and the chosen resource array becomes the list
        // the dropdown shows.
        val states = when (code) {
            Country.CountryCode.MEXICO -> resources.getStringArray(R.array.mx_states)
            Country.CountryCode.CANADA -> resources.getStringArray(R.array.ca_states)
            Country.CountryCode.USA -> resources.getStringArray(R.array.us_states)
        }.toList()
        val adapter: ArrayAdapter<String>? = context?.let { ArrayAdapter(it, R.layout.dropdown_menu_popup_item, states) }
        binding.walletState.setAdapter(adapter)
        // Each call replaces the click listener, and this one reads the states list from the same
        // call, so a clicked position maps to a name in the shown list, which Country.getAbbr
        // turns into the stored code.
        binding.walletState.setOnItemClickListener { _, _, position, _ ->
            mStateCode = Country.getAbbr(states[position])
        }
    }
}
