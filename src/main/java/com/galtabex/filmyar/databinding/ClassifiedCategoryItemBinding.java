/*
 * Binds a category row: its LinearLayout root, a title, a more button and a RecyclerView, all
 * required. Both inflate overloads end in bind, which finds the three views in that order among
 * the root's descendants. bind throws NullPointerException naming the first missing id, so a
 * returned binding never has a null view.
 */
package com.galtabex.filmyar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtabex.filmyar.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for {@code res/layout/classified_category_item.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class ClassifiedCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton moreButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ClassifiedCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull MaterialButton moreButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.title = title;
    this.moreButton = moreButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifiedCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifiedCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for LayoutParams. attachToRoot stays false so the returned view is
    // the row's own root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.classified_category_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifiedCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.moreButton;
      MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // recyclerView is checked last. If title and moreButton are present but recyclerView is not,
      // the message names R.id.recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Arguments follow the field order title, moreButton, recyclerView, and the private
      // constructor stores them unchanged.
      return new ClassifiedCategoryItemBinding((LinearLayout) rootView, title, moreButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
