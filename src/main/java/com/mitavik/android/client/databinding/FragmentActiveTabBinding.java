package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

/**
 * A view binding class for the layout fragment_active_tab.xml.
 */
public final class FragmentActiveTabBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A RecyclerView widget used to display a list of active items.
     */
    @NonNull
    public final RecyclerView activeRecycler;

    /**
     * A TextView widget used to display a label for the swipe refresh layout.
     */
    @NonNull
    public final TextView activeSessionSwipeRefreshLabel;

    /**
     * A SwipeRefreshLayout widget used to refresh the list of active items.
     */
    @NonNull
    public final SwipeRefreshLayout activeSessionSwipeRefreshLayout;

    /**
     * A ProgressBar widget used to indicate that the active items are being loaded.
     */
    @NonNull
    public final ProgressBar activeTabProgressBar;

    /**
     * A TextView widget used to display a message when there is no activity.
     */
    @NonNull
    public final TextView noActivityMessage;

    /**
     * A TextView widget used to display a sign when there is no activity.
     */
    @NonNull
    public final TextView noActivitySign;

    /**
     * Private constructor to create an instance of FragmentActiveTabBinding.
     *
     * @param rootView The root view of the layout.
     * @param activeRecycler The RecyclerView widget used to display a list of active items.
     * @param activeSessionSwipeRefreshLabel The TextView widget used to display a label for the swipe refresh layout.
     * @param activeSessionSwipeRefreshLayout The SwipeRefreshLayout widget used to refresh the list of active items.
     * @param activeTabProgressBar The ProgressBar widget used to indicate that the active items are being loaded.
     * @param noActivityMessage The TextView widget used to display a message when there is no activity.
     * @param noActivitySign The TextView widget used to display a sign when there is no activity.
     */
    private FragmentActiveTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView activeRecycler, @NonNull TextView activeSessionSwipeRefreshLabel,
            @NonNull SwipeRefreshLayout activeSessionSwipeRefreshLayout,
            @NonNull ProgressBar activeTabProgressBar, @NonNull TextView noActivityMessage,
            @NonNull TextView noActivitySign) {
        // bind() has confirmed that all six child views exist before calling this constructor.
        this.rootView = rootView;
        this.activeRecycler = activeRecycler;
        this.activeSessionSwipeRefreshLabel = activeSessionSwipeRefreshLabel;
        this.activeSessionSwipeRefreshLayout = activeSessionSwipeRefreshLayout;
        this.activeTabProgressBar = activeTabProgressBar;
        this.noActivityMessage = noActivityMessage;
        this.noActivitySign = noActivitySign;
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
     * Inflates the layout and returns the corresponding FragmentActiveTabBinding instance.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The FragmentActiveTabBinding instance.
     */
    @NonNull
    public static FragmentActiveTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is returned detached and
        // without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns the corresponding FragmentActiveTabBinding instance.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view to inflate the layout into, or null if there is no parent.
     * @param attachToParent Whether the inflated layout should be attached to the parent view.
     * @return The FragmentActiveTabBinding instance.
     */
    @NonNull
    public static FragmentActiveTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the parent to supplying layout params. Attaching is a
        // separate step below, so the root is never added twice.
        View root = inflater.inflate(R.layout.fragment_active_tab, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to a FragmentActiveTabBinding instance.
     *
     * @param rootView The root view of the layout.
     * @return The FragmentActiveTabBinding instance.
     */
    @NonNull
    public static FragmentActiveTabBinding bind(@NonNull View rootView) {
        int id;

        // There are six required views, checked in field order. id holds the last one looked up,
        // so a break names the first missing view. Views after it are never looked up.
        missingId: {
            // Find the RecyclerView view by its ID
            id = R.id.active_recycler;
            RecyclerView activeRecycler = rootView.findViewById(id);
            if (activeRecycler == null) {
                break missingId;
            }

            // Find the TextView view by its ID
            id = R.id.active_session_swipe_refresh_label;
            // The label and the swipe refresh layout are both required, even though either could
            // sit inside the other in the layout.
            TextView activeSessionSwipeRefreshLabel = rootView.findViewById(id);
            if (activeSessionSwipeRefreshLabel == null) {
                break missingId;
            }

            // Find the SwipeRefreshLayout view by its ID
            id = R.id.active_session_swipe_refresh_layout;
            // findViewById searches the whole tree under rootView, so this still works if the
            // refresh layout wraps the recycler.
            SwipeRefreshLayout activeSessionSwipeRefreshLayout = rootView.findViewById(id);
            if (activeSessionSwipeRefreshLayout == null) {
                break missingId;
            }

            // Find the ProgressBar view by its ID
            id = R.id.active_tab_progress_bar;
            ProgressBar activeTabProgressBar = rootView.findViewById(id);
            if (activeTabProgressBar == null) {
                break missingId;
            }

            // Find the TextView view by its ID
            id = R.id.no_activity_message;
            TextView noActivityMessage = rootView.findViewById(id);
            if (noActivityMessage == null) {
                break missingId;
            }

            // Find the TextView view by its ID
            id = R.id.no_activity_sign;
            // no_activity_message and no_activity_sign are separate ids, and both must be present.
            TextView noActivitySign = rootView.findViewById(id);
            if (noActivitySign == null) {
                break missingId;
            }

            // Return a new FragmentActiveTabBinding instance with the root view and all views
            return new FragmentActiveTabBinding((ConstraintLayout) rootView, activeRecycler,
                    activeSessionSwipeRefreshLabel, activeSessionSwipeRefreshLayout,
                    activeTabProgressBar, noActivityMessage, noActivitySign);
        }

        // Throw an exception if a required view is missing
        String missingId = rootView.getResources().getResourceName(id);
        // This is reached only through a break. The ConstraintLayout cast runs only after all
        // lookups succeed, so a root of another type throws ClassCastException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
