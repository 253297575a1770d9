/*
 * Holds a movie item's LinearLayout root with its poster image and title text. bind looks up
 * poster and then title, and builds a binding only when both are present. Otherwise it throws
 * NullPointerException naming the missing id, so callers can use both fields without null checks.
 */
package com.galtabex.filmyar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtabex.filmyar.R;

/**
 * View binding for {@code res/layout/classified_movie_item.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class ClassifiedMovieItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView title;

  private ClassifiedMovieItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView poster,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.poster = poster;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifiedMovieItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifiedMovieItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root, which bind needs. Attaching
    // then happens through addView, using the LayoutParams the parent supplied during inflation.
    View root = inflater.inflate(R.layout.classified_movie_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifiedMovieItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      // title is checked only after poster is found, so when both are absent the error names
      // poster.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ClassifiedMovieItemBinding((LinearLayout) rootView, poster, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
