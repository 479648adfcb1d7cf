package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitavik.android.client.R;

import io.mitavik.ui.databinding.PasswordRulesViewBinding;

/**
 * A view binding class for the layout fragment_account_settings_password.xml.
 */
public final class FragmentAccountSettingsPasswordBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The password rules view binding widget for the change password rules.
     */
    @NonNull
    public final PasswordRulesViewBinding changePasswordRules;

    /**
     * The password current text input edit text widget for the current password.
     */
    @NonNull
    public final TextInputEditText passwordCurrent;

    /**
     * The password current text input layout widget for the current password.
     */
    @NonNull
    public final TextInputLayout passwordCurrentLayout;

    /**
     * The password new text input edit text widget for the new password.
     */
    @NonNull
    public final TextInputEditText passwordNew;

    /**
     * The save button widget for saving the new password.
     */
    @NonNull
    public final MaterialButton save;

    /**
     * Private constructor to create an instance of FragmentAccountSettingsPasswordBinding.
     *
     * @param rootView The root view of the layout.
     * @param changePasswordRules The password rules view binding widget for the change password rules.
     * @param passwordCurrent The password current text input edit text widget for the current password.
     * @param passwordCurrentLayout The password current text input layout widget for the current password.
     * @param passwordNew The password new text input edit text widget for the new password.
     * @param save The save button widget for saving the new password.
     */
    private FragmentAccountSettingsPasswordBinding(@NonNull CoordinatorLayout rootView,
            @NonNull PasswordRulesViewBinding changePasswordRules,
            @NonNull TextInputEditText passwordCurrent,
            @NonNull TextInputLayout passwordCurrentLayout,
            @NonNull TextInputEditText passwordNew,
            @NonNull MaterialButton save) {
        // bind() has null-checked every view passed in, including the root of the nested rules
        // binding.
        this.rootView = rootView;
        this.changePasswordRules = changePasswordRules;
        this.passwordCurrent = passwordCurrent;
        this.passwordCurrentLayout = passwordCurrentLayout;
        this.passwordNew = passwordNew;
        this.save = save;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root view of the layout.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns the corresponding FragmentAccountSettingsPasswordBinding instance.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The FragmentAccountSettingsPasswordBinding instance.
     */
    @NonNull
    public static FragmentAccountSettingsPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns the corresponding FragmentAccountSettingsPasswordBinding instance.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view to inflate the layout into, or null if there is no parent.
     * @param attachToParent Whether the inflated layout should be attached to the parent view.
     * @return The FragmentAccountSettingsPasswordBinding instance.
     */
    @NonNull
    public static FragmentAccountSettingsPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false means the parent only supplies layout params; attaching is handled
        // below.
        View root = inflater.inflate(R.layout.fragment_account_settings_password, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to a FragmentAccountSettingsPasswordBinding instance.
     *
     * @param rootView The root view of the layout.
     * @return The FragmentAccountSettingsPasswordBinding instance.
     */
    @NonNull
    public static FragmentAccountSettingsPasswordBinding bind(@NonNull View rootView) {
        // Find the password rules view binding widget for the change password rules
        int id = R.id.change_password_rules;
        // Unlike most bindings here, id is first set outside the block. It still tracks the last
        // lookup, so a break reports the first missing id.
        missingId: {
            // The included rules layout is looked up as a plain View by its include id, then
            // handed to its own binding class.
            View changePasswordRulesView = rootView.findViewById(id);
            if (changePasswordRulesView == null) {
                break missingId;
            }
            // The nested binding is created before the remaining ids are checked, so it is built
            // even when a later view turns out to be missing.
            PasswordRulesViewBinding changePasswordRules = PasswordRulesViewBinding.bind(changePasswordRulesView);

            // Find the password current text input edit text widget for the current password
            id = R.id.password_current;
            TextInputEditText passwordCurrent = rootView.findViewById(id);
            if (passwordCurrent == null) {
                break missingId;
            }

            // Find the password current text input layout widget for the current password
            id = R.id.password_current_layout;
            TextInputLayout passwordCurrentLayout = rootView.findViewById(id);
            if (passwordCurrentLayout == null) {
                break missingId;
            }

            // Find the password new text input edit text widget for the new password
            id = R.id.password_new;
            // password_current and password_new are distinct ids. Swapping them in the layout
            // would swap the fields without any error.
            TextInputEditText passwordNew = rootView.findViewById(id);
            if (passwordNew == null) {
                break missingId;
            }

            // Find the save button widget for saving the new password
            id = R.id.save;
            MaterialButton save = rootView.findViewById(id);
            if (save == null) {
                break missingId;
            }

            // Create a new FragmentAccountSettingsPasswordBinding instance with the root view and the widgets
            return new FragmentAccountSettingsPasswordBinding((CoordinatorLayout) rootView, changePasswordRules, passwordCurrent, passwordCurrentLayout, passwordNew, save);
        }

        // Throw an exception if a required view is missing
        String missingId = rootView.getResources().getResourceName(id);
        // This is reached only through a break. The CoordinatorLayout cast above runs only once
        // every lookup has succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
