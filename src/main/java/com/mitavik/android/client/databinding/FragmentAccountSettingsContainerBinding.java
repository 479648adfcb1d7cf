package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

/**
 * A view binding class for the layout fragment_account_settings_container.xml.
 */
public final class FragmentAccountSettingsContainerBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    private final ConstraintLayout rootView;

    /**
     * The RecyclerView widget in the layout.
     */
    public final RecyclerView accountRecycler;

    /**
     * Private constructor to create an instance of FragmentAccountSettingsContainerBinding.
     *
     * @param rootView The root view of the layout.
     * @param accountRecycler The RecyclerView widget in the layout.
     */
    private FragmentAccountSettingsContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView accountRecycler) {
        // Both fields are final and set once; bind() guarantees neither argument is null.
        this.rootView = rootView;
        this.accountRecycler = accountRecycler;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root view of the layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns the corresponding FragmentAccountSettingsContainerBinding instance.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The FragmentAccountSettingsContainerBinding instance.
     */
    @NonNull
    public static FragmentAccountSettingsContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout params are not resolved against any container, and
        // the returned view is detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns the corresponding FragmentAccountSettingsContainerBinding instance.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view to inflate the layout into, or null if there is no parent.
     * @param attachToParent Whether the inflated layout should be attached to the parent view.
     * @return The FragmentAccountSettingsContainerBinding instance.
     */
    @NonNull
    public static FragmentAccountSettingsContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the parent to supplying layout params; adding the view is
        // decided separately below.
        View root = inflater.inflate(R.layout.fragment_account_settings_container, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to a FragmentAccountSettingsContainerBinding instance.
     *
     * @param rootView The root view of the layout.
     * @return The FragmentAccountSettingsContainerBinding instance.
     */
    @NonNull
    public static FragmentAccountSettingsContainerBinding bind(@NonNull View rootView) {
        // Find the RecyclerView view by its ID
        int id = R.id.account_recycler;
        // findViewById also matches rootView itself. If several views share this id, the first
        // match in the tree is used.
        RecyclerView accountRecycler = rootView.findViewById(id);
        if (accountRecycler == null) {
            // There is only one required view, so no labeled block is needed. The message carries
            // the resource name of the missing id. The cast to ConstraintLayout below throws
            // ClassCastException if the root is another type.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Create a new FragmentAccountSettingsContainerBinding instance with the root view and the RecyclerView
        return new FragmentAccountSettingsContainerBinding((ConstraintLayout) rootView, accountRecycler);
    }
}
