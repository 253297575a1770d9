/*
 * Binds the about sheet's layout to typed fields. inflate inflates the layout and hands its root
 * to bind. bind looks up each required view by id in turn, then either builds the binding or
 * throws an exception that names the first id it could not find.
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
import com.google.android.material.button.MaterialButton;

/**
 * View binding for {@code res/layout/about_bottom_sheet.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class AboutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton website;

  @NonNull
  public final MaterialButton instagram;

  private AboutBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView close,
      @NonNull TextView title,
      @NonNull MaterialButton website,
      @NonNull MaterialButton instagram) {
    this.rootView = rootView;
    this.close = close;
    this.title = title;
    this.website = website;
    this.instagram = instagram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the parent still supplies layout params, then attaches by
    // hand when asked. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.about_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below and skips the constructor.
    missingId: {
      id = R.id.close;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself.
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.website;
      MaterialButton website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = R.id.instagram;
      MaterialButton instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AboutBottomSheetBinding((LinearLayout) rootView, close, title, website, instagram);
    }
    // getResourceName returns the full name in package:type/entry form. If the website button is
    // absent, the message ends in com.galtabex.filmyar:id/website.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
