/*
 * Gives the add-wallet form typed, final fields for its widgets, found once in the
 * fragment_payment_add_wallet tree. Both inflate overloads produce the view and hand it to bind.
 * bind checks nineteen required children in a fixed order and binds the included country group
 * through CountrySelectionLayoutBinding. Only then does it build the object around a
 * CoordinatorLayout root. Name, address, city, state, zip and load-amount inputs each appear
 * twice, once as a TextInputLayout or surrounding field and once as the editable view, and each is
 * a separate required id.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitavik.android.client.R;

public final class FragmentPaymentAddWalletBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot; its type is CoordinatorLayout, unlike the other payment
     * screens, so bind's cast differs from theirs.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ProgressBar addWalletProgress;

    @NonNull
    public final TextInputLayout cityInput;

    @NonNull
    public final TextInputLayout firstAddressInput;

    @NonNull
    public final TextInputLayout firstNameInput;

    /**
     * A binding object for the included layout rather than a view; bind fills it only after the
     * include itself is found.
     */
    @NonNull
    public final CountrySelectionLayoutBinding includeCountryGroup;

    @NonNull
    public final TextInputLayout lastNameInput;

    /**
     * An AutoCompleteTextView rather than a TextInputEditText, so it can offer suggestion entries
     * as well as free text; walletState has the same type.
     */
    @NonNull
    public final AutoCompleteTextView loadAmount;

    @NonNull
    public final TextInputLayout loadInputLayout;

    @NonNull
    public final MaterialButton save;

    @NonNull
    public final TextInputLayout secondAddressInput;

    @NonNull
    public final TextInputLayout stateInput;

    @NonNull
    public final TextInputEditText walletAddress1;

    @NonNull
    public final TextInputEditText walletAddress2;

    @NonNull
    public final TextInputEditText walletCity;

    @NonNull
    public final TextInputEditText walletFirstName;

    @NonNull
    public final TextInputEditText walletLastName;

    @NonNull
    public final AutoCompleteTextView walletState;

    @NonNull
    public final TextInputEditText walletZip;

    @NonNull
    public final TextInputLayout zipInput;

    /**
     * Private, so the nineteen non-null views arrive only from bind after each has passed its null
     * check.
     */
    private FragmentPaymentAddWalletBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ProgressBar addWalletProgress, @NonNull TextInputLayout cityInput,
            @NonNull TextInputLayout firstAddressInput, @NonNull TextInputLayout firstNameInput,
            @NonNull CountrySelectionLayoutBinding includeCountryGroup,
            @NonNull TextInputLayout lastNameInput, @NonNull AutoCompleteTextView loadAmount,
            @NonNull TextInputLayout loadInputLayout, @NonNull MaterialButton save,
            @NonNull TextInputLayout secondAddressInput, @NonNull TextInputLayout stateInput,
            @NonNull TextInputEditText walletAddress1, @NonNull TextInputEditText walletAddress2,
            @NonNull TextInputEditText walletCity, @NonNull TextInputEditText walletFirstName,
            @NonNull TextInputEditText walletLastName, @NonNull AutoCompleteTextView walletState,
            @NonNull TextInputEditText walletZip, @NonNull TextInputLayout zipInput) {
        this.rootView = rootView;
        this.addWalletProgress = addWalletProgress;
        this.cityInput = cityInput;
        this.firstAddressInput = firstAddressInput;
        this.firstNameInput = firstNameInput;
        this.includeCountryGroup = includeCountryGroup;
        this.lastNameInput = lastNameInput;
        this.loadAmount = loadAmount;
        this.loadInputLayout = loadInputLayout;
        this.save = save;
        this.secondAddressInput = secondAddressInput;
        this.stateInput = stateInput;
        this.walletAddress1 = walletAddress1;
        this.walletAddress2 = walletAddress2;
        this.walletCity = walletCity;
        this.walletFirstName = walletFirstName;
        this.walletLastName = walletLastName;
        this.walletState = walletState;
        this.walletZip = walletZip;
        this.zipInput = zipInput;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument overload with no parent and no attachment; the caller must
     * place getRoot() into a container itself.
     */
    @NonNull
    public static FragmentPaymentAddWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentAddWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root instead of parent, which
        // bind needs; passing parent still lets layout parameters be generated for that container.
        View root = inflater.inflate(R.layout.fragment_payment_add_wallet, parent, false);
        // Attaching is done by hand after inflation, and a null parent with attachToParent true
        // fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentAddWalletBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Views are checked in this order and id tracks the current one, so the first missing
            // view wins; with wallet_city and zip_input both absent, the message names
            // wallet_city.
            id = R.id.add_wallet_progress;
            ProgressBar addWalletProgress = rootView.findViewById(R.id.add_wallet_progress);
            if (addWalletProgress == null) {
                break missingId;
            }

            id = R.id.city_input;
            TextInputLayout cityInput = rootView.findViewById(R.id.city_input);
            if (cityInput == null) {
                break missingId;
            }

            id = R.id.first_address_input;
            TextInputLayout firstAddressInput = rootView.findViewById(R.id.first_address_input);
            if (firstAddressInput == null) {
                break missingId;
            }

            id = R.id.first_name_input;
            TextInputLayout firstNameInput = rootView.findViewById(R.id.first_name_input);
            if (firstNameInput == null) {
                break missingId;
            }

            id = R.id.include_country_group;
            // Looked up as a plain View because only the nested binding built from it is kept, not
            // the view itself.
            View includeCountryGroup = rootView.findViewById(R.id.include_country_group);
            if (includeCountryGroup == null) {
                break missingId;
            }
            // The nested bind resolves the country group's own widgets beneath this view; any
            // exception it throws leaves this method directly, bypassing the missing-id message
            // below.
            CountrySelectionLayoutBinding binding_includeCountryGroup = CountrySelectionLayoutBinding.bind(includeCountryGroup);

            id = R.id.last_name_input;
            TextInputLayout lastNameInput = rootView.findViewById(R.id.last_name_input);
            if (lastNameInput == null) {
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

            // The ids save, load_amount and load_input_layout also appear in the edit-wallet
            // layout; findViewById is scoped to rootView, so only this tree is searched.
            id = R.id.save;
            MaterialButton save = rootView.findViewById(R.id.save);
            if (save == null) {
                break missingId;
            }

            id = R.id.second_address_input;
            TextInputLayout secondAddressInput = rootView.findViewById(R.id.second_address_input);
            if (secondAddressInput == null) {
                break missingId;
            }

            id = R.id.state_input;
            TextInputLayout stateInput = rootView.findViewById(R.id.state_input);
            if (stateInput == null) {
                break missingId;
            }

            id = R.id.wallet_address1;
            TextInputEditText walletAddress1 = rootView.findViewById(R.id.wallet_address1);
            if (walletAddress1 == null) {
                break missingId;
            }

            id = R.id.wallet_address2;
            TextInputEditText walletAddress2 = rootView.findViewById(R.id.wallet_address2);
            if (walletAddress2 == null) {
                break missingId;
            }

            id = R.id.wallet_city;
            TextInputEditText walletCity = rootView.findViewById(R.id.wallet_city);
            if (walletCity == null) {
                break missingId;
            }

            id = R.id.wallet_first_name;
            TextInputEditText walletFirstName = rootView.findViewById(R.id.wallet_first_name);
            if (walletFirstName == null) {
                break missingId;
            }

            id = R.id.wallet_last_name;
            TextInputEditText walletLastName = rootView.findViewById(R.id.wallet_last_name);
            if (walletLastName == null) {
                break missingId;
            }

            id = R.id.wallet_state;
            AutoCompleteTextView walletState = rootView.findViewById(R.id.wallet_state);
            if (walletState == null) {
                break missingId;
            }

            id = R.id.wallet_zip;
            TextInputEditText walletZip = rootView.findViewById(R.id.wallet_zip);
            if (walletZip == null) {
                break missingId;
            }

            id = R.id.zip_input;
            TextInputLayout zipInput = rootView.findViewById(R.id.zip_input);
            if (zipInput == null) {
                break missingId;
            }

            // Reached only when none of the nineteen lookups broke out; the cast to
            // CoordinatorLayout throws ClassCastException if the layout's root has another type.
            return new FragmentPaymentAddWalletBinding((CoordinatorLayout) rootView,
                    addWalletProgress, cityInput, firstAddressInput, firstNameInput,
                    binding_includeCountryGroup, lastNameInput, loadAmount, loadInputLayout, save,
                    secondAddressInput, stateInput, walletAddress1, walletAddress2, walletCity,
                    walletFirstName, walletLastName, walletState, walletZip, zipInput);
        }
        // Converts the stored numeric id to its resource name so the error identifies the view,
        // ending for example in id/wallet_zip.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException stops binding outright, so no AddWallet binding with a null field
        // can be created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
