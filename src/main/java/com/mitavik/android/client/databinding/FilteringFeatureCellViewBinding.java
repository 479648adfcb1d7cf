package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.mitavik.android.client.R;

/**
 * A view binding class for the layout filtering_feature_cell_view.xml.
 */
public final class FilteringFeatureCellViewBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    private final ConstraintLayout rootView;

    /**
     * A material checkbox widget used to select or deselect a filtering feature.
     */
    public final MaterialCheckBox checkbox;

    /**
     * A shapeable image view widget used to display an icon for a filtering feature.
     */
    public final ShapeableImageView icon;

    /**
     * Private constructor to create an instance of FilteringFeatureCellViewBinding.
     *
     * @param rootView The root view of the layout.
     * @param checkbox The checkbox widget.
     * @param icon The icon image view widget.
     */
    private FilteringFeatureCellViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCheckBox checkbox, @NonNull ShapeableImageView icon) {
        // Only bind() calls this constructor, and it has already checked every view for null, so
        // these final fields are never null.
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.icon = icon;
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
     * Inflates the layout and returns the corresponding FilteringFeatureCellViewBinding instance.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The FilteringFeatureCellViewBinding instance.
     */
    @NonNull
    public static FilteringFeatureCellViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns the corresponding FilteringFeatureCellViewBinding instance.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent   The parent view to inflate the layout into, or null if there is no parent.
     * @param attachToParent Whether the inflated layout should be attached to the parent view.
     * @return The FilteringFeatureCellViewBinding instance.
     */
    @NonNull
    public static FilteringFeatureCellViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false even when a parent is given. The parent
        // then only supplies layout params, and attaching is done explicitly below.
        View root = inflater.inflate(R.layout.filtering_feature_cell_view, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException. The one-argument overload always passes false.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to a FilteringFeatureCellViewBinding instance.
     *
     * @param rootView The root view of the layout.
     * @return The FilteringFeatureCellViewBinding instance.
     */
    @NonNull
    public static FilteringFeatureCellViewBinding bind(@NonNull View rootView) {
        // Find views by ID
        int id;
        // id always holds the id of the last lookup, so a break reports the first view found
        // missing. The checkbox is checked before the icon. The cast of rootView to
        // ConstraintLayout runs only after both lookups succeed, so a root of another type fails
        // with ClassCastException, not the message below.
        missingId: {
            id = R.id.checkbox;
            MaterialCheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }
            id = R.id.icon;
            ShapeableImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // Create a new FilteringFeatureCellViewBinding instance with the root view and views
            return new FilteringFeatureCellViewBinding((ConstraintLayout) rootView, checkbox, icon);
        }

        // If the required views are not found, throw an exception with the resource name of the missing ID
        String missingId = rootView.getResources().getResourceName(id);
        // This is reached only through a break; a successful lookup returns inside the block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
