/*
 * Ties the inflated item_venue_faq_card layout to typed fields for its question and answer text
 * views. Either inflate overload creates the root view and hands it to bind, which looks up both
 * children by ID and only then builds the instance. bind can also wrap a view that was inflated
 * elsewhere. Callers fill the two text fields and attach getRoot() wherever the card goes.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

/**
 * Binds item_venue_faq_card, one venue FAQ entry: a question and its answer.
 */
public final class ItemVenueFaqCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemQuestionContent;

  @NonNull
  public final TextView itemAnswerContent;

  /**
   * Private, so instances come only from bind, and only once both children have been found.
   */
  private ItemVenueFaqCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemQuestionContent,
      @NonNull TextView itemAnswerContent) {
    this.rootView = rootView;
    this.itemQuestionContent = itemQuestionContent;
    this.itemAnswerContent = itemAnswerContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVenueFaqCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVenueFaqCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply the root's layout params; attaching happens on the next
    // line, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_venue_faq_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVenueFaqCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.item_question_content;
      TextView itemQuestionContent = rootView.findViewById(id);
      if (itemQuestionContent == null) {
        break missingId;
      }

      id = R.id.item_answer_content;
      TextView itemAnswerContent = rootView.findViewById(id);
      if (itemAnswerContent == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new ItemVenueFaqCardBinding((LinearLayout) rootView, itemQuestionContent, itemAnswerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
