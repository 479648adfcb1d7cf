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

/**
 * A view binding class for the layout fragment_account_settings_email.xml.
 */
public final class FragmentAccountSettingsEmailBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The TextInputEditText widget for the email address.
     */
    @NonNull
    public final TextInputEditText email;

    /**
     * The TextInputEditText widget for the current password.
     */
    @NonNull
    public final TextInputEditText password;

    /**
     * The TextInputLayout widget for the current password.
     */
    @NonNull
    public final TextInputLayout passwordCurrentLayout;

    /**
     * The MaterialButton widget for saving the email address.
     */
    @NonNull
    public final MaterialButton save;

    /**
     * Private constructor to create an instance of FragmentAccountSettingsEmailBinding.
     *
     * @param rootView The root view of the layout.
     * @param email The TextInputEditText widget for the email address.
     * @param password The TextInputEditText widget for the current password.
     * @param passwordCurrentLayout The TextInputLayout widget for the current password.
     * @param save The MaterialButton widget for saving the email address.
     */
    private FragmentAccountSettingsEmailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextInputEditText email, @NonNull TextInputEditText password,
            @NonNull TextInputLayout passwordCurrentLayout, @NonNull MaterialButton save) {
        // All five arguments have been null-checked by bind() before this runs.
        this.rootView = rootView;
        this.email = email;
        this.password = password;
        this.passwordCurrentLayout = passwordCurrentLayout;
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
     * Inflates the layout and returns the corresponding FragmentAccountSettingsEmailBinding instance.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The FragmentAccountSettingsEmailBinding instance.
     */
    @NonNull
    public static FragmentAccountSettingsEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns the corresponding FragmentAccountSettingsEmailBinding instance.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view to inflate the layout into, or null if there is no parent.
     * @param attachToParent Whether the inflated layout should be attached to the parent view.
     * @return The FragmentAccountSettingsEmailBinding instance.
     */
    @NonNull
    public static FragmentAccountSettingsEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the parent to layout params only; attaching happens in the
        // next step.
        View root = inflater.inflate(R.layout.fragment_account_settings_email, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to a FragmentAccountSettingsEmailBinding instance.
     *
     * @param rootView The root view of the layout.
     * @return The FragmentAccountSettingsEmailBinding instance.
     */
    @NonNull
    public static FragmentAccountSettingsEmailBinding bind(@NonNull View rootView) {
        int id;

        // Lookups run in field order: email, password, password_current_layout, save. The first
        // one that is null breaks out with id still set to it, so only that one is named in the
        // exception.
        missingId: {
            // Find the TextInputEditText widget for the email address
            id = R.id.email;
            // R.id values are shared across the package's layouts, so ids such as save and
            // password resolve to the same number in other bindings. Each lookup is scoped to this
            // rootView.
            TextInputEditText email = rootView.findViewById(id);
            if (email == null) {
                break missingId;
            }

            // Find the TextInputEditText widget for the current password
            id = R.id.password;
            TextInputEditText password = rootView.findViewById(id);
            if (password == null) {
                break missingId;
            }

            // Find the TextInputLayout widget for the current password
            id = R.id.password_current_layout;
            // password and password_current_layout are separate ids and both are required.
            TextInputLayout passwordCurrentLayout = rootView.findViewById(id);
            if (passwordCurrentLayout == null) {
                break missingId;
            }

            // Find the MaterialButton widget for saving the email address
            id = R.id.save;
            MaterialButton save = rootView.findViewById(id);
            if (save == null) {
                break missingId;
            }

            // Create a new FragmentAccountSettingsEmailBinding instance with the root view and the widgets
            return new FragmentAccountSettingsEmailBinding((CoordinatorLayout) rootView, email, password, passwordCurrentLayout, save);
        }

        // Throw an exception if a required view is missing
        String missingId = rootView.getResources().getResourceName(id);
        // The cast to CoordinatorLayout above runs only after every lookup has succeeded; a root
        // of another type throws ClassCastException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
