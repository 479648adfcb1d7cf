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
 * A view binding class for the layout fragment_account_settings_phone.xml.
 */
public final class FragmentAccountSettingsPhoneBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The password text input edit text view.
     */
    @NonNull
    public final TextInputEditText password;

    /**
     * The password current text input layout view.
     */
    @NonNull
    public final TextInputLayout passwordCurrentLayout;

    /**
     * The phone text input edit text view.
     */
    @NonNull
    public final TextInputEditText phone;

    /**
     * The save button view.
     */
    @NonNull
    public final MaterialButton save;

    /**
     * Private constructor to create an instance of FragmentAccountSettingsPhoneBinding.
     *
     * @param rootView The root view of the layout.
     * @param password The password text input edit text view.
     * @param passwordCurrentLayout The password current text input layout view.
     * @param phone The phone text input edit text view.
     * @param save The save button view.
     */
    private FragmentAccountSettingsPhoneBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextInputEditText password, @NonNull TextInputLayout passwordCurrentLayout,
            @NonNull TextInputEditText phone, @NonNull MaterialButton save) {
        // All arguments have been null-checked by bind() before construction.
        this.rootView = rootView;
        this.password = password;
        this.passwordCurrentLayout = passwordCurrentLayout;
        this.phone = phone;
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
     * Inflates the layout and returns the corresponding FragmentAccountSettingsPhoneBinding instance.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The FragmentAccountSettingsPhoneBinding instance.
     */
    @NonNull
    public static FragmentAccountSettingsPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller receives a detached root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns the corresponding FragmentAccountSettingsPhoneBinding instance.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view to inflate the layout into, or null if there is no parent.
     * @param attachToParent Whether the inflated layout should be attached to the parent view.
     * @return The FragmentAccountSettingsPhoneBinding instance.
     */
    @NonNull
    public static FragmentAccountSettingsPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false leaves the parent to layout params only; the explicit addView below
        // does any attaching.
        View root = inflater.inflate(R.layout.fragment_account_settings_phone, parent, false);
        if (attachToParent) {
            // This throws NullPointerException if the parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to a FragmentAccountSettingsPhoneBinding instance.
     *
     * @param rootView The root view of the layout.
     * @return The FragmentAccountSettingsPhoneBinding instance.
     */
    @NonNull
    public static FragmentAccountSettingsPhoneBinding bind(@NonNull View rootView) {
        int id;

        // The lookup order password, password_current_layout, phone, save decides which id is
        // reported when several are absent. Only the first missing one is named.
        missingId: {
            // Find the password text input edit text view.
            id = R.id.password;
            TextInputEditText password = rootView.findViewById(id);
            if (password == null) {
                break missingId;
            }

            // Find the password current text input layout view.
            id = R.id.password_current_layout;
            // This id also appears in the email layout's binding. R.id values are package-wide, so
            // the lookup is kept to this rootView.
            TextInputLayout passwordCurrentLayout = rootView.findViewById(id);
            if (passwordCurrentLayout == null) {
                break missingId;
            }

            // Find the phone text input edit text view.
            id = R.id.phone;
            TextInputEditText phone = rootView.findViewById(id);
            if (phone == null) {
                break missingId;
            }

            // Find the save button view.
            id = R.id.save;
            MaterialButton save = rootView.findViewById(id);
            if (save == null) {
                break missingId;
            }

            // Return a new FragmentAccountSettingsPhoneBinding instance with the root view and all the
            // views.
            return new FragmentAccountSettingsPhoneBinding((CoordinatorLayout) rootView, password,
                    passwordCurrentLayout, phone, save);
        }

        // Throw an exception if a required view is missing
        String missingId = rootView.getResources().getResourceName(id);
        // The CoordinatorLayout cast happens only after all four lookups succeed; a root of
        // another type throws ClassCastException, not this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
