/*
 * Binds the genres screen, whose FrameLayout root holds a shimmer view, the genre list and three
 * included sub-layouts. Two of those includes, under ids shimmerContainer and layoutLoading, are
 * both wrapped as LayoutLoadingBinding, so the class exposes two loading bindings; the third is an
 * error layout. bind resolves the five ids in order and throws, naming the first one absent.
 */
package com.galtabex.filmyar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galtabex.filmyar.R;

/**
 * View binding for {@code res/layout/fragment_genres.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class FragmentGenresBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * One of two LayoutLoadingBinding fields; this one is built from the shimmerContainer id, the
   * other from layoutLoading.
   */
  @NonNull
  public final LayoutLoadingBinding shimmerContainer;

  @NonNull
  public final RecyclerView rvGenres;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutErrorBinding includeError;

  private FragmentGenresBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull LayoutLoadingBinding shimmerContainer,
      @NonNull RecyclerView rvGenres,
      @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull LayoutErrorBinding includeError) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.shimmerContainer = shimmerContainer;
    this.rvGenres = rvGenres;
    this.layoutLoading = layoutLoading;
    this.includeError = includeError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenresBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps root equal to the layout root that bind casts; attaching to
    // parent happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenresBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup exits the block with id left on that view's id, skipping the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      View shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_shimmerContainer = LayoutLoadingBinding.bind(shimmerContainer);

      id = R.id.rvGenres;
      RecyclerView rvGenres = ViewBindings.findChildViewById(rootView, id);
      if (rvGenres == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Bound from its own id, separately from shimmerContainer above.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.includeError;
      View includeError = ViewBindings.findChildViewById(rootView, id);
      if (includeError == null) {
        break missingId;
      }
      LayoutErrorBinding binding_includeError = LayoutErrorBinding.bind(includeError);

      // Throws ClassCastException if the root is not a FrameLayout; the two LayoutLoadingBinding
      // arguments must stay in the constructor's order, since their types match.
      return new FragmentGenresBinding((FrameLayout) rootView, shimmerLayout, binding_shimmerContainer, rvGenres, binding_layoutLoading, binding_includeError);
    }
    // getResourceName gives the package:type/name form, for example
    // com.galtabex.filmyar:id/rvGenres when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
