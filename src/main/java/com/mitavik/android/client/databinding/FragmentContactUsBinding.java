/*
 * Gives typed access to the views of the fragment_contact_us layout, whose root is a LinearLayout.
 * inflate creates the tree and passes its root to bind, which checks eight ids in turn and either
 * builds the object or throws naming the first id not found. Two of the bound views are
 * LinearLayout containers and the rest are ImageViews and TextViews.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class FragmentContactUsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot returns it without a cast. bind casts the root once, so a
   * root of any other type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emailMemberServices;

  @NonNull
  public final ImageView icMemberServices;

  @NonNull
  public final ImageView icSendFeedback;

  @NonNull
  public final LinearLayout sendFeedback;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView9;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all eight
   * lookups returned views.
   */
  private FragmentContactUsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emailMemberServices, @NonNull ImageView icMemberServices,
      @NonNull ImageView icSendFeedback, @NonNull LinearLayout sendFeedback,
      @NonNull TextView textView10, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.emailMemberServices = emailMemberServices;
    this.icMemberServices = icMemberServices;
    this.icSendFeedback = icSendFeedback;
    this.sendFeedback = sendFeedback;
    this.textView10 = textView10;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent straight to the inflater would make it return parent instead of the
    // layout root, so false is always used and attaching is done explicitly.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // findViewById searches rootView and all its descendants, so each id may sit at any depth. The
    // first null result jumps past the return to the throw.
    missingId: {
      id = R.id.email_member_services;
      LinearLayout emailMemberServices = rootView.findViewById(id);
      if (emailMemberServices == null) {
        break missingId;
      }

      id = R.id.ic_member_services;
      ImageView icMemberServices = rootView.findViewById(id);
      if (icMemberServices == null) {
        break missingId;
      }

      id = R.id.ic_send_feedback;
      ImageView icSendFeedback = rootView.findViewById(id);
      if (icSendFeedback == null) {
        break missingId;
      }

      id = R.id.send_feedback;
      LinearLayout sendFeedback = rootView.findViewById(id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the eight local views are passed in the same
      // order as the constructor's parameters.
      return new FragmentContactUsBinding((LinearLayout) rootView, emailMemberServices,
          icMemberServices, icSendFeedback, sendFeedback, textView10, textView2, textView3,
          textView9);
    }
    // For example, a layout without textView2 passes the first five checks and stops with id set
    // to R.id.textView2, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
