/*
 * Gives the add-credit-card screen typed, final fields for its widgets, so callers avoid repeated
 * id lookups. Both inflate overloads build the tree from fragment_payment_add_credit_card and pass
 * it to bind. bind finds each of the eleven required children by id and wraps the included country
 * selection view in its own binding. Only after all of that succeeds does it call the private
 * constructor. An instance therefore exists only when every child was found; otherwise bind throws
 * and nothing is returned.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitavik.android.client.R;

public final class FragmentPaymentAddCreditCardBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot; bind casts whatever
     * view it gets to ConstraintLayout before this is set.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar addCreditCardLoader;

    @NonNull
    public final TextInputLayout cardEntryLayout;

    @NonNull
    public final TextInputEditText cardNumber;

    /**
     * Holds a nested binding object rather than a view, so the country group's own widgets are
     * reached through that object's fields.
     */
    @NonNull
    public final CountrySelectionLayoutBinding countrySelection;

    @NonNull
    public final MaterialButton deleteCreditCard;

    @NonNull
    public final TextInputEditText expirationDate;

    @NonNull
    public final CheckBox makeDefault;

    @NonNull
    public final MaterialButton saveAddCreditCard;

    @NonNull
    public final TextInputLayout textInputLayoutExpiration;

    @NonNull
    public final TextInputLayout textInputLayoutZip;

    @NonNull
    public final TextInputEditText zip;

    /**
     * Private, so instances come only from bind, which has already rejected every null lookup
     * before passing the views here.
     */
    private FragmentPaymentAddCreditCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar addCreditCardLoader, @NonNull TextInputLayout cardEntryLayout,
            @NonNull TextInputEditText cardNumber, @NonNull CountrySelectionLayoutBinding countrySelection,
            @NonNull MaterialButton deleteCreditCard, @NonNull TextInputEditText expirationDate,
            @NonNull CheckBox makeDefault, @NonNull MaterialButton saveAddCreditCard,
            @NonNull TextInputLayout textInputLayoutExpiration, @NonNull TextInputLayout textInputLayoutZip,
            @NonNull TextInputEditText zip) {
        this.rootView = rootView;
        this.addCreditCardLoader = addCreditCardLoader;
        this.cardEntryLayout = cardEntryLayout;
        this.cardNumber = cardNumber;
        this.countrySelection = countrySelection;
        this.deleteCreditCard = deleteCreditCard;
        this.expirationDate = expirationDate;
        this.makeDefault = makeDefault;
        this.saveAddCreditCard = saveAddCreditCard;
        this.textInputLayoutExpiration = textInputLayoutExpiration;
        this.textInputLayoutZip = textInputLayoutZip;
        this.zip = zip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attachment, so the root's XML layout parameters are not resolved
     * against any container and the caller must add getRoot() somewhere itself.
     */
    @NonNull
    public static FragmentPaymentAddCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout's own root rather
        // than parent; parent is still passed so layout parameters are generated for it.
        View root = inflater.inflate(R.layout.fragment_payment_add_credit_card, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentAddCreditCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is set before each lookup, so after a break it names the view that failed; with
            // both card_number and zip absent, only card_number is reported because it is checked
            // first.
            id = R.id.add_credit_card_loader;
            // findViewById searches rootView itself and all of its descendants, not only direct
            // children.
            ProgressBar addCreditCardLoader = rootView.findViewById(R.id.add_credit_card_loader);
            if (addCreditCardLoader == null) {
                break missingId;
            }

            id = R.id.card_entry_layout;
            TextInputLayout cardEntryLayout = rootView.findViewById(R.id.card_entry_layout);
            if (cardEntryLayout == null) {
                break missingId;
            }

            id = R.id.card_number;
            TextInputEditText cardNumber = rootView.findViewById(R.id.card_number);
            if (cardNumber == null) {
                break missingId;
            }

            id = R.id.country_selection;
            View countrySelection = rootView.findViewById(R.id.country_selection);
            if (countrySelection == null) {
                break missingId;
            }
            // The included group's children are resolved by the nested binding's bind under the
            // found view; if that call throws, the exception propagates and id is not used.
            CountrySelectionLayoutBinding binding_countrySelection = CountrySelectionLayoutBinding.bind(countrySelection);

            id = R.id.delete_credit_card;
            MaterialButton deleteCreditCard = rootView.findViewById(R.id.delete_credit_card);
            if (deleteCreditCard == null) {
                break missingId;
            }

            id = R.id.expiration_date;
            TextInputEditText expirationDate = rootView.findViewById(R.id.expiration_date);
            if (expirationDate == null) {
                break missingId;
            }

            id = R.id.make_default;
            CheckBox makeDefault = rootView.findViewById(R.id.make_default);
            if (makeDefault == null) {
                break missingId;
            }

            id = R.id.save_add_credit_card;
            MaterialButton saveAddCreditCard = rootView.findViewById(R.id.save_add_credit_card);
            if (saveAddCreditCard == null) {
                break missingId;
            }

            id = R.id.text_inputLayout_expiration;
            TextInputLayout textInputLayoutExpiration = rootView.findViewById(R.id.text_inputLayout_expiration);
            if (textInputLayoutExpiration == null) {
                break missingId;
            }

            id = R.id.textInputLayoutZip;
            TextInputLayout textInputLayoutZip = rootView.findViewById(R.id.textInputLayoutZip);
            if (textInputLayoutZip == null) {
                break missingId;
            }

            id = R.id.zip;
            TextInputEditText zip = rootView.findViewById(R.id.zip);
            if (zip == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new FragmentPaymentAddCreditCardBinding((ConstraintLayout) rootView,
                    addCreditCardLoader, cardEntryLayout, cardNumber, binding_countrySelection,
                    deleteCreditCard, expirationDate, makeDefault, saveAddCreditCard,
                    textInputLayoutExpiration, textInputLayoutZip, zip);
        }
        // getResourceName turns the numeric id into its full resource name, ending in id/zip when
        // zip was the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers of inflate and bind never receive a
        // partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
