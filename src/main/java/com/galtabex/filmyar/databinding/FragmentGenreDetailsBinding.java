/*
 * Binds the genre details screen: a LinearLayout root with back and title text, a shimmer
 * placeholder, a movies list, and three included sub-layouts for the loading, empty and error
 * states. Both inflate overloads route to bind, which looks up seven ids in a fixed order, wraps
 * each included root in its own binding class, and builds the binding only when every id resolves.
 * The first missing id ends the lookup with a NullPointerException carrying its resource name, so
 * no field is ever null.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galtabex.filmyar.R;

/**
 * View binding for {@code res/layout/fragment_genre_details.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class FragmentGenreDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView moviesRecycler;

  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  /**
   * Comes from the statusLayout id but is typed as LayoutErrorBinding, so callers use the error
   * layout's members through it.
   */
  @NonNull
  public final LayoutErrorBinding statusLayout;

  private FragmentGenreDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backButton,
      @NonNull TextView titleText,
      @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull RecyclerView moviesRecycler,
      @NonNull LayoutEmptyBinding emptyLayout,
      @NonNull LayoutErrorBinding statusLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.shimmerLayout = shimmerLayout;
    this.loadingLayout = loadingLayout;
    this.moviesRecycler = moviesRecycler;
    this.emptyLayout = emptyLayout;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the returned root later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenreDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own LinearLayout; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_genre_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenreDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the code after the block can report which view was
    // absent; for example, a layout without titleText breaks here with id equal to R.id.titleText
    // after backButton was found.
    missingId: {
      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Wraps the included loading root; this runs only after the null check, so bind is never
      // given null.
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.moviesRecycler;
      RecyclerView moviesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (moviesRecycler == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_emptyLayout = LayoutEmptyBinding.bind(emptyLayout);

      id = R.id.statusLayout;
      View statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }
      LayoutErrorBinding binding_statusLayout = LayoutErrorBinding.bind(statusLayout);

      // Argument order must match the constructor's parameter order; backButton and titleText are
      // both TextView, so a swap would still compile.
      return new FragmentGenreDetailsBinding((LinearLayout) rootView, backButton, titleText, shimmerLayout, binding_loadingLayout, moviesRecycler, binding_emptyLayout, binding_statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
