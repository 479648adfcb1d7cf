/*
 * Ties the active_session_time layout to typed fields under a LinearLayout root: three label and
 * value text pairs plus the container around them. inflate expands the layout and passes it to
 * bind. bind looks up each view by id and builds the object only when all seven are found. If one
 * is missing, it throws naming the first missing id. The fields are final and set once, so a
 * binding keeps referring to the views found at bind time.
 */
package io.mitavik.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.mitavik.ui.R;

@SuppressWarnings("all")
public final class ActiveSessionTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstLabelText;

  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final TextView secondLabelText;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final TextView thirdLabelText;

  @NonNull
  public final TextView thirdValueText;

  @NonNull
  public final LinearLayout timeContainer;

  private ActiveSessionTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView firstLabelText, @NonNull TextView firstValueText, @NonNull TextView secondLabelText, @NonNull TextView secondValueText, @NonNull TextView thirdLabelText, @NonNull TextView thirdValueText, @NonNull LinearLayout timeContainer) {
    this.rootView = rootView;
    this.firstLabelText = firstLabelText;
    this.firstValueText = firstValueText;
    this.secondLabelText = secondLabelText;
    this.secondValueText = secondValueText;
    this.thirdLabelText = thirdLabelText;
    this.thirdValueText = thirdValueText;
    this.timeContainer = timeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveSessionTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveSessionTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and adds the view itself below, so the returned root is the
    // layout's own view even when attached; with attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.active_session_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveSessionTimeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single error path after it; id is set
    // before each lookup, so it always names the view that was missing.
    missingId: {
      id = R.id.first_label_text;
      TextView firstLabelText = rootView.findViewById(id);
      if (firstLabelText == null) {
        break missingId;
      }

      id = R.id.first_value_text;
      TextView firstValueText = rootView.findViewById(id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.second_label_text;
      TextView secondLabelText = rootView.findViewById(id);
      if (secondLabelText == null) {
        break missingId;
      }

      id = R.id.second_value_text;
      TextView secondValueText = rootView.findViewById(id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.third_label_text;
      TextView thirdLabelText = rootView.findViewById(id);
      if (thirdLabelText == null) {
        break missingId;
      }

      id = R.id.third_value_text;
      TextView thirdValueText = rootView.findViewById(id);
      if (thirdValueText == null) {
        break missingId;
      }

      id = R.id.time_container;
      LinearLayout timeContainer = rootView.findViewById(id);
      if (timeContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActiveSessionTimeBinding((LinearLayout) rootView, firstLabelText, firstValueText, secondLabelText, secondValueText, thirdLabelText, thirdValueText, timeContainer);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
