/*
 * Gives the edit-wallet screen typed fields for its delete and save buttons, progress bar,
 * load-amount input, default checkbox and a text view. inflate builds the
 * fragment_payment_edit_wallet tree and passes it to bind. bind checks all seven children in order
 * and only then calls the private constructor. A missing child makes bind throw instead of
 * returning a partial object.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.mitavik.android.client.R;

public final class FragmentPaymentEditWalletBinding implements ViewBinding {
    /**
     * Private root of the inflated tree, exposed by getRoot and obtained in bind by casting the
     * given view to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton delete;

    @NonNull
    public final ProgressBar editWalletProgress;

    /**
     * Same id and type as the load-amount field of the add-wallet form, but looked up in this
     * screen's own tree.
     */
    @NonNull
    public final AutoCompleteTextView loadAmount;

    @NonNull
    public final TextInputLayout loadInputLayout;

    @NonNull
    public final CheckBox makeDefault;

    @NonNull
    public final MaterialButton save;

    @NonNull
    public final TextView textView4;

    /**
     * Private, so the seven views arrive only through bind once each has passed its null check.
     */
    private FragmentPaymentEditWalletBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton delete, @NonNull ProgressBar editWalletProgress,
            @NonNull AutoCompleteTextView loadAmount, @NonNull TextInputLayout loadInputLayout,
            @NonNull CheckBox makeDefault, @NonNull MaterialButton save,
            @NonNull TextView textView4) {
        this.rootView = rootView;
        this.delete = delete;
        this.editWalletProgress = editWalletProgress;
        this.loadAmount = loadAmount;
        this.loadInputLayout = loadInputLayout;
        this.makeDefault = makeDefault;
        this.save = save;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentEditWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment; the returned root is not placed in any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentEditWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout root, not parent, is returned for bind,
        // while parent still lets layout parameters be generated.
        View root = inflater.inflate(R.layout.fragment_payment_edit_wallet, parent, false);
        // parent is dereferenced here, so passing true with a null parent throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentEditWalletBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is refreshed before each lookup so a break leaves it on the failing view; with
            // delete and textView4 both absent, the message names delete.
            id = R.id.delete;
            MaterialButton delete = rootView.findViewById(R.id.delete);
            if (delete == null) {
                break missingId;
            }

            id = R.id.edit_wallet_progress;
            ProgressBar editWalletProgress = rootView.findViewById(R.id.edit_wallet_progress);
            if (editWalletProgress == null) {
                break missingId;
            }

            id = R.id.load_amount;
            AutoCompleteTextView loadAmount = rootView.findViewById(R.id.load_amount);
            if (loadAmount == null) {
                break missingId;
            }

            id = R.id.load_input_layout;
            TextInputLayout loadInputLayout = rootView.findViewById(R.id.load_input_layout);
            if (loadInputLayout == null) {
                break missingId;
            }

            // The make_default id is shared with the credit-card and Google Pay screens, but
            // findViewById only searches under this rootView.
            id = R.id.make_default;
            CheckBox makeDefault = rootView.findViewById(R.id.make_default);
            if (makeDefault == null) {
                break missingId;
            }

            id = R.id.save;
            MaterialButton save = rootView.findViewById(R.id.save);
            if (save == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = rootView.findViewById(R.id.textView4);
            if (textView4 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new FragmentPaymentEditWalletBinding((ConstraintLayout) rootView, delete,
                    editWalletProgress, loadAmount, loadInputLayout, makeDefault, save, textView4);
        }
        // Resolves the numeric id to its full resource name, such as one ending in id/textView4,
        // so the exception points to the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
