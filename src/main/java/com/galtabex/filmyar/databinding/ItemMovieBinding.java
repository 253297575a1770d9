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
 * View binding for {@code res/layout/item_movie.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 * Some views also carry a second name, for callers that name them differently:
 * {@link #title} is {@link #nameText} (favorites/MovieEntityAdapter).
 * {@link #firstIcon} is {@link #filmIcon} (favorites/MovieEntityAdapter).
 * {@link #secondIcon} is {@link #seriesIcon} (favorites/MovieEntityAdapter).
 */
public final class ItemMovieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final ImageView filmIcon;

  @NonNull
  public final ImageView seriesIcon;

  @NonNull
  public final TextView nameText;

  /** The same view as {@link #nameText}, under the name used by favorites/MovieEntityAdapter. */
  @NonNull
  public final TextView title;

  /** The same view as {@link #filmIcon}, under the name used by favorites/MovieEntityAdapter. */
  @NonNull
  public final ImageView firstIcon;

  /** The same view as {@link #seriesIcon}, under the name used by favorites/MovieEntityAdapter. */
  @NonNull
  public final ImageView secondIcon;

  /**
   * The alias fields are not parameters. They are always set from the same arguments, so each pair
   * names one view object.
   */
  private ItemMovieBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView poster,
      @NonNull ImageView filmIcon,
      @NonNull ImageView seriesIcon,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.poster = poster;
    this.filmIcon = filmIcon;
    this.seriesIcon = seriesIcon;
    this.nameText = nameText;
    // Setting text or visibility through either name changes the same view.
    this.title = nameText;
    this.firstIcon = filmIcon;
    this.secondIcon = seriesIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieBinding bind(@NonNull View rootView) {
    int id;
    // Only the four real ids are looked up, and a missing alias can never be reported. On a break,
    // id holds the first of the four that was not found.
    missingId: {
      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.filmIcon;
      ImageView filmIcon = ViewBindings.findChildViewById(rootView, id);
      if (filmIcon == null) {
        break missingId;
      }

      id = R.id.seriesIcon;
      ImageView seriesIcon = ViewBindings.findChildViewById(rootView, id);
      if (seriesIcon == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws.
      return new ItemMovieBinding((LinearLayout) rootView, poster, filmIcon, seriesIcon, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The two-argument form search/MovieAdapter calls (the view binder writes it only for
   * {@code <merge>} layouts). It inflates like {@code inflate(inflater, parent, false)}: a list
   * item is attached by its RecyclerView.
   */
  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Never attaches. A RecyclerView adds item views itself, and a view that already has a parent
    // cannot be added again. Here parent cannot be null, so the item always gets layout params
    // from it.
    return inflate(inflater, parent, false);
  }
}
