/*
 * Binds the favorites screen layout, whose FrameLayout root holds a shimmer placeholder, a list,
 * and two included sub-layouts for the loading and empty states. bind checks the four ids in order
 * and wraps each included root in its own binding type, so callers reach those sub-layouts through
 * LayoutLoadingBinding and LayoutEmptyBinding rather than raw Views. Any missing id stops the
 * lookup and raises a NullPointerException with that id's resource name.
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
 * View binding for {@code res/layout/fragment_favorites.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Binding of the included loading layout, not the included View itself.
   */
  @NonNull
  public final LayoutLoadingBinding loadingState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutEmptyBinding emptyState;

  private FragmentFavoritesBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmer,
      @NonNull LayoutLoadingBinding loadingState,
      @NonNull RecyclerView recyclerView,
      @NonNull LayoutEmptyBinding emptyState) {
    this.rootView = rootView;
    this.shimmer = shimmer;
    this.loadingState = loadingState;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater, so the value handed to bind
    // is always the layout root, never the parent.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.loadingState;
      // Looked up as a plain View and then passed to LayoutLoadingBinding.bind, which turns it
      // into the field's binding type.
      View loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingState = LayoutLoadingBinding.bind(loadingState);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_emptyState = LayoutEmptyBinding.bind(emptyState);

      // Casting to FrameLayout throws ClassCastException if the layout's root is some other type.
      return new FragmentFavoritesBinding((FrameLayout) rootView, shimmer, binding_loadingState, recyclerView, binding_emptyState);
    }
    // Reached only through a break; the message gives the name form of id, such as
    // com.galtabex.filmyar:id/emptyState when that include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
