/*
 * Binds one genre item: inflate builds R.layout.item_genre, and bind finds its image and title
 * below a FrameLayout root. If either is missing, bind throws a NullPointerException naming the
 * first one it could not find.
 */
package com.galtabex.filmyar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtabex.filmyar.R;

/**
 * View binding for {@code res/layout/item_genre.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class ItemGenreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView vgeImage;

  @NonNull
  public final TextView vgeTitle;

  private ItemGenreBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView vgeImage,
      @NonNull TextView vgeTitle) {
    this.rootView = rootView;
    this.vgeImage = vgeImage;
    this.vgeTitle = vgeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing a parent with attachToParent false yields a root that has layout params for that
    // parent but is not yet attached to it.
    View root = inflater.inflate(R.layout.item_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenreBinding bind(@NonNull View rootView) {
    int id;
    // vgeImage is checked before vgeTitle, so if both are absent only vgeImage is reported.
    missingId: {
      id = R.id.vgeImage;
      ImageView vgeImage = ViewBindings.findChildViewById(rootView, id);
      if (vgeImage == null) {
        break missingId;
      }

      id = R.id.vgeTitle;
      TextView vgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgeTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new ItemGenreBinding((FrameLayout) rootView, vgeImage, vgeTitle);
    }
    // getResourceName turns the numeric id into its name, which has the form package:id/vgeTitle
    // when the title is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
