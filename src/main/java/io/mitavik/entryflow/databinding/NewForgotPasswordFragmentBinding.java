/*
 * Gives typed access to the views of the new_forgot_password_fragment layout: a message view, a
 * reset button, one user text field and the shared header and separator views. inflate creates the
 * tree from R.layout.new_forgot_password_fragment, adds it to a parent on request, and passes its
 * top view to bind; bind can also be called on a tree that already exists. bind searches by id in
 * a fixed order and builds the binding only when every view is found. Otherwise the first missing
 * id is named in a NullPointerException.
 */
package io.mitavik.entryflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.mitavik.entryflow.R;
import io.mitavik.ui.view.message.MessageCompoundView;

/**
 * Every field is final and non-null, since only bind calls the private constructor and it does so
 * after all lookups succeed.
 */
public final class NewForgotPasswordFragmentBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; the public root field is the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View createButtonSeparatorView;

  @NonNull
  public final MaterialTextView getStartedParkingTextview;

  @NonNull
  public final MessageCompoundView messageView;

  @NonNull
  public final ConstraintLayout motionBase;

  @NonNull
  public final ImageView parkingMeterImageview;

  @NonNull
  public final Flow parkingTextFlow;

  @NonNull
  public final MaterialButton resetPasswordButton;

  /**
   * Same ConstraintLayout as rootView: bind casts the top view once and passes it for both.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialTextView startParkingTextview;

  @NonNull
  public final Barrier topAreaBarrier;

  @NonNull
  public final View topSeparatorView;

  @NonNull
  public final TextInputEditText userTextinputedittext;

  @NonNull
  public final TextInputLayout userTextinputlayout;

  /**
   * Stores the found views without checks; non-null is guaranteed by bind, its only caller.
   */
  private NewForgotPasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View createButtonSeparatorView,
      @NonNull MaterialTextView getStartedParkingTextview,
      @NonNull MessageCompoundView messageView, @NonNull ConstraintLayout motionBase,
      @NonNull ImageView parkingMeterImageview, @NonNull Flow parkingTextFlow,
      @NonNull MaterialButton resetPasswordButton, @NonNull ConstraintLayout root,
      @NonNull ScrollView scrollView, @NonNull MaterialTextView startParkingTextview,
      @NonNull Barrier topAreaBarrier, @NonNull View topSeparatorView,
      @NonNull TextInputEditText userTextinputedittext,
      @NonNull TextInputLayout userTextinputlayout) {
    this.rootView = rootView;
    this.createButtonSeparatorView = createButtonSeparatorView;
    this.getStartedParkingTextview = getStartedParkingTextview;
    this.messageView = messageView;
    this.motionBase = motionBase;
    this.parkingMeterImageview = parkingMeterImageview;
    this.parkingTextFlow = parkingTextFlow;
    this.resetPasswordButton = resetPasswordButton;
    this.root = root;
    this.scrollView = scrollView;
    this.startParkingTextview = startParkingTextview;
    this.topAreaBarrier = topAreaBarrier;
    this.topSeparatorView = topSeparatorView;
    this.userTextinputedittext = userTextinputedittext;
    this.userTextinputlayout = userTextinputlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own top view for bind to
    // search, not the parent; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.new_forgot_password_fragment, parent, false);
    if (attachToParent) {
      // No null check on parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewForgotPasswordFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block past the return, leaving id on the missing view
    // for the throw below; with message_view and reset_password_button both absent, message_view
    // is reported because it is sought first.
    missingId: {
      id = R.id.create_button_separator_view;
      View createButtonSeparatorView = rootView.findViewById(id);
      if (createButtonSeparatorView == null) {
        break missingId;
      }

      id = R.id.get_started_parking_textview;
      MaterialTextView getStartedParkingTextview = rootView.findViewById(id);
      if (getStartedParkingTextview == null) {
        break missingId;
      }

      id = R.id.message_view;
      // The generic findViewById casts on assignment, so a view with this id that is not a
      // MessageCompoundView throws ClassCastException rather than the missing-id error.
      MessageCompoundView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.motion_base;
      ConstraintLayout motionBase = rootView.findViewById(id);
      if (motionBase == null) {
        break missingId;
      }

      id = R.id.parking_meter_imageview;
      ImageView parkingMeterImageview = rootView.findViewById(id);
      if (parkingMeterImageview == null) {
        break missingId;
      }

      id = R.id.parking_text_flow;
      Flow parkingTextFlow = rootView.findViewById(id);
      if (parkingTextFlow == null) {
        break missingId;
      }

      id = R.id.reset_password_button;
      MaterialButton resetPasswordButton = rootView.findViewById(id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      // The top view must itself be a ConstraintLayout; any other type fails here with
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.start_parking_textview;
      MaterialTextView startParkingTextview = rootView.findViewById(id);
      if (startParkingTextview == null) {
        break missingId;
      }

      id = R.id.top_area_barrier;
      Barrier topAreaBarrier = rootView.findViewById(id);
      if (topAreaBarrier == null) {
        break missingId;
      }

      id = R.id.top_separator_view;
      View topSeparatorView = rootView.findViewById(id);
      if (topSeparatorView == null) {
        break missingId;
      }

      id = R.id.user_textinputedittext;
      TextInputEditText userTextinputedittext = rootView.findViewById(id);
      if (userTextinputedittext == null) {
        break missingId;
      }

      id = R.id.user_textinputlayout;
      TextInputLayout userTextinputlayout = rootView.findViewById(id);
      if (userTextinputlayout == null) {
        break missingId;
      }

      // Reached only after every lookup above has found its view.
      return new NewForgotPasswordFragmentBinding((ConstraintLayout) rootView,
          createButtonSeparatorView, getStartedParkingTextview, messageView, motionBase,
          parkingMeterImageview, parkingTextFlow, resetPasswordButton, root, scrollView,
          startParkingTextview, topAreaBarrier, topSeparatorView, userTextinputedittext,
          userTextinputlayout);
    }
    // Maps the numeric id to its resource name so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
