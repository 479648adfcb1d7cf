/*
 * Gives typed, final references to every view of the fragment_book_reservation_event layout, so
 * callers never repeat findViewById. inflate builds the layout through a LayoutInflater and passes
 * its root to bind. bind looks up each required id under that root, wraps the three included
 * layouts (banner_layout, event_veil and googlepay_button) in their own binding classes, and hands
 * everything to the private constructor. Every field is final and set once, so a binding never
 * changes after it is built. The only return in bind comes after every lookup has succeeded, so a
 * layout missing any id throws instead of producing a partly filled binding.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;
import com.mitavik.android.client.views.RegistrationView;
import com.mitavik.android.client.views.ZoneDetailVehicle;

import io.mitavik.gpayui.databinding.BuyWithGooglepayButtonBinding;
import io.mitavik.payments.views.ZoneDetailPayment;

/**
 * Binding for the fragment_book_reservation_event layout.
 */
public final class FragmentBookReservationEventBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot. bind casts the
     * view it receives to CoordinatorLayout before it reaches this field, so the layout's top
     * element must be a CoordinatorLayout or a subclass.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Bound from R.id.appbar. Like every public field here it is final and non-null once
     * construction succeeds, so callers can use it without null checks for as long as they hold
     * this binding.
     */
    @NonNull
    public final AppBarLayout appbar;

    /**
     * Bound from R.id.collapsing_toolbar. The view at that id must be a CollapsingToolbarLayout or
     * a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so the element at
     * R.id.toolbar must be the AppCompat class or a subclass for bind to succeed.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView header;

    /**
     * Not a View but the binding of the layout included under R.id.event_veil. The include's inner
     * views are reached through this object's own fields rather than through fields declared here.
     */
    @NonNull
    public final LayoutEventVeilBinding eventVeil;

    // header / details
    @NonNull
    public final TextView eventName;

    /**
     * Bound from R.id.event_time. Like event_name, bind only checks that the view exists, and
     * nothing in this class sets its text.
     */
    @NonNull
    public final TextView eventTime;

    @NonNull
    public final TextView licensePlate;

    /**
     * The address and name views come from R.id.reservation_location_address and
     * R.id.reservation_location_name. Both are TextViews, so swapping them in the constructor call
     * would still compile and would silently cross the two fields.
     */
    @NonNull
    public final TextView reservationLocationAddress;

    @NonNull
    public final TextView reservationLocationName;

    // directions
    @NonNull
    public final ImageView directions;

    /**
     * Paired with the directions ImageView above, but each is looked up separately, so a missing
     * label fails bind on its own id even when the icon exists.
     */
    @NonNull
    public final TextView directionsLabel;

    // parking time / cost
    @NonNull
    public final LinearLayout parkingTimePanel;

    /**
     * Bound from R.id.book_reservation_cost_container as a RelativeLayout. Changing that layout
     * element to another ViewGroup type also requires changing this field's type, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout bookReservationCostContainer;

    /**
     * Declared as a plain View, so any widget at R.id.book_reservation_cost_container_divider
     * satisfies it. The other divider fields and verticalDivide follow the same rule.
     */
    @NonNull
    public final View bookReservationCostContainerDivider;

    @NonNull
    public final TextView bookReservationDescription;

    @NonNull
    public final View bookReservationDescriptionContainerDivider;

    @NonNull
    public final TextView bookReservationDescriptionLabel;

    /**
     * The field name and R.id.book_reservation_dicount_price_container share the same spelling. If
     * the id is renamed in the layout, bind stops compiling until its R.id reference is renamed to
     * match.
     */
    @NonNull
    public final LinearLayout bookReservationDicountPriceContainer;

    @NonNull
    public final TextView bookReservationDuration;

    @NonNull
    public final TextView bookReservationHours;

    @NonNull
    public final LinearLayout bookReservationHoursContainer;

    @NonNull
    public final View bookReservationHoursContainerDivider;

    @NonNull
    public final TextView bookReservationHoursLabel;

    /**
     * The original-value view and its label are bound independently of the total cost and discount
     * views. bind leaves all of their text exactly as the layout defines it.
     */
    @NonNull
    public final TextView bookReservationOriginalValue;

    @NonNull
    public final TextView bookReservationOriginalValueLabel;

    @NonNull
    public final TextView bookReservationTotalCostValue;

    @NonNull
    public final TextView bookReservationTotalDiscountValue;

    // venue / amenities
    @NonNull
    public final LinearLayout venueInfoPanel;

    /**
     * Bound from R.id.book_reservation_amenities_container. The amenity icon and label views are
     * looked up from the root, not from this container, so bind does not care where they sit under
     * the root.
     */
    @NonNull
    public final LinearLayout bookReservationAmenitiesContainer;

    @NonNull
    public final View bookReservationAmenitiesContainerDivider;

    @NonNull
    public final TextView bookReservationAmenitiesLabel;

    /**
     * Bound from R.id.amenities_left_column, the first id bind checks. A layout lacking it fails
     * before any other lookup is attempted.
     */
    @NonNull
    public final RelativeLayout amenitiesLeftColumn;

    // payment / actions
    @NonNull
    public final MaterialButton buttonBookReservation;

    @NonNull
    public final ProgressBar progressBarReserveBooking;

    /**
     * A RegistrationView custom view bound from R.id.registrationView_event_page, whose mixed-case
     * id is used exactly as written. The layout element must be this class or a subclass.
     */
    @NonNull
    public final RegistrationView registrationViewEventPage;

    // Amenity views
    @NonNull
    public final ImageView amenityAirportShuttle;
    /**
     * Each of the thirteen amenity ImageViews has a TextView partner whose id adds _label. bind
     * checks the icon and then the label for each pair, so a layout missing only a label still
     * fails, on that label's id.
     */
    @NonNull
    public final TextView amenityAirportShuttleLabel;
    @NonNull
    public final ImageView amenityCoveredParking;
    @NonNull
    public final TextView amenityCoveredParkingLabel;
    @NonNull
    public final ImageView amenityEvCharging;
    @NonNull
    public final TextView amenityEvChargingLabel;
    @NonNull
    public final ImageView amenityHandicapAccessible;
    @NonNull
    public final TextView amenityHandicapAccessibleLabel;
    @NonNull
    public final ImageView amenityInAndOut;
    @NonNull
    public final TextView amenityInAndOutLabel;
    @NonNull
    public final ImageView amenityMobilePermit;
    @NonNull
    public final TextView amenityMobilePermitLabel;
    @NonNull
    public final ImageView amenityMotorcycleParking;
    @NonNull
    public final TextView amenityMotorcycleParkingLabel;
    @NonNull
    public final ImageView amenityOversizedVehicle;
    @NonNull
    public final TextView amenityOversizedVehicleLabel;
    @NonNull
    public final ImageView amenityPaved;
    @NonNull
    public final TextView amenityPavedLabel;
    @NonNull
    public final ImageView amenitySecurity;
    @NonNull
    public final TextView amenitySecurityLabel;
    @NonNull
    public final ImageView amenitySelfParking;
    @NonNull
    public final TextView amenitySelfParkingLabel;
    @NonNull
    public final ImageView amenityTailgate;
    @NonNull
    public final TextView amenityTailgateLabel;
    @NonNull
    public final ImageView amenityValet;
    @NonNull
    public final TextView amenityValetLabel;

    // Venue info fields
    @NonNull
    public final TextView venueEventEndDate;
    /**
     * The venue start and end values are four separate TextViews. bind checks end_date, end_time,
     * start_date and start_time in that order, so when several are missing the error names the end
     * date first.
     */
    @NonNull
    public final TextView venueEventEndTime;
    @NonNull
    public final TextView venueEventStartDate;
    @NonNull
    public final TextView venueEventStartTime;
    @NonNull
    public final TextView venueLocation;

    // Banner / misc
    @NonNull
    public final MustPrintBannerLayoutBinding bannerLayout;

    /**
     * Binding of the layout included under R.id.googlepay_button. It is built by handing the
     * include's root view to BuyWithGooglepayButtonBinding.bind, a binding class from a different
     * package.
     */
    @NonNull
    public final BuyWithGooglepayButtonBinding googlepayButton;

    @NonNull
    public final LinearLayout navContainer;

    /**
     * vehicleContents and the vehicle add, change, empty-state and icon views are found from the
     * fragment root alongside vehicleSection, not searched inside it. Each needs its own id to be
     * reachable from the root.
     */
    @NonNull
    public final LinearLayout vehicleContents;

    @NonNull
    public final TextView vehicleAdd;

    @NonNull
    public final TextView vehicleChange;

    @NonNull
    public final TextView vehicleEmptyState;

    @NonNull
    public final ImageView vehicleIcon;

    /**
     * ZoneDetailPayment is a custom view from a different package. findViewById's generic result
     * is cast at the assignment in bind, so a different class at R.id.payment_section throws
     * ClassCastException there, not the missing-view error.
     */
    @NonNull
    public final ZoneDetailPayment paymentSection;

    /**
     * Bound from R.id.vehicle_section as a ZoneDetailVehicle custom view, under the same cast rule
     * as paymentSection.
     */
    @NonNull
    public final ZoneDetailVehicle vehicleSection;

    /**
     * Bound from R.id.vertical_divide, the last id bind checks. Reaching that lookup means every
     * earlier view was found.
     */
    @NonNull
    public final View verticalDivide;

    /**
     * Private, so bind is the only way to get an instance. The parameters are positional, and many
     * share a type. For example, swapping the eventName and eventTime arguments in bind would
     * compile because both are TextView, yet each field would then point at the other's view.
     */
    private FragmentBookReservationEventBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull Toolbar toolbar,
            @NonNull ImageView header,
            @NonNull LayoutEventVeilBinding eventVeil,
            @NonNull TextView eventName,
            @NonNull TextView eventTime,
            @NonNull TextView licensePlate,
            @NonNull TextView reservationLocationAddress,
            @NonNull TextView reservationLocationName,
            @NonNull ImageView directions,
            @NonNull TextView directionsLabel,
            @NonNull LinearLayout parkingTimePanel,
            @NonNull RelativeLayout bookReservationCostContainer,
            @NonNull View bookReservationCostContainerDivider,
            @NonNull TextView bookReservationDescription,
            @NonNull View bookReservationDescriptionContainerDivider,
            @NonNull TextView bookReservationDescriptionLabel,
            @NonNull LinearLayout bookReservationDicountPriceContainer,
            @NonNull TextView bookReservationDuration,
            @NonNull TextView bookReservationHours,
            @NonNull LinearLayout bookReservationHoursContainer,
            @NonNull View bookReservationHoursContainerDivider,
            @NonNull TextView bookReservationHoursLabel,
            @NonNull TextView bookReservationOriginalValue,
            @NonNull TextView bookReservationOriginalValueLabel,
            @NonNull TextView bookReservationTotalCostValue,
            @NonNull TextView bookReservationTotalDiscountValue,
            @NonNull LinearLayout venueInfoPanel,
            @NonNull LinearLayout bookReservationAmenitiesContainer,
            @NonNull View bookReservationAmenitiesContainerDivider,
            @NonNull TextView bookReservationAmenitiesLabel,
            @NonNull RelativeLayout amenitiesLeftColumn,
            @NonNull MaterialButton buttonBookReservation,
            @NonNull ProgressBar progressBarReserveBooking,
            @NonNull RegistrationView registrationViewEventPage,
            @NonNull ImageView amenityAirportShuttle,
            @NonNull TextView amenityAirportShuttleLabel,
            @NonNull ImageView amenityCoveredParking,
            @NonNull TextView amenityCoveredParkingLabel,
            @NonNull ImageView amenityEvCharging,
            @NonNull TextView amenityEvChargingLabel,
            @NonNull ImageView amenityHandicapAccessible,
            @NonNull TextView amenityHandicapAccessibleLabel,
            @NonNull ImageView amenityInAndOut,
            @NonNull TextView amenityInAndOutLabel,
            @NonNull ImageView amenityMobilePermit,
            @NonNull TextView amenityMobilePermitLabel,
            @NonNull ImageView amenityMotorcycleParking,
            @NonNull TextView amenityMotorcycleParkingLabel,
            @NonNull ImageView amenityOversizedVehicle,
            @NonNull TextView amenityOversizedVehicleLabel,
            @NonNull ImageView amenityPaved,
            @NonNull TextView amenityPavedLabel,
            @NonNull ImageView amenitySecurity,
            @NonNull TextView amenitySecurityLabel,
            @NonNull ImageView amenitySelfParking,
            @NonNull TextView amenitySelfParkingLabel,
            @NonNull ImageView amenityTailgate,
            @NonNull TextView amenityTailgateLabel,
            @NonNull ImageView amenityValet,
            @NonNull TextView amenityValetLabel,
            @NonNull TextView venueEventEndDate,
            @NonNull TextView venueEventEndTime,
            @NonNull TextView venueEventStartDate,
            @NonNull TextView venueEventStartTime,
            @NonNull TextView venueLocation,
            @NonNull MustPrintBannerLayoutBinding bannerLayout,
            @NonNull BuyWithGooglepayButtonBinding googlepayButton,
            @NonNull LinearLayout navContainer,
            @NonNull LinearLayout vehicleContents,
            @NonNull TextView vehicleAdd,
            @NonNull TextView vehicleChange,
            @NonNull TextView vehicleEmptyState,
            @NonNull ImageView vehicleIcon,
            @NonNull ZoneDetailPayment paymentSection,
            @NonNull ZoneDetailVehicle vehicleSection,
            @NonNull View verticalDivide
    ) {
        // Assignments follow the parameter list one to one. Because every field is final, Java
        // requires each to be assigned exactly once here, so adding a field means adding both a
        // parameter and an assignment.
        this.rootView = rootView;
        this.appbar = appbar;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.header = header;
        this.eventVeil = eventVeil;
        this.eventName = eventName;
        this.eventTime = eventTime;
        this.licensePlate = licensePlate;
        this.reservationLocationAddress = reservationLocationAddress;
        this.reservationLocationName = reservationLocationName;
        this.directions = directions;
        this.directionsLabel = directionsLabel;
        this.parkingTimePanel = parkingTimePanel;
        this.bookReservationCostContainer = bookReservationCostContainer;
        this.bookReservationCostContainerDivider = bookReservationCostContainerDivider;
        this.bookReservationDescription = bookReservationDescription;
        this.bookReservationDescriptionContainerDivider = bookReservationDescriptionContainerDivider;
        this.bookReservationDescriptionLabel = bookReservationDescriptionLabel;
        this.bookReservationDicountPriceContainer = bookReservationDicountPriceContainer;
        this.bookReservationDuration = bookReservationDuration;
        this.bookReservationHours = bookReservationHours;
        this.bookReservationHoursContainer = bookReservationHoursContainer;
        this.bookReservationHoursContainerDivider = bookReservationHoursContainerDivider;
        this.bookReservationHoursLabel = bookReservationHoursLabel;
        this.bookReservationOriginalValue = bookReservationOriginalValue;
        this.bookReservationOriginalValueLabel = bookReservationOriginalValueLabel;
        this.bookReservationTotalCostValue = bookReservationTotalCostValue;
        this.bookReservationTotalDiscountValue = bookReservationTotalDiscountValue;
        this.venueInfoPanel = venueInfoPanel;
        this.bookReservationAmenitiesContainer = bookReservationAmenitiesContainer;
        this.bookReservationAmenitiesContainerDivider = bookReservationAmenitiesContainerDivider;
        this.bookReservationAmenitiesLabel = bookReservationAmenitiesLabel;
        this.amenitiesLeftColumn = amenitiesLeftColumn;
        this.buttonBookReservation = buttonBookReservation;
        this.progressBarReserveBooking = progressBarReserveBooking;
        this.registrationViewEventPage = registrationViewEventPage;
        this.amenityAirportShuttle = amenityAirportShuttle;
        this.amenityAirportShuttleLabel = amenityAirportShuttleLabel;
        this.amenityCoveredParking = amenityCoveredParking;
        this.amenityCoveredParkingLabel = amenityCoveredParkingLabel;
        this.amenityEvCharging = amenityEvCharging;
        this.amenityEvChargingLabel = amenityEvChargingLabel;
        this.amenityHandicapAccessible = amenityHandicapAccessible;
        this.amenityHandicapAccessibleLabel = amenityHandicapAccessibleLabel;
        this.amenityInAndOut = amenityInAndOut;
        this.amenityInAndOutLabel = amenityInAndOutLabel;
        this.amenityMobilePermit = amenityMobilePermit;
        this.amenityMobilePermitLabel = amenityMobilePermitLabel;
        this.amenityMotorcycleParking = amenityMotorcycleParking;
        this.amenityMotorcycleParkingLabel = amenityMotorcycleParkingLabel;
        this.amenityOversizedVehicle = amenityOversizedVehicle;
        this.amenityOversizedVehicleLabel = amenityOversizedVehicleLabel;
        this.amenityPaved = amenityPaved;
        this.amenityPavedLabel = amenityPavedLabel;
        this.amenitySecurity = amenitySecurity;
        this.amenitySecurityLabel = amenitySecurityLabel;
        this.amenitySelfParking = amenitySelfParking;
        this.amenitySelfParkingLabel = amenitySelfParkingLabel;
        this.amenityTailgate = amenityTailgate;
        this.amenityTailgateLabel = amenityTailgateLabel;
        this.amenityValet = amenityValet;
        this.amenityValetLabel = amenityValetLabel;
        this.venueEventEndDate = venueEventEndDate;
        this.venueEventEndTime = venueEventEndTime;
        this.venueEventStartDate = venueEventStartDate;
        this.venueEventStartTime = venueEventStartTime;
        this.venueLocation = venueLocation;
        this.bannerLayout = bannerLayout;
        this.googlepayButton = googlepayButton;
        this.navContainer = navContainer;
        this.vehicleContents = vehicleContents;
        this.vehicleAdd = vehicleAdd;
        this.vehicleChange = vehicleChange;
        this.vehicleEmptyState = vehicleEmptyState;
        this.vehicleIcon = vehicleIcon;
        this.paymentSection = paymentSection;
        this.vehicleSection = vehicleSection;
        this.verticalDivide = verticalDivide;
    }

    /**
     * Narrows ViewBinding's View return type to CoordinatorLayout. It returns the same instance
     * that bind cast and stored, not a fresh lookup.
     */
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching. With no parent, the
     * root element's layout_ attributes are not turned into LayoutParams until some caller adds
     * the view to a container.
     */
    @NonNull
    public static FragmentBookReservationEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null: the layout is added to it, and a null
     * parent makes parent.addView throw NullPointerException. With attachToParent false, parent
     * may be null and is only used to build the root's LayoutParams.
     */
    @NonNull
    public static FragmentBookReservationEventBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed as attachToRoot. That way the inflater returns the layout's own
        // root instead of the parent, and bind needs the layout root to cast it to
        // CoordinatorLayout. Passing the parent still lets the inflater build LayoutParams that
        // match the parent's type.
        View root = inflater.inflate(R.layout.fragment_book_reservation_event, parent, false);
        // Attaching happens by hand after inflation, so the returned root is the same whether or
        // not the view was attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a required view is missing the exception is thrown
        // while the view is already in the parent.
        return bind(root);
    }

    /**
     * Works on any view whose tree holds the required ids, including one inflated elsewhere.
     * findViewById searches rootView and all its descendants, so ids must be unique in that tree,
     * because only one match is returned per id. A missing id produces the NullPointerException
     * below; a view of the wrong class produces a ClassCastException at its assignment instead.
     */
    @NonNull
    public static FragmentBookReservationEventBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it stays in scope after a break. Each lookup
        // assigns it first, so after a break it holds the id that just failed, and the message
        // below names that id.
        int id;

        // every view is required; the first missing one is reported below
        missingId: {
            // Lookups run in roughly alphabetical order of their ids, not in field or constructor
            // order. The first missing id in this order is the one reported, even if later ids are
            // missing too.
            id = R.id.amenities_left_column;
            RelativeLayout amenitiesLeftColumn = rootView.findViewById(id);
            if (amenitiesLeftColumn == null) {
                // Jumps past the return to the code after the block. Views already found are
                // dropped with the block's locals, so no partial binding escapes.
                break missingId;
            }

            // Amenity views
            id = R.id.amenity_airport_shuttle;
            // Amenity lookups go pair by pair, icon before label. For example, a layout with
            // amenity_paved but no amenity_paved_label passes the icon check and then fails on the
            // label id.
            ImageView amenityAirportShuttle = rootView.findViewById(id);
            if (amenityAirportShuttle == null) {
                break missingId;
            }
            id = R.id.amenity_airport_shuttle_label;
            TextView amenityAirportShuttleLabel = rootView.findViewById(id);
            if (amenityAirportShuttleLabel == null) {
                break missingId;
            }
            id = R.id.amenity_covered_parking;
            ImageView amenityCoveredParking = rootView.findViewById(id);
            if (amenityCoveredParking == null) {
                break missingId;
            }
            id = R.id.amenity_covered_parking_label;
            TextView amenityCoveredParkingLabel = rootView.findViewById(id);
            if (amenityCoveredParkingLabel == null) {
                break missingId;
            }
            id = R.id.amenity_ev_charging;
            ImageView amenityEvCharging = rootView.findViewById(id);
            if (amenityEvCharging == null) {
                break missingId;
            }
            id = R.id.amenity_ev_charging_label;
            TextView amenityEvChargingLabel = rootView.findViewById(id);
            if (amenityEvChargingLabel == null) {
                break missingId;
            }
            id = R.id.amenity_handicap_accessible;
            ImageView amenityHandicapAccessible = rootView.findViewById(id);
            if (amenityHandicapAccessible == null) {
                break missingId;
            }
            id = R.id.amenity_handicap_accessible_label;
            TextView amenityHandicapAccessibleLabel = rootView.findViewById(id);
            if (amenityHandicapAccessibleLabel == null) {
                break missingId;
            }
            id = R.id.amenity_in_and_out;
            ImageView amenityInAndOut = rootView.findViewById(id);
            if (amenityInAndOut == null) {
                break missingId;
            }
            id = R.id.amenity_in_and_out_label;
            TextView amenityInAndOutLabel = rootView.findViewById(id);
            if (amenityInAndOutLabel == null) {
                break missingId;
            }
            id = R.id.amenity_mobile_permit;
            ImageView amenityMobilePermit = rootView.findViewById(id);
            if (amenityMobilePermit == null) {
                break missingId;
            }
            id = R.id.amenity_mobile_permit_label;
            TextView amenityMobilePermitLabel = rootView.findViewById(id);
            if (amenityMobilePermitLabel == null) {
                break missingId;
            }
            id = R.id.amenity_motorcycle_parking;
            ImageView amenityMotorcycleParking = rootView.findViewById(id);
            if (amenityMotorcycleParking == null) {
                break missingId;
            }
            id = R.id.amenity_motorcycle_parking_label;
            TextView amenityMotorcycleParkingLabel = rootView.findViewById(id);
            if (amenityMotorcycleParkingLabel == null) {
                break missingId;
            }
            id = R.id.amenity_oversized_vehicle;
            ImageView amenityOversizedVehicle = rootView.findViewById(id);
            if (amenityOversizedVehicle == null) {
                break missingId;
            }
            id = R.id.amenity_oversized_vehicle_label;
            TextView amenityOversizedVehicleLabel = rootView.findViewById(id);
            if (amenityOversizedVehicleLabel == null) {
                break missingId;
            }
            id = R.id.amenity_paved;
            ImageView amenityPaved = rootView.findViewById(id);
            if (amenityPaved == null) {
                break missingId;
            }
            id = R.id.amenity_paved_label;
            TextView amenityPavedLabel = rootView.findViewById(id);
            if (amenityPavedLabel == null) {
                break missingId;
            }
            id = R.id.amenity_security;
            ImageView amenitySecurity = rootView.findViewById(id);
            if (amenitySecurity == null) {
                break missingId;
            }
            id = R.id.amenity_security_label;
            TextView amenitySecurityLabel = rootView.findViewById(id);
            if (amenitySecurityLabel == null) {
                break missingId;
            }
            id = R.id.amenity_self_parking;
            ImageView amenitySelfParking = rootView.findViewById(id);
            if (amenitySelfParking == null) {
                break missingId;
            }
            id = R.id.amenity_self_parking_label;
            TextView amenitySelfParkingLabel = rootView.findViewById(id);
            if (amenitySelfParkingLabel == null) {
                break missingId;
            }
            id = R.id.amenity_tailgate;
            ImageView amenityTailgate = rootView.findViewById(id);
            if (amenityTailgate == null) {
                break missingId;
            }
            id = R.id.amenity_tailgate_label;
            TextView amenityTailgateLabel = rootView.findViewById(id);
            if (amenityTailgateLabel == null) {
                break missingId;
            }
            id = R.id.amenity_valet;
            ImageView amenityValet = rootView.findViewById(id);
            if (amenityValet == null) {
                break missingId;
            }
            id = R.id.amenity_valet_label;
            TextView amenityValetLabel = rootView.findViewById(id);
            if (amenityValetLabel == null) {
                break missingId;
            }

            // Bound as AppBarLayout. The appbar, collapsing toolbar and toolbar are checked at
            // separate points in the order, not together as a group.
            id = R.id.appbar;
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }

            // banner include
            id = R.id.banner_layout;
            // The include's root is fetched as a plain View, since the included layout's binding
            // takes its own root view rather than a typed widget.
            View bannerView = rootView.findViewById(id);
            if (bannerView == null) {
                break missingId;
            }
            // Runs in the middle of the lookups. Any exception the banner binding's own bind
            // raises leaves this method at once, without going through the missing-view message
            // below, and later ids are never checked.
            MustPrintBannerLayoutBinding bannerLayout = MustPrintBannerLayoutBinding.bind(bannerView);

            // From here the book_reservation_ ids are checked in alphabetical order: amenities,
            // cost, description, dicount, duration, hours, original value, then the total values.
            id = R.id.book_reservation_amenities_container;
            LinearLayout bookReservationAmenitiesContainer = rootView.findViewById(id);
            if (bookReservationAmenitiesContainer == null) {
                break missingId;
            }
            id = R.id.book_reservation_amenities_container_divider;
            View bookReservationAmenitiesContainerDivider = rootView.findViewById(id);
            if (bookReservationAmenitiesContainerDivider == null) {
                break missingId;
            }
            id = R.id.book_reservation_amenities_label;
            TextView bookReservationAmenitiesLabel = rootView.findViewById(id);
            if (bookReservationAmenitiesLabel == null) {
                break missingId;
            }
            id = R.id.book_reservation_cost_container;
            RelativeLayout bookReservationCostContainer = rootView.findViewById(id);
            if (bookReservationCostContainer == null) {
                break missingId;
            }
            id = R.id.book_reservation_cost_container_divider;
            View bookReservationCostContainerDivider = rootView.findViewById(id);
            if (bookReservationCostContainerDivider == null) {
                break missingId;
            }
            id = R.id.book_reservation_description;
            TextView bookReservationDescription = rootView.findViewById(id);
            if (bookReservationDescription == null) {
                break missingId;
            }
            id = R.id.book_reservation_description_container_divider;
            View bookReservationDescriptionContainerDivider = rootView.findViewById(id);
            if (bookReservationDescriptionContainerDivider == null) {
                break missingId;
            }
            id = R.id.book_reservation_description_label;
            TextView bookReservationDescriptionLabel = rootView.findViewById(id);
            if (bookReservationDescriptionLabel == null) {
                break missingId;
            }
            // Uses the id spelling exactly as declared. A layout that spells this id differently
            // does not reach this line, because the missing R.id constant already stops
            // compilation.
            id = R.id.book_reservation_dicount_price_container;
            LinearLayout bookReservationDicountPriceContainer = rootView.findViewById(id);
            if (bookReservationDicountPriceContainer == null) {
                break missingId;
            }
            id = R.id.book_reservation_duration;
            TextView bookReservationDuration = rootView.findViewById(id);
            if (bookReservationDuration == null) {
                break missingId;
            }
            id = R.id.book_reservation_hours;
            TextView bookReservationHours = rootView.findViewById(id);
            if (bookReservationHours == null) {
                break missingId;
            }
            id = R.id.book_reservation_hours_container;
            LinearLayout bookReservationHoursContainer = rootView.findViewById(id);
            if (bookReservationHoursContainer == null) {
                break missingId;
            }
            id = R.id.book_reservation_hours_container_divider;
            View bookReservationHoursContainerDivider = rootView.findViewById(id);
            if (bookReservationHoursContainerDivider == null) {
                break missingId;
            }
            id = R.id.book_reservation_hours_label;
            TextView bookReservationHoursLabel = rootView.findViewById(id);
            if (bookReservationHoursLabel == null) {
                break missingId;
            }
            id = R.id.book_reservation_original_value;
            TextView bookReservationOriginalValue = rootView.findViewById(id);
            if (bookReservationOriginalValue == null) {
                break missingId;
            }
            id = R.id.book_reservation_original_value_label;
            TextView bookReservationOriginalValueLabel = rootView.findViewById(id);
            if (bookReservationOriginalValueLabel == null) {
                break missingId;
            }
            id = R.id.book_reservation_total_cost_value;
            TextView bookReservationTotalCostValue = rootView.findViewById(id);
            if (bookReservationTotalCostValue == null) {
                break missingId;
            }
            id = R.id.book_reservation_total_discount_value;
            TextView bookReservationTotalDiscountValue = rootView.findViewById(id);
            if (bookReservationTotalDiscountValue == null) {
                break missingId;
            }
            // Bound as MaterialButton, so a plain Button at R.id.button_book_reservation fails
            // with ClassCastException.
            id = R.id.button_book_reservation;
            MaterialButton buttonBookReservation = rootView.findViewById(id);
            if (buttonBookReservation == null) {
                break missingId;
            }
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.directions;
            ImageView directions = rootView.findViewById(id);
            if (directions == null) {
                break missingId;
            }
            id = R.id.directions_label;
            TextView directionsLabel = rootView.findViewById(id);
            if (directionsLabel == null) {
                break missingId;
            }
            // The event name and time are checked just before the event_veil include, following
            // the alphabetical order of the ids.
            id = R.id.event_name;
            TextView eventName = rootView.findViewById(id);
            if (eventName == null) {
                break missingId;
            }
            id = R.id.event_time;
            TextView eventTime = rootView.findViewById(id);
            if (eventTime == null) {
                break missingId;
            }

            // event_veil include
            id = R.id.event_veil;
            // event_veil is located like any other view, and it must exist before its binding is
            // built.
            View eventVeilView = rootView.findViewById(id);
            if (eventVeilView == null) {
                break missingId;
            }
            // The nested binding is created here, before header and the remaining views are
            // checked, so a failure inside it comes before any error for a later id.
            LayoutEventVeilBinding eventVeilBinding = LayoutEventVeilBinding.bind(eventVeilView);

            // googlepay include
            id = R.id.googlepay_button;
            // Same pattern as the other includes: find the include's root by its id, then bind it.
            View googlepayView = rootView.findViewById(id);
            if (googlepayView == null) {
                break missingId;
            }
            // Stored locally as googlepayBinding and passed to the constructor as googlepayButton.
            BuyWithGooglepayButtonBinding googlepayBinding = BuyWithGooglepayButtonBinding.bind(googlepayView);

            id = R.id.header;
            ImageView header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }
            id = R.id.license_plate;
            TextView licensePlate = rootView.findViewById(id);
            if (licensePlate == null) {
                break missingId;
            }
            id = R.id.nav_container;
            LinearLayout navContainer = rootView.findViewById(id);
            if (navContainer == null) {
                break missingId;
            }
            id = R.id.parking_time_panel;
            LinearLayout parkingTimePanel = rootView.findViewById(id);
            if (parkingTimePanel == null) {
                break missingId;
            }
            id = R.id.payment_section;
            // The generic findViewById result is cast to ZoneDetailPayment on this assignment,
            // which is where a class mismatch surfaces.
            ZoneDetailPayment paymentSection = rootView.findViewById(id);
            if (paymentSection == null) {
                break missingId;
            }
            id = R.id.progress_bar_reserve_booking;
            ProgressBar progressBarReserveBooking = rootView.findViewById(id);
            if (progressBarReserveBooking == null) {
                break missingId;
            }
            // The mixed-case id R.id.registrationView_event_page is used as written, so the layout
            // must declare the identical name.
            id = R.id.registrationView_event_page;
            RegistrationView registrationViewEventPage = rootView.findViewById(id);
            if (registrationViewEventPage == null) {
                break missingId;
            }
            id = R.id.reservation_location_address;
            TextView reservationLocationAddress = rootView.findViewById(id);
            if (reservationLocationAddress == null) {
                break missingId;
            }
            id = R.id.reservation_location_name;
            TextView reservationLocationName = rootView.findViewById(id);
            if (reservationLocationName == null) {
                break missingId;
            }
            // The element found here must be the androidx.appcompat Toolbar class or a subclass,
            // since this variable's type is fixed to it.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // vehicle related views
            id = R.id.vehicle_add;
            TextView vehicleAdd = rootView.findViewById(id);
            if (vehicleAdd == null) {
                break missingId;
            }
            id = R.id.vehicle_change;
            TextView vehicleChange = rootView.findViewById(id);
            if (vehicleChange == null) {
                break missingId;
            }
            id = R.id.vehicle_contents;
            LinearLayout vehicleContents = rootView.findViewById(id);
            if (vehicleContents == null) {
                break missingId;
            }
            id = R.id.vehicle_empty_state;
            TextView vehicleEmptyState = rootView.findViewById(id);
            if (vehicleEmptyState == null) {
                break missingId;
            }
            id = R.id.vehicle_icon;
            ImageView vehicleIcon = rootView.findViewById(id);
            if (vehicleIcon == null) {
                break missingId;
            }
            id = R.id.vehicle_section;
            // Cast to ZoneDetailVehicle on assignment. The vehicle child views above are looked up
            // from the root before this section view itself.
            ZoneDetailVehicle vehicleSection = rootView.findViewById(id);
            if (vehicleSection == null) {
                break missingId;
            }

            // Venue fields
            id = R.id.venue_event_end_date;
            TextView venueEventEndDate = rootView.findViewById(id);
            if (venueEventEndDate == null) {
                break missingId;
            }
            id = R.id.venue_event_end_time;
            TextView venueEventEndTime = rootView.findViewById(id);
            if (venueEventEndTime == null) {
                break missingId;
            }
            id = R.id.venue_event_start_date;
            TextView venueEventStartDate = rootView.findViewById(id);
            if (venueEventStartDate == null) {
                break missingId;
            }
            id = R.id.venue_event_start_time;
            TextView venueEventStartTime = rootView.findViewById(id);
            if (venueEventStartTime == null) {
                break missingId;
            }
            id = R.id.venue_info_panel;
            LinearLayout venueInfoPanel = rootView.findViewById(id);
            if (venueInfoPanel == null) {
                break missingId;
            }
            id = R.id.venue_location;
            TextView venueLocation = rootView.findViewById(id);
            if (venueLocation == null) {
                break missingId;
            }
            // The final lookup. After it succeeds, control falls through to the only return in
            // this method.
            id = R.id.vertical_divide;
            View verticalDivide = rootView.findViewById(id);
            if (verticalDivide == null) {
                break missingId;
            }

            // The cast of rootView to CoordinatorLayout happens only here, after every lookup has
            // succeeded. A layout with a different root type fails with ClassCastException, not
            // with the missing-view message. The argument order must match the constructor's
            // parameter list exactly.
            return new FragmentBookReservationEventBinding(
                    (CoordinatorLayout) rootView,
                    appbar,
                    collapsingToolbar,
                    toolbar,
                    header,
                    eventVeilBinding,
                    eventName,
                    eventTime,
                    licensePlate,
                    reservationLocationAddress,
                    reservationLocationName,
                    directions,
                    directionsLabel,
                    parkingTimePanel,
                    bookReservationCostContainer,
                    bookReservationCostContainerDivider,
                    bookReservationDescription,
                    bookReservationDescriptionContainerDivider,
                    bookReservationDescriptionLabel,
                    bookReservationDicountPriceContainer,
                    bookReservationDuration,
                    bookReservationHours,
                    bookReservationHoursContainer,
                    bookReservationHoursContainerDivider,
                    bookReservationHoursLabel,
                    bookReservationOriginalValue,
                    bookReservationOriginalValueLabel,
                    bookReservationTotalCostValue,
                    bookReservationTotalDiscountValue,
                    venueInfoPanel,
                    bookReservationAmenitiesContainer,
                    bookReservationAmenitiesContainerDivider,
                    bookReservationAmenitiesLabel,
                    amenitiesLeftColumn,
                    buttonBookReservation,
                    progressBarReserveBooking,
                    registrationViewEventPage,
                    amenityAirportShuttle,
                    amenityAirportShuttleLabel,
                    amenityCoveredParking,
                    amenityCoveredParkingLabel,
                    amenityEvCharging,
                    amenityEvChargingLabel,
                    amenityHandicapAccessible,
                    amenityHandicapAccessibleLabel,
                    amenityInAndOut,
                    amenityInAndOutLabel,
                    amenityMobilePermit,
                    amenityMobilePermitLabel,
                    amenityMotorcycleParking,
                    amenityMotorcycleParkingLabel,
                    amenityOversizedVehicle,
                    amenityOversizedVehicleLabel,
                    amenityPaved,
                    amenityPavedLabel,
                    amenitySecurity,
                    amenitySecurityLabel,
                    amenitySelfParking,
                    amenitySelfParkingLabel,
                    amenityTailgate,
                    amenityTailgateLabel,
                    amenityValet,
                    amenityValetLabel,
                    venueEventEndDate,
                    venueEventEndTime,
                    venueEventStartDate,
                    venueEventStartTime,
                    venueLocation,
                    bannerLayout,
                    googlepayBinding,
                    navContainer,
                    vehicleContents,
                    vehicleAdd,
                    vehicleChange,
                    vehicleEmptyState,
                    vehicleIcon,
                    paymentSection,
                    vehicleSection,
                    verticalDivide
            );
        }
        // Reached only through a break, since the labeled block otherwise ends in a return.
        // getResourceName throws Resources.NotFoundException if the id is not in the resource
        // table.
        String resourceName = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the id that failed, in the form
        // "package:type/entry". For example, a layout without the vehicle icon fails with "Missing
        // required view with ID: com.mitavik.android.client:id/vehicle_icon". getResourceName
        // resolves the id through the root view's Resources, so the id must belong to this app's
        // resource table.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
