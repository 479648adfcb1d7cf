/*
 * Gives the Google Pay edit screen typed fields for its default checkbox, logo, save button and
 * title. inflate builds the fragment_payment_edit_googlepay tree and bind finds those four
 * children by id before the private constructor runs. If any child is absent, bind throws and no
 * instance exists.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;

public final class FragmentPaymentEditGooglepayBinding implements ViewBinding {
    /**
     * Private root of the tree, returned by getRoot; bind supplies it by casting its argument to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox makeDefault;

    @NonNull
    public final ImageView paymentLogo;

    @NonNull
    public final MaterialButton saveBilling;

    @NonNull
    public final TextView titleGooglePay;

    /**
     * Private, so the four views can only arrive through bind after each null check.
     */
    private FragmentPaymentEditGooglepayBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox makeDefault, @NonNull ImageView paymentLogo,
            @NonNull MaterialButton saveBilling, @NonNull TextView titleGooglePay) {
        this.rootView = rootView;
        this.makeDefault = makeDefault;
        this.paymentLogo = paymentLogo;
        this.saveBilling = saveBilling;
        this.titleGooglePay = titleGooglePay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentEditGooglepayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentEditGooglepayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root bind expects, while
        // parent still shapes its layout parameters.
        View root = inflater.inflate(R.layout.fragment_payment_edit_googlepay, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentEditGooglepayBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Checks run from make_default to title_google_pay, and id is updated first each time,
            // so when several are missing only the earliest is named.
            id = R.id.make_default;
            CheckBox makeDefault = rootView.findViewById(R.id.make_default);
            if (makeDefault == null) {
                break missingId;
            }

            id = R.id.payment_logo;
            ImageView paymentLogo = rootView.findViewById(R.id.payment_logo);
            if (paymentLogo == null) {
                break missingId;
            }

            id = R.id.save_billing;
            MaterialButton saveBilling = rootView.findViewById(R.id.save_billing);
            if (saveBilling == null) {
                break missingId;
            }

            id = R.id.title_google_pay;
            TextView titleGooglePay = rootView.findViewById(R.id.title_google_pay);
            if (titleGooglePay == null) {
                break missingId;
            }

            // Runs only when all four views were found; a non-ConstraintLayout root fails here
            // with ClassCastException.
            return new FragmentPaymentEditGooglepayBinding((ConstraintLayout) rootView, makeDefault,
                    paymentLogo, saveBilling, titleGooglePay);
        }
        // Turns the failing numeric id into its resource name, ending for example in
        // id/payment_logo, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
