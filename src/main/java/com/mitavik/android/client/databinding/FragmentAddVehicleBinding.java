package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitavik.android.client.R;

/**
 * A view binding class for the layout fragment_add_vehicle.xml.
 */
public final class FragmentAddVehicleBinding implements ViewBinding {

    /**
     * The root view of the layout; getRoot() returns it cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A progress bar widget used to indicate that the vehicle is being added.
     */
    @NonNull
    public final ProgressBar addVehicleLoader;

    /**
     * A country selection layout widget used to select the country of the vehicle's license plate.
     */
    @NonNull
    public final CountrySelectionLayoutBinding countrySelection;

    /**
     * A text input edit text widget used to enter the vehicle's license plate number.
     */
    @NonNull
    public final TextInputEditText licensePlate;

    /**
     * A text input layout widget used to display the license plate text input edit text widget.
     */
    @NonNull
    public final TextInputLayout licensePlateLayout;

    /**
     * A checkbox widget used to indicate whether the vehicle should be set as the default vehicle.
     */
    @NonNull
    public final CheckBox makeDefault;

    /**
     * A text input edit text widget used to enter the vehicle's nickname.
     */
    @NonNull
    public final TextInputEditText nickname;

    /**
     * A text input layout widget used to display the nickname text input edit text widget.
     */
    @NonNull
    public final TextInputLayout nicknameLayout;

    /**
     * A button widget used to remove the vehicle.
     */
    @NonNull
    public final Button removeVehicle;

    /**
     * A button widget used to save the vehicle information.
     */
    @NonNull
    public final Button save;

    /**
     * An autocomplete text view widget used to select the state of the vehicle's license plate.
     */
    @NonNull
    public final AutoCompleteTextView stateComplete;

    /**
     * A text input layout widget used to display the state autocomplete text view widget.
     */
    @NonNull
    public final TextInputLayout stateLayout;

    /**
     * Private constructor to create an instance of FragmentAddVehicleBinding.
     *
     * @param rootView The root view of the layout.
     * @param addVehicleLoader The progress bar widget used to indicate that the vehicle is being added.
     * @param countrySelection The country selection layout widget used to select the country of the vehicle's license plate.
     * @param licensePlate The text input edit text widget used to enter the vehicle's license plate number.
     * @param licensePlateLayout The text input layout widget used to display the license plate text input edit text widget.
     * @param makeDefault The checkbox widget used to indicate whether the vehicle should be set as the default vehicle.
     * @param nickname The text input edit text widget used to enter the vehicle's nickname.
     * @param nicknameLayout The text input layout widget used to display the nickname text input edit text widget.
     * @param removeVehicle The button widget used to remove the vehicle.
     * @param save The button widget used to save the vehicle information.
     * @param stateComplete The autocomplete text view widget used to select the state of the vehicle's license plate.
     * @param stateLayout The text input layout widget used to display the state autocomplete text view widget.
     */
    private FragmentAddVehicleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar addVehicleLoader,
            @NonNull CountrySelectionLayoutBinding countrySelection,
            @NonNull TextInputEditText licensePlate,
            @NonNull TextInputLayout licensePlateLayout,
            @NonNull CheckBox makeDefault,
            @NonNull TextInputEditText nickname,
            @NonNull TextInputLayout nicknameLayout,
            @NonNull Button removeVehicle,
            @NonNull Button save,
            @NonNull AutoCompleteTextView stateComplete,
            @NonNull TextInputLayout stateLayout) {
        // Every argument has been null-checked by bind(), including the root of the nested country
        // selection binding.
        this.rootView = rootView;
        this.addVehicleLoader = addVehicleLoader;
        this.countrySelection = countrySelection;
        this.licensePlate = licensePlate;
        this.licensePlateLayout = licensePlateLayout;
        this.makeDefault = makeDefault;
        this.nickname = nickname;
        this.nicknameLayout = nicknameLayout;
        this.removeVehicle = removeVehicle;
        this.save = save;
        this.stateComplete = stateComplete;
        this.stateLayout = stateLayout;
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
     * Inflates the layout and returns the corresponding FragmentAddVehicleBinding instance.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The FragmentAddVehicleBinding instance.
     */
    @NonNull
    public static FragmentAddVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, and binds it. The parent must be non-null
     * whenever attachToParent is true.
     */
    @NonNull
    public static FragmentAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false means the parent only supplies layout params; adding to the parent
        // is done explicitly below.
        View root = inflater.inflate(R.layout.fragment_add_vehicle, parent, false);
        if (attachToParent) {
            // This throws NullPointerException if the parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up all eleven required views under rootView in field order and builds the binding. It
     * throws NullPointerException naming the first id that is not found.
     */
    @NonNull
    public static FragmentAddVehicleBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the id of the view that
        // was missing.
        missingId: {
            id = R.id.add_vehicle_loader;
            ProgressBar addVehicleLoader = rootView.findViewById(id);
            if (addVehicleLoader == null) {
                break missingId;
            }
            id = R.id.country_selection;
            // The country selection is an included layout. It is found as a plain View first, so
            // its absence is reported with this id.
            View countrySelection = rootView.findViewById(id);
            if (countrySelection == null) {
                break missingId;
            }
            // The nested binding is created before the later ids are checked, so it exists even if
            // a later view turns out to be missing.
            CountrySelectionLayoutBinding binding_countrySelection = CountrySelectionLayoutBinding.bind(countrySelection);

            id = R.id.license_plate;
            TextInputEditText licensePlate = rootView.findViewById(id);
            if (licensePlate == null) {
                break missingId;
            }
            id = R.id.license_plate_layout;
            TextInputLayout licensePlateLayout = rootView.findViewById(id);
            if (licensePlateLayout == null) {
                break missingId;
            }
            // Both make_default and remove_vehicle are required here. bind() fails if either is
            // absent, even in layouts where the screen may not show them.
            id = R.id.make_default;
            CheckBox makeDefault = rootView.findViewById(id);
            if (makeDefault == null) {
                break missingId;
            }
            id = R.id.nickname;
            TextInputEditText nickname = rootView.findViewById(id);
            if (nickname == null) {
                break missingId;
            }
            id = R.id.nickname_layout;
            TextInputLayout nicknameLayout = rootView.findViewById(id);
            if (nicknameLayout == null) {
                break missingId;
            }
            id = R.id.remove_vehicle;
            Button removeVehicle = rootView.findViewById(id);
            if (removeVehicle == null) {
                break missingId;
            }
            // R.id.save has the same value in every layout of the package, so this lookup finds
            // only the save view inside this rootView.
            id = R.id.save;
            Button save = rootView.findViewById(id);
            if (save == null) {
                break missingId;
            }
            id = R.id.state_complete;
            AutoCompleteTextView stateComplete = rootView.findViewById(id);
            if (stateComplete == null) {
                break missingId;
            }
            id = R.id.state_layout;
            TextInputLayout stateLayout = rootView.findViewById(id);
            if (stateLayout == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after every lookup succeeds. A root of another
            // type throws ClassCastException instead of the exception below.
            return new FragmentAddVehicleBinding((ConstraintLayout) rootView, addVehicleLoader,
                    binding_countrySelection, licensePlate, licensePlateLayout, makeDefault, nickname,
                    nicknameLayout, removeVehicle, save, stateComplete, stateLayout);
        }

        // Missing views cause this exception to be thrown
        String missingId = rootView.getResources().getResourceName(id);
        // The message uses the full resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
