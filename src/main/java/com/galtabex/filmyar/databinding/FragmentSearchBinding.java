/*
 * Binds the search screen: inflate builds R.layout.fragment_search, and bind finds six views below
 * its FrameLayout root. Three of them are included layouts for the loading, empty and error
 * states. Their roots are passed to their own bind methods, so callers reach inner views through
 * nested bindings. The scroll view, shimmer and movie list are kept directly.
 */
package com.galtabex.filmyar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galtabex.filmyar.R;

/**
 * View binding for {@code res/layout/fragment_search.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView moviesIV;

  /**
   * LayoutEmptyBinding.bind only checks its view for null and casts it to LinearLayout, so this
   * binding holds the include's root and nothing inside it.
   */
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  private FragmentSearchBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull RecyclerView moviesIV,
      @NonNull LayoutEmptyBinding emptyLayout,
      @NonNull LayoutErrorBinding errorLayout) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.shimmerLayout = shimmerLayout;
    this.loadingLayout = loadingLayout;
    this.moviesIV = moviesIV;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields. A null result breaks out with id left on the missing
    // view, so the error names only the first absent id.
    missingId: {
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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
      // An included layout is bound right after its root is found and before the next lookup. A
      // failure inside the include therefore comes from that binding's own bind, not from this
      // method's error lines.
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.moviesIV;
      RecyclerView moviesIV = ViewBindings.findChildViewById(rootView, id);
      if (moviesIV == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_emptyLayout = LayoutEmptyBinding.bind(emptyLayout);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // LayoutErrorBinding.bind looks up messageText and then retryButton inside the include, and
      // throws with that inner id if either is absent.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      return new FragmentSearchBinding((FrameLayout) rootView, nestedScrollView, shimmerLayout, binding_loadingLayout, moviesIV, binding_emptyLayout, binding_errorLayout);
    }
    // Example: with emptyLayout absent, the loading include is already bound, id is
    // R.id.emptyLayout, and the message ends with a name of the form package:id/emptyLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
