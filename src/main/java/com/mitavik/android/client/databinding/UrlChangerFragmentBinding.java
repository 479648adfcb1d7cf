/*
 * Gives typed access to a URL-editing screen layout: two EditText fields and a RecyclerView under
 * a LinearLayout root. Either inflate overload builds the tree and passes it to bind. bind
 * resolves the three children by id and stores them with the root in final fields.
 */
package com.mitavik.android.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitavik.android.client.R;

public final class UrlChangerFragmentBinding implements ViewBinding {
  @NonNull
  
  private final LinearLayout rootView;

  @NonNull
  public final EditText editPrimaryUrlText;

  @NonNull
  public final EditText editUrlText;

  @NonNull
  public final RecyclerView urlRecyclerView;

  private UrlChangerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editPrimaryUrlText, @NonNull EditText editUrlText,
      @NonNull RecyclerView urlRecyclerView) {
    this.rootView = rootView;
    this.editPrimaryUrlText = editPrimaryUrlText;
    this.editUrlText = editUrlText;
    this.urlRecyclerView = urlRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UrlChangerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UrlChangerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by hand so root stays the
    // layout's own root.
    View root = inflater.inflate(R.layout.url_changer_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UrlChangerFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each null lookup breaks out with id holding the missing view's id. For example, a layout
    // without url_recycler_view produces a message naming that id.
    missingId: {
      id = R.id.edit_primary_url_text;
      EditText editPrimaryUrlText = rootView.findViewById(id);
      if (editPrimaryUrlText == null) {
        break missingId;
      }

      id = R.id.edit_url_text;
      EditText editUrlText = rootView.findViewById(id);
      if (editUrlText == null) {
        break missingId;
      }

      id = R.id.url_recycler_view;
      RecyclerView urlRecyclerView = rootView.findViewById(id);
      if (urlRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws a ClassCastException here.
      return new UrlChangerFragmentBinding((LinearLayout) rootView, editPrimaryUrlText, editUrlText,
          urlRecyclerView);
    }
    // The id is turned into its resource name so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
