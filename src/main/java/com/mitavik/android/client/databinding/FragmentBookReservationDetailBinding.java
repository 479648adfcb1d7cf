/*
 * Gathers typed references to the views of the book-reservation detail layout, so callers can use
 * fields instead of repeated lookups. Callers get an instance from inflate, which inflates
 * R.layout.fragment_book_reservation_detail and passes the root to bind, or they call bind
 * directly on a view that is already inflated. bind looks up each view by id in a fixed order and
 * wraps the two included layouts, banner_layout and event_veil, in their own binding objects. It
 * then hands every reference to the private constructor. If any lookup returns null, bind stops
 * and throws NullPointerException naming that id, so a binding never exists with some fields
 * unset. Beyond these final references and the root that getRoot returns, an instance keeps no
 * state.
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
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.mitavik.android.client.R;
import com.mitavik.android.client.views.RegistrationView;
import com.mitavik.android.client.views.ZoneDetailVehicle;

import io.mitavik.payments.views.ZoneDetailPayment;

/**
 * Every field is final and assigned once in the private constructor, so binding a different view
 * hierarchy means calling bind or inflate again, not updating an instance. Field names mirror the
 * ids that bind looks up, for example active_session_footer becomes activeSessionFooter. Renaming
 * an id therefore means changing the field, the constructor parameter and assignment, the lookup
 * and the constructor call together.
 */
public final class FragmentBookReservationDetailBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. bind receives it as a plain View and casts it, so it has this
   * type only because the layout's root element is a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The declared type is a contract with the layout: the element with this id must be a
   * PercentRelativeLayout or a subclass. The same holds for every typed field below.
   */
  @NonNull
  public final PercentRelativeLayout activeSessionFooter;

  @NonNull
  public final RelativeLayout amenitiesLeftColumn;

  /**
   * Each amenity is held as a pair, an ImageView icon and a TextView label, and the pairs run from
   * airport shuttle through valet. bind looks up both members of each pair separately, so the
   * layout must contain both ids or binding fails.
   */
  @NonNull
  public final ImageView amenityAirportShuttle;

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

  /**
   * appbar, collapsingToolbar and toolbar are separate fields, each found by its own id, so the
   * layout must give all three elements ids even if only one is used.
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Holds the binding object built in bind from the view with id banner_layout, not that view
   * itself. Code reaches the banner's contents through this nested binding.
   */
  @NonNull
  public final MustPrintBannerLayoutBinding bannerLayout;

  @NonNull
  public final LinearLayout bookReservationAmenitiesContainer;

  /**
   * Dividers are typed as plain View, so any view class in the layout satisfies their lookups. No
   * cast in bind can fail for them.
   */
  @NonNull
  public final View bookReservationAmenitiesContainerDivider;

  @NonNull
  public final TextView bookReservationAmenitiesLabel;

  @NonNull
  public final RelativeLayout bookReservationCostContainer;

  @NonNull
  public final View bookReservationCostContainerDivider;

  @NonNull
  public final TextView bookReservationDescription;

  @NonNull
  public final View bookReservationDescriptionContainerDivider;

  @NonNull
  public final TextView bookReservationDescriptionLabel;

  @NonNull
  public final LinearLayout bookReservationDicountPriceContainer;

  @NonNull
  public final TextView bookReservationDuration;

  @NonNull
  public final TextView bookReservationEndTime;

  @NonNull
  public final TextView bookReservationHours;

  @NonNull
  public final LinearLayout bookReservationHoursContainer;

  @NonNull
  public final View bookReservationHoursContainerDivider;

  @NonNull
  public final TextView bookReservationHoursLabel;

  @NonNull
  public final TextView bookReservationOriginalValue;

  @NonNull
  public final TextView bookReservationOriginalValueLabel;

  @NonNull
  public final TextView bookReservationStartTime;

  @NonNull
  public final TextView bookReservationTotalCostValue;

  @NonNull
  public final TextView bookReservationTotalDiscountValue;

  @NonNull
  public final MaterialButton buttonBookReservation;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView directions;

  @NonNull
  public final TextView directionsLabel;

  /**
   * Like bannerLayout, this is a nested binding built in bind from the view with id event_veil,
   * not the raw view.
   */
  @NonNull
  public final LayoutEventVeilBinding eventVeil;

  @NonNull
  public final RelativeLayout favoriteZone;

  @NonNull
  public final ImageView header;

  @NonNull
  public final LinearLayout navContainer;

  /**
   * The type comes from the io.mitavik.payments package, so the element with id payment_section
   * must be that custom view. A plain layout there makes the assignment in bind fail with
   * ClassCastException.
   */
  @NonNull
  public final ZoneDetailPayment paymentSection;

  /**
   * registrationViewDetailPage and vehicleSection are also custom view types. The same rule
   * applies: the elements with ids registrationView_detail_page and vehicle_section must be those
   * classes.
   */
  @NonNull
  public final RegistrationView registrationViewDetailPage;

  @NonNull
  public final ProgressBar reservationDetailProgress;

  @NonNull
  public final TextView reservationLocationAddress;

  @NonNull
  public final TextView reservationLocationName;

  @NonNull
  public final LinearLayout reservationTimeContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ZoneDetailVehicle vehicleSection;

  /**
   * Private, so bind is the only way to create an instance. Parameters follow field order, and
   * many share a type, such as TextView or ImageView. Swapping two of them in bind's call would
   * still compile but wire the wrong view to a field, so any edit must keep the argument order
   * aligned.
   */
  private FragmentBookReservationDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PercentRelativeLayout activeSessionFooter,
      @NonNull RelativeLayout amenitiesLeftColumn, @NonNull ImageView amenityAirportShuttle,
      @NonNull TextView amenityAirportShuttleLabel, @NonNull ImageView amenityCoveredParking,
      @NonNull TextView amenityCoveredParkingLabel, @NonNull ImageView amenityEvCharging,
      @NonNull TextView amenityEvChargingLabel,
      @NonNull ImageView amenityHandicapAccessible,
      @NonNull TextView amenityHandicapAccessibleLabel, @NonNull ImageView amenityInAndOut,
      @NonNull TextView amenityInAndOutLabel, @NonNull ImageView amenityMobilePermit,
      @NonNull TextView amenityMobilePermitLabel,
      @NonNull ImageView amenityMotorcycleParking,
      @NonNull TextView amenityMotorcycleParkingLabel,
      @NonNull ImageView amenityOversizedVehicle,
      @NonNull TextView amenityOversizedVehicleLabel, @NonNull ImageView amenityPaved,
      @NonNull TextView amenityPavedLabel, @NonNull ImageView amenitySecurity,
      @NonNull TextView amenitySecurityLabel, @NonNull ImageView amenitySelfParking,
      @NonNull TextView amenitySelfParkingLabel, @NonNull ImageView amenityTailgate,
      @NonNull TextView amenityTailgateLabel, @NonNull ImageView amenityValet,
      @NonNull TextView amenityValetLabel, @NonNull AppBarLayout appbar,
      @NonNull MustPrintBannerLayoutBinding bannerLayout,
      @NonNull LinearLayout bookReservationAmenitiesContainer,
      @NonNull View bookReservationAmenitiesContainerDivider,
      @NonNull TextView bookReservationAmenitiesLabel,
      @NonNull RelativeLayout bookReservationCostContainer,
      @NonNull View bookReservationCostContainerDivider,
      @NonNull TextView bookReservationDescription,
      @NonNull View bookReservationDescriptionContainerDivider,
      @NonNull TextView bookReservationDescriptionLabel,
      @NonNull LinearLayout bookReservationDicountPriceContainer,
      @NonNull TextView bookReservationDuration, @NonNull TextView bookReservationEndTime,
      @NonNull TextView bookReservationHours,
      @NonNull LinearLayout bookReservationHoursContainer,
      @NonNull View bookReservationHoursContainerDivider,
      @NonNull TextView bookReservationHoursLabel,
      @NonNull TextView bookReservationOriginalValue,
      @NonNull TextView bookReservationOriginalValueLabel,
      @NonNull TextView bookReservationStartTime,
      @NonNull TextView bookReservationTotalCostValue,
      @NonNull TextView bookReservationTotalDiscountValue,
      @NonNull MaterialButton buttonBookReservation,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView directions,
      @NonNull TextView directionsLabel, @NonNull LayoutEventVeilBinding eventVeil,
      @NonNull RelativeLayout favoriteZone, @NonNull ImageView header,
      @NonNull LinearLayout navContainer, @NonNull ZoneDetailPayment paymentSection,
      @NonNull RegistrationView registrationViewDetailPage,
      @NonNull ProgressBar reservationDetailProgress,
      @NonNull TextView reservationLocationAddress,
      @NonNull TextView reservationLocationName,
      @NonNull LinearLayout reservationTimeContainer, @NonNull Toolbar toolbar,
      @NonNull ZoneDetailVehicle vehicleSection) {
    // Each argument is stored as given, with no null check. Non-null values rest on bind, which
    // returns only after every lookup has succeeded.
    this.rootView = rootView;
    this.activeSessionFooter = activeSessionFooter;
    this.amenitiesLeftColumn = amenitiesLeftColumn;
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
    this.appbar = appbar;
    this.bannerLayout = bannerLayout;
    this.bookReservationAmenitiesContainer = bookReservationAmenitiesContainer;
    this.bookReservationAmenitiesContainerDivider = bookReservationAmenitiesContainerDivider;
    this.bookReservationAmenitiesLabel = bookReservationAmenitiesLabel;
    this.bookReservationCostContainer = bookReservationCostContainer;
    this.bookReservationCostContainerDivider = bookReservationCostContainerDivider;
    this.bookReservationDescription = bookReservationDescription;
    this.bookReservationDescriptionContainerDivider = bookReservationDescriptionContainerDivider;
    this.bookReservationDescriptionLabel = bookReservationDescriptionLabel;
    this.bookReservationDicountPriceContainer = bookReservationDicountPriceContainer;
    this.bookReservationDuration = bookReservationDuration;
    this.bookReservationEndTime = bookReservationEndTime;
    this.bookReservationHours = bookReservationHours;
    this.bookReservationHoursContainer = bookReservationHoursContainer;
    this.bookReservationHoursContainerDivider = bookReservationHoursContainerDivider;
    this.bookReservationHoursLabel = bookReservationHoursLabel;
    this.bookReservationOriginalValue = bookReservationOriginalValue;
    this.bookReservationOriginalValueLabel = bookReservationOriginalValueLabel;
    this.bookReservationStartTime = bookReservationStartTime;
    this.bookReservationTotalCostValue = bookReservationTotalCostValue;
    this.bookReservationTotalDiscountValue = bookReservationTotalDiscountValue;
    this.buttonBookReservation = buttonBookReservation;
    this.collapsingToolbar = collapsingToolbar;
    this.directions = directions;
    this.directionsLabel = directionsLabel;
    this.eventVeil = eventVeil;
    this.favoriteZone = favoriteZone;
    this.header = header;
    this.navContainer = navContainer;
    this.paymentSection = paymentSection;
    this.registrationViewDetailPage = registrationViewDetailPage;
    this.reservationDetailProgress = reservationDetailProgress;
    this.reservationLocationAddress = reservationLocationAddress;
    this.reservationLocationName = reservationLocationName;
    this.reservationTimeContainer = reservationTimeContainer;
    this.toolbar = toolbar;
    this.vehicleSection = vehicleSection;
  }

  /**
   * Returns the CoordinatorLayout that bind received, typed more narrowly than the View declared
   * by ViewBinding. Callers that need the coordinator do not have to cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. The root is then created
   * without a parent, so any layout params it declares are not resolved against a container.
   */
  @NonNull
  public static FragmentBookReservationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookReservationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, even when attachToParent is true. It still
    // receives parent, so the root's layout params are built for that container. inflate then
    // returns the layout root itself, which bind needs, rather than the parent, which the inflater
    // returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_book_reservation_detail, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation and before binding. If bind later throws for a
      // missing view, the root has already been added to parent.
      parent.addView(root);
    }
    // Binding the new root means a layout that lacks a required id fails here, at inflation time.
    // It does not fail later when a field is first used.
    return bind(root);
  }

  /**
   * Accepts any View, but only the root of this layout will pass. A view of another layout fails
   * at the first missing id, and a non-CoordinatorLayout root that has every id fails at the cast
   * when the instance is built.
   */
  @NonNull
  public static FragmentBookReservationDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path after the block. Leaving the block normally is impossible, because its last
    // statement is a return.
    missingId: {
      id = R.id.active_session_footer;
      // findViewById searches this view and its descendants and casts the result to the variable's
      // type. A view found with the wrong class throws ClassCastException here, not the
      // missing-view exception.
      PercentRelativeLayout activeSessionFooter = rootView.findViewById(id);
      if (activeSessionFooter == null) {
        // Breaking at the first null means only one missing id is ever reported. Example: if the
        // layout lacked amenity_paved but had every id checked before it, id would equal
        // R.id.amenity_paved at this kind of break, and the message would name that resource. Any
        // other missing id further down would go unreported until this one is fixed.
        break missingId;
      }

      id = R.id.amenities_left_column;
      RelativeLayout amenitiesLeftColumn = rootView.findViewById(id);
      if (amenitiesLeftColumn == null) {
        break missingId;
      }

      id = R.id.amenity_airport_shuttle;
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

      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      // The included layout's root is first found as a plain View, so it takes part in the same
      // missing-id check as any other view before it is wrapped.
      View bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }
      // The nested binding is built at once, inside the block. The constructor receives
      // binding_bannerLayout, not the raw view, which matches the field's type.
      MustPrintBannerLayoutBinding binding_bannerLayout = MustPrintBannerLayoutBinding.bind(bannerLayout);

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

      // Lookups follow the field order, not the order of views on screen, so which missing id gets
      // reported depends on this sequence.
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

      id = R.id.book_reservation_end_time;
      TextView bookReservationEndTime = rootView.findViewById(id);
      if (bookReservationEndTime == null) {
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

      id = R.id.book_reservation_start_time;
      TextView bookReservationStartTime = rootView.findViewById(id);
      if (bookReservationStartTime == null) {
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

      // directions and directionsLabel are looked up as separate views. Neither is nested in
      // another binding, so both ids must appear directly in this layout's hierarchy.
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

      id = R.id.event_veil;
      // Same pattern as banner_layout: the view is checked for null before it is wrapped, so a
      // missing event_veil is reported by id rather than failing inside the nested bind.
      View eventVeil = rootView.findViewById(id);
      if (eventVeil == null) {
        break missingId;
      }
      // binding_eventVeil is what the constructor receives for the eventVeil field.
      LayoutEventVeilBinding binding_eventVeil = LayoutEventVeilBinding.bind(eventVeil);

      id = R.id.favorite_zone;
      RelativeLayout favoriteZone = rootView.findViewById(id);
      if (favoriteZone == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nav_container;
      LinearLayout navContainer = rootView.findViewById(id);
      if (navContainer == null) {
        break missingId;
      }

      id = R.id.payment_section;
      ZoneDetailPayment paymentSection = rootView.findViewById(id);
      if (paymentSection == null) {
        break missingId;
      }

      id = R.id.registrationView_detail_page;
      RegistrationView registrationViewDetailPage = rootView.findViewById(id);
      if (registrationViewDetailPage == null) {
        break missingId;
      }

      id = R.id.reservation_detail_progress;
      ProgressBar reservationDetailProgress = rootView.findViewById(id);
      if (reservationDetailProgress == null) {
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

      id = R.id.reservation_time_container;
      LinearLayout reservationTimeContainer = rootView.findViewById(id);
      if (reservationTimeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup in the block. Reaching the return below means every lookup above found a
      // non-null view.
      id = R.id.vehicle_section;
      ZoneDetailVehicle vehicleSection = rootView.findViewById(id);
      if (vehicleSection == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups succeed. A root of another class with
      // every id present throws ClassCastException here instead of the NullPointerException below.
      return new FragmentBookReservationDetailBinding((CoordinatorLayout) rootView,
          activeSessionFooter, amenitiesLeftColumn, amenityAirportShuttle,
          amenityAirportShuttleLabel, amenityCoveredParking, amenityCoveredParkingLabel,
          amenityEvCharging, amenityEvChargingLabel, amenityHandicapAccessible,
          amenityHandicapAccessibleLabel, amenityInAndOut, amenityInAndOutLabel,
          amenityMobilePermit, amenityMobilePermitLabel, amenityMotorcycleParking,
          amenityMotorcycleParkingLabel, amenityOversizedVehicle, amenityOversizedVehicleLabel,
          amenityPaved, amenityPavedLabel, amenitySecurity, amenitySecurityLabel,
          amenitySelfParking, amenitySelfParkingLabel, amenityTailgate, amenityTailgateLabel,
          amenityValet, amenityValetLabel, appbar, binding_bannerLayout,
          bookReservationAmenitiesContainer, bookReservationAmenitiesContainerDivider,
          bookReservationAmenitiesLabel, bookReservationCostContainer,
          bookReservationCostContainerDivider, bookReservationDescription,
          bookReservationDescriptionContainerDivider, bookReservationDescriptionLabel,
          bookReservationDicountPriceContainer, bookReservationDuration, bookReservationEndTime,
          bookReservationHours, bookReservationHoursContainer,
          bookReservationHoursContainerDivider, bookReservationHoursLabel,
          bookReservationOriginalValue, bookReservationOriginalValueLabel,
          bookReservationStartTime, bookReservationTotalCostValue,
          bookReservationTotalDiscountValue, buttonBookReservation, collapsingToolbar, directions,
          directionsLabel, binding_eventVeil, favoriteZone, header, navContainer, paymentSection,
          registrationViewDetailPage, reservationDetailProgress, reservationLocationAddress,
          reservationLocationName, reservationTimeContainer, toolbar, vehicleSection);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into a name of the form package:id/entry, for example ending in
    // id/amenity_paved, which is readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as NullPointerException carrying the resource name. Callers of bind and
    // inflate see this exception type when the layout and this class disagree on ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
