/*
 * Hosts a login screen that swaps a shared scene root between a sign-in layout and a
 * create-account layout, picking the first scene from the navigation argument read in onCreate.
 * Each switch finds that scene's views again and rebinds their listeners, so registerButton and
 * switchAccountButton always point at whichever scene was shown last. Button clicks check the
 * fields locally, then call the view model; per-request results drive the idling resource and
 * error toasts. A separate view-model state stream drives loading, errors and navigation.
 * showLoading and hideLoading depend on the scene views having been looked up first.
 */
package com.mitavik.android.client.fragment.registration

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.ChangeBounds
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mitavik.android.client.LoginGraphArgs
import com.mitavik.android.client.LoginGraphDirections
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentRegistrationBinding
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.models.RegistrationType
import com.mitavik.android.client.utils.extensions.setRuleColorAndDrawable
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.StringField
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.validators.PasswordValidator

/**
 * Registration page that switches between the sign in and the create account scenes
 */
class RegistrationFragment : AppBaseFragment() {
    private lateinit var sceneTransition: Transition
    /**
     * One ChangeBounds instance animates both scene changes in goSignInScene and goCreateScene.
     */
    private var transition = ChangeBounds()
    /**
     * Both scenes are built in onViewCreated over binding.sceneRoot, so neither scene method may
     * run before that.
     */
    private lateinit var signInScene: Scene
    private lateinit var createScene: Scene

    /**
     * Reassigned on every scene switch, because each scene layout has its own confirm_registration
     * view.
     */
    @VisibleForTesting
    internal lateinit var registerButton: Button
    private lateinit var switchAccountButton: Button
    /**
     * Set in onCreate from the navigation args and compared in onViewCreated to choose the first
     * scene.
     */
    private lateinit var registrationName: String
    val args: LoginGraphArgs by navArgs()

    private val registrationViewModel by viewModels<RegistrationViewModel>()

    private var binding: FragmentRegistrationBinding by viewLifecycle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegistrationBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registrationName = args.registrationType
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission may carry several fields; they are handled in order: error, loading, pop,
        // then vehicle navigation.
        registrationViewModel.registrationUILiveData.observe(viewLifecycleOwner) {
            it.errorMessage?.let { message ->
                registerButton.isEnabled = true
                zoneViewModel.value.toastLiveData.value = message
            }
            it.isLoading?.let { isLoading ->
                if (isLoading.loading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }

            it.popOffRegistration?.let {
                findNavController().safelyNavigate(
                    LoginGraphDirections.actionLoginGraphPop()
                )
            }

            it.goToVehicle?.let {
                // Popping up to login_graph inclusively removes the whole login flow from the back
                // stack, so Back does not return here.
                val bundle = bundleOf("vehicleMode" to 3)
                findNavController().safelyNavigate(
                    R.id.vehicle_graph,
                    bundle,
                    NavOptions.Builder().setPopUpTo(R.id.login_graph, true).build()
                )
            }
        }

        sceneTransition = TransitionInflater.from(view.context).inflateTransition(R.transition.fade_change)
        signInScene = Scene.getSceneForLayout(
            binding.sceneRoot,
            R.layout.scene_sign_in,
            view.context
        )
        createScene = Scene.getSceneForLayout(
            binding.sceneRoot,
            R.layout.scene_create_account,
            view.context
        )
        // Clears the password error when the finger lifts; returning false leaves the touch
        // unconsumed, so the field still handles focus and the cursor.
        binding.passwordInInput.setOnTouchListener { _, motionEvent ->
            if (MotionEvent.ACTION_UP == motionEvent.action) {
                binding.passwordInInput.error = null
            }
            false
        }

        // if accountType was set to create account, build password rules
        if (RegistrationType.ACCOUNT_CREATION.typeName == registrationName) {
            // Any value other than the account-creation type name opens the sign-in scene.
            goCreateScene()
        } else {
            goSignInScene()
        }
    }

    /**
     * Turns the HTML terms string into text whose links open URLs from the config store instead of
     * the hrefs written in the HTML.
     */
    private fun buildTerms(termsText: TextView) {
        val spannedText: Spanned
        // The flag-taking fromHtml overload exists only from API 24 (N); older devices use the
        // deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannedText = Html.fromHtml(
                resources.getString(R.string.create_account_terms),
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            @Suppress("DEPRECATION")
            spannedText = Html.fromHtml(resources.getString(R.string.create_account_terms))
        }
        val spannable = SpannableStringBuilder(spannedText)
        // getSpans returns an array snapshot, so adding and removing spans inside the loop does
        // not disturb the iteration.
        val spans = spannable.getSpans(0, spannedText.length, URLSpan::class.java)
        for (span in spans) {
            val spanStart = spannable.getSpanStart(span)
            val spanEnd = spannable.getSpanEnd(span)
            // The new span reuses the original range and flags, so the tappable text matches the
            // original link exactly.
            val spanFlags = spannable.getSpanFlags(span)

            val text = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // Only an href of exactly "TERMS" opens the terms URL; every other link,
                    // whatever its href, opens the privacy policy URL.
                    if (span.url == "TERMS") {
                        val urlIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ConfigBehavior.getStringField(StringField.URL_TERMS_AND_CONDITIONS))
                        )
                        // If the fragment has no context when tapped, nothing is started.
                        context?.startActivity(urlIntent)
                    } else {
                        val urlIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ConfigBehavior.getStringField(StringField.URL_PRIVACY_POLICY))
                        )
                        context?.startActivity(urlIntent)
                    }
                }
            }

            spannable.setSpan(text, spanStart, spanEnd, spanFlags)
            // The original URLSpan is removed so only the replacement span handles the tap.
            spannable.removeSpan(span)
        }

        termsText.text = spannable
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        termsText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun goSignInScene() {
        // The transition replaces the scene root's contents; views reached through binding are
        // looked up once and stay the same in both scenes.
        TransitionManager.go(signInScene, transition)
        binding.passwordInInput.error = null
        binding.emailInputLayout.error = null
        registerButton = signInScene.sceneRoot.findViewById(R.id.confirm_registration)
        switchAccountButton = signInScene.sceneRoot.findViewById(R.id.switch_registration_button)
        // The forgot-password button exists only in the sign-in scene, so it is looked up here and
        // not stored.
        val button = signInScene.sceneRoot.findViewById<Button>(R.id.forgot_sign_in)
        (activity as AppCompatActivity).supportActionBar?.title =
            getString(R.string.login_sign_in)
        // Sign-in accepts an email or a phone number, while the create scene asks for an email
        // only.
        binding.emailInputLayout.hint = resources.getString(R.string.email_or_phone_number)
        registerButton.setOnClickListener { clickedView ->
            activity?.let {
                hideKeyboard(clickedView, it)
            }
            binding.passwordInInput.error = null
            binding.emailInputLayout.error = null
            // Sign-in only rejects empty fields; the full password rules in hasError apply only
            // when creating an account.
            if (!hasErrorLegacy()) {
                // The idling resource goes busy before the request and idle again on success, or
                // on an error that carries a non-null message.
                idlingResource?.setIdleState(false)
                registrationViewModel.loginExistingUser(
                    binding.emailRegistration.text.toString(),
                    binding.passwordRegistration.text.toString(),
                    false
                )
                    .observe(viewLifecycleOwner) { result ->
                        result.success?.let {
                            idlingResource?.setIdleState(true)
                        }
                        result.error?.let { error ->
                            error.message?.let {
                                idlingResource?.setIdleState(true)
                            }
                        }
                    }
            }
        }
        // Opens the forgot-password screen through the navigation action generated for this
        // fragment.
        button.setOnClickListener {
            findNavController().safelyNavigate(
                RegistrationFragmentDirections.actionRegistrationFragmentToForgotPasswordFragment()
            )
        }
        // Switching scenes finds the views again and rebinds all listeners for the create layout.
        switchAccountButton.setOnClickListener {
            goCreateScene()
        }
    }

    @VisibleForTesting
    internal fun hasError(): Boolean {
        // The whole password goes through PasswordValidator; a single unmet rule makes matchesAll
        // false and shows the error.
        val password = binding.passwordInInput.editText?.text.toString()
        return if (!PasswordValidator.verifyPassword(password).matchesAll) {
            // The same error text is used whichever rule fails; the per-rule labels in the create
            // scene show which rule failed.
            binding.passwordInInput.error = resources.getString(R.string.password_number_error)
            true
        } else {
            false
        }
    }

    /**
     * Check for errors on the email and password fields before attempting log in
     * password must not be empty (This will trigger an error message)
     * email must not be empty (This will trigger an error message)
     *
     * @return true if there were any errors
     */

    @VisibleForTesting
    internal fun hasErrorLegacy(): Boolean {
        val password = binding.passwordInInput.editText?.text.toString()
        val email = binding.emailInputLayout.editText?.text.toString()
        var hasError = false

        // Both checks always run, so both fields can show an error at once; a password made only
        // of spaces counts as non-empty.
        if (password.isEmpty()) {
            binding.passwordInInput.error = resources.getString(R.string.password_number_error)
            hasError = true
        }

        if (email.isEmpty()) {
            binding.emailInputLayout.error = resources.getString(R.string.email_address_not_valid)
            hasError = true
        }

        return hasError
    }

    /**
     * hides the keyboard from the screen using a view to grab the screen's window token
     * @param view used to grab the screen's window token.
     * @param activity used to get the input method service
     */
    @VisibleForTesting
    internal fun hideKeyboard(view: View, activity: Activity) {
        val inputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // A flags value of 0 hides the keyboard without any extra hide conditions.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * This will disable the register button, editText and show the progress wheel
     */
    @VisibleForTesting
    internal fun showLoading() {
        // Returns without touching any view when the fragment is not attached, so late state
        // emissions do nothing.
        if (!isAdded) return
        // Acts on the buttons of whichever scene was entered last, because both fields are
        // reassigned on each scene switch.
        registerButton.isEnabled = false
        switchAccountButton.isEnabled = false
        binding.emailRegistration.isEnabled = false
        binding.passwordRegistration.isEnabled = false
        binding.registrationProgressBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        // Mirrors showLoading: re-enables the current scene's buttons and the input fields and
        // hides the progress bar.
        if (!isAdded) return
        registerButton.isEnabled = true
        switchAccountButton.isEnabled = true
        binding.emailRegistration.isEnabled = true
        binding.passwordRegistration.isEnabled = true
        binding.registrationProgressBar.visibility = View.GONE
    }

    /**
     * Create a password requirements label and set the screen view to scene_create_account
     */
    private fun goCreateScene() {
        // Entering this scene again finds all its views afresh, since the transition inflates a
        // new view tree into the scene root.
        TransitionManager.go(createScene, transition)
        binding.passwordInInput.error = null
        (activity as AppCompatActivity).supportActionBar?.title =
            getString(R.string.label_registration)
        // This view replaces the sign-in scene's button in the shared field, so loading and error
        // handling act on this scene's button from now on.
        registerButton = createScene.sceneRoot.findViewById(R.id.confirm_registration)
        val lengthLabel = createScene.sceneRoot.findViewById<TextView>(R.id.password_rules_length)
        val lengthGroup = createScene.sceneRoot.findViewById<Group>(R.id.password_group)
        val uppercaseLabel =
            createScene.sceneRoot.findViewById<TextView>(R.id.password_rules_uppercase)
        val lowercaseLabel =
            createScene.sceneRoot.findViewById<TextView>(R.id.password_rules_lowercase)
        val specialLabel =
            createScene.sceneRoot.findViewById<TextView>(R.id.password_rules_special)
        val numberLabel = createScene.sceneRoot.findViewById<TextView>(R.id.password_rules_number)
        switchAccountButton = createScene.sceneRoot.findViewById(R.id.switch_registration_button)
        val terms = createScene.sceneRoot.findViewById<TextView>(R.id.terms)
        val switchMaterial = createScene.sceneRoot.findViewById<SwitchMaterial>(R.id.terms_agree)
        binding.emailInputLayout.hint = resources.getString(R.string.email_address_only)
        switchAccountButton.setOnClickListener {
            goSignInScene()
        }
        // The password rule labels are shown only while the password field has focus.
        binding.passwordRegistration.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                lengthGroup.visibility = View.VISIBLE
            } else {
                lengthGroup.visibility = View.GONE
            }
        }
        // After each edit, every rule label is re-colored from a fresh validation of the whole
        // password.
        binding.passwordRegistration.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) { // empty method
            }

            override fun onTextChanged(
                sequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) { // empty method
            }

            override fun afterTextChanged(editable: Editable) {
                // For "abc", lowercase would pass and length, uppercase, digit and special would
                // fail, depending on the validator's rules; each flag drives exactly one label.
                val state = PasswordValidator.verifyPassword(editable.toString())
                PasswordValidator.setRuleColorAndDrawable(
                    state.isHasCorrectLength,
                    lengthLabel,
                    resources,
                    context
                )
                PasswordValidator.setRuleColorAndDrawable(
                    state.isHasUpperCase,
                    uppercaseLabel,
                    resources,
                    context
                )
                PasswordValidator.setRuleColorAndDrawable(
                    state.isHasLowerCase,
                    lowercaseLabel,
                    resources,
                    context
                )
                PasswordValidator.setRuleColorAndDrawable(
                    state.isHasDigits,
                    numberLabel,
                    resources,
                    context
                )
                PasswordValidator.setRuleColorAndDrawable(
                    state.isHasSpecialCharacters,
                    specialLabel,
                    resources,
                    context
                )
            }
        })
        registerButton.setOnClickListener { clickedView ->
            binding.passwordInInput.error = null
            activity?.let {
                hideKeyboard(clickedView, it)
            }
            // The terms switch is checked before the password; if it is off, a toast appears and
            // no request or loading state starts.
            if (!switchMaterial.isChecked) {
                Toast.makeText(
                    context,
                    getString(R.string.error_terms_agreement),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else if (!hasError()) {
                // Marked busy once validation passes. Only the success branch of the create
                // request below marks it idle again.
                idlingResource?.setIdleState(false)
                // Loading is shown directly here, while sign-in relies on the view model's loading
                // state instead.
                showLoading()
                registrationViewModel.createNewUser(
                    binding.emailRegistration.text.toString(),
                    binding.passwordRegistration.text.toString()
                )
                    .observe(viewLifecycleOwner) { result ->
                        result.success?.let { success ->
                            val errors = success.errors
                            // A success response can still carry server errors; only the first one
                            // is shown, and the register button is enabled again for a retry.
                            if (errors.isNotEmpty()) {
                                zoneViewModel.value.toastLiveData.value =
                                    errors[0]
                                registerButton.isEnabled = true
                            } else {
                                idlingResource?.setIdleState(true)
                                // Once the account exists, the same typed credentials are used to
                                // log in at once; the result is ignored here.
                                registrationViewModel.loginExistingUser(
                                    binding.emailRegistration.text.toString(),
                                    binding.passwordRegistration.text.toString(),
                                    true
                                )
                                    .observe(viewLifecycleOwner) { }
                            }
                        }
                        result.error?.let { error ->
                            error.message?.let {
                                // An empty error message shows no toast and leaves the register
                                // button disabled.
                                if (it.isNotEmpty()) {
                                    registerButton.isEnabled = true
                                    zoneViewModel.value.toastLiveData.value =
                                        it
                                }
                            }
                        }
                    }
            }
        }

        // Built on every entry into this scene, because the terms TextView belongs to the newly
        // inflated scene.
        buildTerms(terms)
    }
}
