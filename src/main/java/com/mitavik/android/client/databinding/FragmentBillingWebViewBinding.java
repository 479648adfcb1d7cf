package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

/**
 * A view binding class for the layout fragment_billing_web_view.xml.
 */
public final class FragmentBillingWebViewBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The ProgressBar for the billing web view.
     */
    @NonNull
    public final ProgressBar billingProgressBar;

    /**
     * The WebView for the billing page.
     */
    @NonNull
    public final WebView billingWebview;

    /**
     * Private constructor to prevent instantiation outside of this class.
     *
     * @param rootView The root view of the layout.
     * @param billingProgressBar The ProgressBar for the billing web view.
     * @param billingWebview The WebView for the billing page.
     */
    private FragmentBillingWebViewBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar billingProgressBar, @NonNull WebView billingWebview) {
        // Both child views have been null-checked by bind() before this runs.
        this.rootView = rootView;
        this.billingProgressBar = billingProgressBar;
        this.billingWebview = billingWebview;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root view of the layout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns a new instance of the view binding class.
     *
     * @param inflater The LayoutInflater object to use to inflate the layout.
     * @return A new instance of the view binding class.
     */
    @NonNull
    public static FragmentBillingWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns a new instance of the view binding class.
     *
     * @param inflater The LayoutInflater object to use to inflate the layout.
     * @param parent The parent view to attach the inflated layout to.
     * @param attachToParent Whether the inflated layout should be attached to the parent view.
     * @return A new instance of the view binding class.
     */
    @NonNull
    public static FragmentBillingWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false means the parent only supplies layout params; attaching is handled
        // as a separate step.
        View root = inflater.inflate(R.layout.fragment_billing_web_view, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        // Bind the view to the instance variables of the view binding class.
        return bind(root);
    }

    /**
     * Binds the view to the instance variables of the view binding class.
     *
     * @param rootView The root view of the layout.
     * @return A new instance of the view binding class with instance variables bound to views.
     */
    @NonNull
    public static FragmentBillingWebViewBinding bind(@NonNull View rootView) {
        int id;
        // The progress bar is checked before the web view, so if both are missing only
        // billing_progress_bar is reported.
        missingId: {
            id = R.id.billing_progress_bar;
            ProgressBar billingProgressBar = rootView.findViewById(id);
            if (billingProgressBar == null) {
                break missingId;
            }
            id = R.id.billing_webview;
            // The WebView must be present in this layout; there is no fallback if it is absent.
            WebView billingWebview = rootView.findViewById(id);
            if (billingWebview == null) {
                break missingId;
            }

            // Create a new instance of the view binding class with instance variables bound to views.
            return new FragmentBillingWebViewBinding((FrameLayout) rootView, billingProgressBar,
                    billingWebview);
        }

        // If a required view was not found, throw an exception.
        String missingId = rootView.getResources().getResourceName(id);
        // This is reached only through a break. The FrameLayout cast above runs only once both
        // views are found, so a root of another type throws ClassCastException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
