/*
 * Lets the user add a new credit card (number, expiry, postal code, country) or view an
 * already-selected card with its fields locked, and sends a new card through sharedModel. On view
 * creation a coroutine loads billing methods to pick the new card's status, then attaches either
 * the add flow or the edit and delete flow to the save button, depending on whether
 * sharedModel.selectedBillingMethod holds a credit card. Text watchers on the three inputs set or
 * clear field errors while typing. The expiry watcher also keeps the isValid flag that
 * fieldsValidated reads at save time. Camera scans and the delete confirmation both return through
 * onActivityResult, and after a successful add the paymentMode argument decides where navigation
 * goes.
 */
package com.mitavik.android.client.fragment.payments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitavik.android.client.PaymentGraphDirections
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentPaymentAddCreditCardBinding
import com.mitavik.android.client.utils.CreditCardNumberFormattingTextWatcher
import io.card.payment.CardType
import io.card.payment.CreditCard
import io.mitavik.analytics.braze.BrazeCustomEvents
import io.mitavik.analytics.braze.BrazeProperties.BrazePaymentType
import io.mitavik.analytics.braze.BrazeProperties.IsNewUser
import io.mitavik.analytics.braze.PaymentTypeString
import io.mitavik.api.shared.models.Country
import io.mitavik.payments.utils.scanCard
import io.mitavik.repo.payments.models.billing.CardInfo
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.extensions.safelyPopBackStack
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddPaymentCreditFragment : BasePaymentFragment() {

    /**
     * Assigned in onCreateView, and every other method reads it, so none of them may run before
     * the view is inflated.
     */
    private lateinit var binding: FragmentPaymentAddCreditCardBinding
    /**
     * Written only by the expiration-date watcher and read by fieldsValidated for 7-character
     * dates; it starts false, so a full date counts as invalid until the watcher has accepted it.
     */
    private var isValid = false
    /**
     * Country code sent with the card; the toggle group below changes it, and onViewCreated resets
     * it to USA.
     */
    private var mCountryCode = Country.CountryCode.USA
    private val addPaymentCreditArgs: AddPaymentCreditFragmentArgs by navArgs()
    /**
     * Empty until the coroutine in onViewCreated fills it with a CardStatus name; it is later
     * passed to addCreditCard and getCreditBillingForSession.
     */
    private var cardStatus = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaymentAddCreditCardBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The save button gets no click listener from this fragment until this coroutine reaches
        // the main-thread block after getBillingMethods returns.
        lifecycleScope.launch {
            val billingMethods = sharedModel.getBillingMethods()

            // Example: with a null cardStatus argument the result is PRIMARY; with any non-null
            // argument its value is ignored, and the card becomes SECONDARY only if
            // alreadyHasACard finds an existing card.
            cardStatus = addPaymentCreditArgs.cardStatus?.let {
                if (PaymentUtils.alreadyHasACard(billingMethods)) {
                    CardInfo.CardStatus.SECONDARY.name
                } else
                    CardInfo.CardStatus.PRIMARY.name
            } ?: CardInfo.CardStatus.PRIMARY.name

            withContext(Dispatchers.Main) {
                // Edit mode shows the selected card masked to its last four digits, with postal
                // code and expiry read-only, the scan icon removed, country choice hidden, and
                // delete and make-default shown.
                sharedModel.selectedBillingMethod?.creditCard?.let { creditCard ->
                    binding.cardNumber.setText(
                        String.format(
                            "#### #### #### %s",
                            creditCard.last4Digits
                        )
                    )
                    binding.cardNumber.isFocusableInTouchMode = false
                    binding.cardEntryLayout.endIconDrawable = null
                    binding.zip.setText(creditCard.zipCode)
                    binding.makeDefault.visibility = View.VISIBLE
                    binding.countrySelection.countryGroup.visibility = View.GONE
                    binding.zip.isFocusableInTouchMode = false
                    // getMonth pads the month, so month 3 of year 2027 shows as "03/2027".
                    binding.expirationDate.setText("${getMonth(creditCard.expiryMonth)}/${creditCard.expiryYear}")
                    binding.expirationDate.isFocusableInTouchMode = false
                    binding.deleteCreditCard.visibility = View.VISIBLE
                    // In edit mode save only calls saveOrder when make-default is checked; an
                    // unchecked box makes the tap do nothing.
                    binding.saveAddCreditCard.setOnClickListener {
                        sharedModel.selectedBillingMethod?.let {
                            if (binding.makeDefault.isChecked) {
                                saveOrder()
                            }
                        }
                    }
                } ?: binding.saveAddCreditCard.setOnClickListener { addCreditCard() }
            }
        }
        // Attached in both modes, though the branch above is the only code here that makes the
        // delete button visible.
        binding.deleteCreditCard.setOnClickListener { deleteBilling() }
        mCountryCode = Country.CountryCode.USA
        binding.zip.inputType = InputType.TYPE_CLASS_NUMBER
        // A checked button sets the country and keyboard type, with a text keyboard for Canada and
        // a numeric one for the other two. Unchecking a known button changes nothing, and an
        // unlisted id falls back to USA.
        binding.countrySelection.countryGroup.addOnButtonCheckedListener { _, ivCountry, isChecked ->
            when (ivCountry) {
                R.id.stateprovince_toggle1 -> {
                    if (isChecked) {
                        mCountryCode = Country.CountryCode.USA
                        binding.zip.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                }
                R.id.stateprovince_toggle2 -> {
                    if (isChecked) {
                        mCountryCode = Country.CountryCode.CANADA
                        binding.zip.inputType = InputType.TYPE_CLASS_TEXT
                    }
                }
                R.id.stateprovince_toggle3 -> {
                    if (isChecked) {
                        mCountryCode = Country.CountryCode.MEXICO
                        binding.zip.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                }
                else -> {
                    mCountryCode = Country.CountryCode.USA
                    binding.zip.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
        }
        // The end icon on the card-number field starts the camera scan; edit mode removes this
        // icon.
        binding.cardEntryLayout?.apply {
            setEndIconOnClickListener {
                onCardScan()
            }
        }
        binding.cardNumber?.apply {
            requestFocus()
            showKeyboard(this)
        }
        // This watcher only clears the error, at exactly 19 characters: 16 digits in four groups
        // joined by three spaces.
        binding.cardNumber.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length == CREDIT_CARD_CHAR_LIMIT) {
                    binding.cardEntryLayout.error = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
        // Clears the postal-code error at exactly 5 characters, so longer entries never clear it
        // here.
        binding.zip.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length == ZIPCODE_CHAR_LIMIT) {
                    binding.textInputLayoutZip.error = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        // Keeps the date in MM/YYYY form and recomputes isValid on each change, showing or
        // clearing the field error to match.
        binding.expirationDate.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val monthStr: String
                val year: Int
                var txt = s.toString()
                val digitsPattern = Pattern.compile("[0-9]+")
                // Reset on every change, and each check below can only turn it false.
                isValid = true
                // Second month digit typed with nothing deleted: a month from 01 to 12 gets a
                // slash appended, so "07" becomes "07/". This listener stays registered, so
                // setText reruns this method for the new text before this call finishes, and both
                // runs write the shared isValid.
                if (txt.length == 2 && before == 0) {
                    if (txt.let { digitsPattern.matcher(it).matches() } && Integer.parseInt(txt) >= 1 && Integer.parseInt(
                            txt
                        ) <= 12
                    ) {
                        txt += "/"
                        binding.expirationDate.setText(txt)
                        binding.expirationDate.setSelection(txt.length)
                    } else {
                        isValid = false
                    }
                } else if (txt.length == 7 && before == 0) {
                    val sYear = txt.substring(3)
                    year = Calendar.getInstance()[Calendar.YEAR]
                    if (!sYear.matches("[0-9]+".toRegex()) || Integer.parseInt(sYear) < year) {
                        isValid = false
                    }
                } else if (txt.length == 5 && start == 0) {
                    // Expand a two-digit year (MM/YY) to four digits (MM/20YY)
                    var expandedYear = txt.substring(3)
                    expandedYear = "20$expandedYear"
                    binding.expirationDate.removeTextChangedListener(this)
                    binding.expirationDate.setText((txt.substring(0, 2) + "/") + expandedYear)
                    binding.expirationDate.setSelection(binding.expirationDate.length())
                    binding.expirationDate.addTextChangedListener(this)
                } else if (txt.length != 7) {
                    isValid = false
                }
                // Reads the field's current text instead of txt, so it sees any slash written
                // above. For example "1/12345" yields month "1", which passes here but is rejected
                // below as a single digit.
                if (txt.length in 2..7) {
                    monthStr =
                        binding.expirationDate.text.toString().substring(0, 2).replace("/", "")
                    if (!monthStr.matches("[0-9]+".toRegex()) || Integer.parseInt(monthStr) > 12) {
                        isValid = false
                    }
                } else {
                    monthStr = ""
                }
                if (txt.length == 7) {
                    if (!txt.contains("/")) {
                        isValid = false
                    } else if (monthStr.length == 1) {
                        isValid = false
                    }
                }
                if (!isValid) {
                    binding.textInputLayoutExpiration.error = getString(R.string.enter_valid_date)
                } else {
                    binding.textInputLayoutExpiration.error = null
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        binding.cardNumber.addTextChangedListener(CreditCardNumberFormattingTextWatcher())
    }

    /**
     * Runs only in add mode. The save button is disabled and the loader shown before submitting,
     * and the error paths below undo both.
     */
    private fun addCreditCard() {
        if (fieldsValidated()) {
            binding.saveAddCreditCard.isEnabled = false
            hideKeyboard(activity)
            showLoadingDialog()

            // Whitespace from the formatter is stripped so only the digits are sent.
            val creditCardNumber = binding.cardNumber.text.toString().replace("\\s".toRegex(), "")
            // "07/2027" splits into month 7 and year 2027; a non-numeric part such as "ab/2027"
            // gives null and stops the save with a date error.
            val expiry = binding.expirationDate.text.toString().split("/")
            val expiryMonth = expiry.firstOrNull()?.toIntOrNull()
            val expiryYear = expiry.lastOrNull()?.toIntOrNull()
            if (expiryMonth == null || expiryYear == null) {
                binding.textInputLayoutExpiration.error = getString(R.string.enter_valid_date)
                dismissLoadingDialog()
                binding.saveAddCreditCard.isEnabled = true
                return
            }
            // Success and error are checked separately in this observer, so a result carrying both
            // runs both blocks.
            sharedModel.addCreditCard(
                cardStatus,
                creditCardNumber,
                expiryMonth,
                expiryYear,
                binding.zip.text.toString(),
                mCountryCode.code
            ).observe(viewLifecycleOwner) { result ->
                if (result.success != null) {
                    // Logs an analytics event with the new-user flag from zoneViewModel and the
                    // brand from getBrazePaymentType, only while a context is attached.
                    context?.apply {
                        zoneViewModel.value.let {
                            BrazeCustomEvents.AddPaymentMethod(
                                IsNewUser(it.isNewUser),
                                getBrazePaymentType(creditCardNumber)
                            ).logEvent(requireContext())
                        }
                    }

                    // Modes 0 and 3 reload payment methods, store the session billing method
                    // matching cardStatus, and pop the whole payment graph; any other mode pops
                    // one screen back.
                    if (addPaymentCreditArgs.paymentMode == 0 ||
                        addPaymentCreditArgs.paymentMode == 3
                    ) {
                        sharedModel.getPaymentMethods().observe(viewLifecycleOwner) {
                            val success = it.success
                            if (success != null) {
                                parkViewModel.selectedBillingMethod =
                                    PaymentUtils.getCreditBillingForSession(
                                        cardStatus,
                                        success,
                                    )
                                findNavController().safelyNavigate(PaymentGraphDirections.actionPaymentGraphPop())
                            }

                            // An error here shows a toast and re-enables save. A response with
                            // neither success nor error leaves the loader showing.
                            if (it?.error != null) {
                                context?.let { it1 ->
                                    Toast.makeText(
                                        it1,
                                        it.error?.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                    dismissLoadingDialog()
                                    binding.saveAddCreditCard.isEnabled = true
                                }
                            }
                        }
                    } else {
                        findNavController().safelyPopBackStack()
                    }
                }

                // A failed add shows the message and restores the button, but only while a context
                // is attached.
                if (result.error != null) {
                    context?.let { it1 ->
                        Toast.makeText(
                            it1,
                            result.error?.message,
                            Toast.LENGTH_LONG
                        ).show()
                        dismissLoadingDialog()
                        binding.saveAddCreditCard.isEnabled = true
                    }
                }
            }
        }
    }

    private fun dismissLoadingDialog() {
        binding.addCreditCardLoader.visibility = View.GONE
    }

    private fun showLoadingDialog() {
        binding.addCreditCardLoader.visibility = View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_bar_save, menu)
    }

    /**
     * Asks for camera permission first; the scanner's result comes back through onActivityResult
     * with REQUEST_SCAN_CREDIT_CARD.
     */
    private fun onCardScan() = requestCameraPermissionAndDo {
        startActivityForResult(PaymentUtils.scanCard(requireActivity()), PaymentUtils.REQUEST_SCAN_CREDIT_CARD)
    }

    /**
     * Both branches act on requestCode alone and never read resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Fills the card number, and fills the expiry only when the scan marks it valid. Month
            // 4 of year 2026 becomes "04/2026", which the expiry watcher then checks as a full
            // date.
            PaymentUtils.REQUEST_SCAN_CREDIT_CARD -> if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                val scanResult =
                    data.getParcelableExtra<CreditCard>("io.card.payment.scanResult") ?: return
                binding.cardNumber.setText(scanResult.formattedCardNumber)
                if (scanResult.isExpiryValid) {
                    var month = "" + scanResult.expiryMonth
                    if (scanResult.expiryMonth < 10) {
                        month = "0${scanResult.expiryMonth}"
                    }
                    val date = "$month/${scanResult.expiryYear}"
                    binding.expirationDate.setText(date)
                }
            }
            // Deletes by the selected card's cardStatus, then reloads payment methods and pops
            // back once that reload emits.
            PaymentUtils.DELETE_DIALOG -> {
                sharedModel.selectedBillingMethod?.creditCard?.cardStatus?.let {
                    sharedModel.deleteCreditCard(
                        it
                    ).observe(viewLifecycleOwner) { response ->
                        response?.let {
                            sharedModel.getPaymentMethods().observe(viewLifecycleOwner) {
                                findNavController().safelyPopBackStack()
                            }
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns false if any field fails, and each failing check sets that field's error. The card
     * number is only checked for being empty. Expiry and postal-code errors are set here but
     * cleared only by the watchers. Any postal code of 5 or more characters passes.
     */
    private fun fieldsValidated(): Boolean {
        var validated = true
        with(binding.cardNumber) {
            if (text?.isEmpty() == true) {
                binding.cardEntryLayout.error = getString(R.string.card_number_required)
                validated = false
            } else {
                binding.cardEntryLayout.error = null
            }
        }
        with(binding.expirationDate) {
            when {
                text?.isEmpty() == true -> {
                    binding.textInputLayoutExpiration.error = getString(R.string.expiration_date_required)
                    validated = false
                }
                text?.let { it.length < 7 } == true -> {
                    binding.textInputLayoutExpiration.error = getString(R.string.incomplete_field)
                    validated = false
                }
                text?.length == 7 && !isValid -> {
                    binding.textInputLayoutExpiration.error = getString(R.string.enter_valid_date)
                    validated = false
                }
            }
        }
        with(binding.zip) {
            when {
                text?.isEmpty() == true -> {
                    binding.textInputLayoutZip.error = getString(R.string.postal_code_required)
                    validated = false
                }
                text?.length in 1..4 -> {
                    binding.textInputLayoutZip.error = getString(R.string.incomplete_field)
                    validated = false
                }
            }
        }
        return validated
    }

    /**
     * Worked values: 3 gives "03" and 11 gives "11"; both branches return the same two-digit text
     * for months 1 to 12.
     */
    private fun getMonth(month: Int): String {
        val monthStr = String.format("%02d", month)
        return if (month > 9) month.toString() else monthStr
    }

    /**
     * Maps the brand that card.io detects from the number to an analytics payment type. Five
     * brands have fixed names, and any other type passes its display name, looked up with
     * Locale.US's display language.
     */
    private fun getBrazePaymentType(cardNumber: String): BrazePaymentType {
        when (CardType.fromCardNumber(cardNumber)) {
            CardType.VISA -> {
                val type = PaymentTypeString.VISA.name
                return BrazePaymentType(type)
            }
            CardType.MASTERCARD -> {
                val type = PaymentTypeString.MASTERCARD.name
                return BrazePaymentType(type)
            }
            CardType.AMEX -> {
                val type = PaymentTypeString.AMERICAN_EXPRESS.name
                return BrazePaymentType(type)
            }
            CardType.DISCOVER -> {
                val type = PaymentTypeString.DISCOVER.name
                return BrazePaymentType(type)
            }
            CardType.JCB -> {
                val type = PaymentTypeString.JCB.name
                return BrazePaymentType(type)
            }
            else -> {
                val type = CardType.fromCardNumber(cardNumber).getDisplayName(Locale.US.displayLanguage)
                return BrazePaymentType(type)
            }
        }
    }

    companion object {
        val TAG = AddPaymentCreditFragment::class.java.canonicalName
        /**
         * Sixteen digits plus three separating spaces, matching the formatted card-number length.
         */
        const val CREDIT_CARD_CHAR_LIMIT = 19
        /**
         * Length at which the postal-code error is cleared, the five digits of a US ZIP code.
         */
        const val ZIPCODE_CHAR_LIMIT = 5
    }
}
