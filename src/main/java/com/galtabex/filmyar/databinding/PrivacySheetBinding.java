/*
 * Binds the privacy sheet layout, whose LinearLayout root holds a single identified child, the
 * TextView closeButton, exposed as a public field. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up closeButton and fails fast with the resource name when it
 * is absent.
 */
package com.galtabex.filmyar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtabex.filmyar.R;

/**
 * View binding for {@code res/layout/privacy_sheet.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class PrivacySheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  private PrivacySheetBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacySheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacySheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false and the root is added by hand afterwards.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.privacy_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacySheetBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, with id still holding the
    // resource id that was not found.
    missingId: {
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new PrivacySheetBinding((LinearLayout) rootView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
