/*
 * Binds the home screen layout: a FrameLayout root with a SavableNestedScrollView, a shimmer, and
 * three sections, each made of a plain placeholder View and a RecyclerView. It also holds a
 * CircleIndicator2 and an included error layout. bind resolves all ten ids in a fixed order,
 * turning only statusLayout into a nested binding, and creates the binding when every view is
 * found. The first id that resolves to no view ends the lookup with a NullPointerException naming
 * it.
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
import com.galtabex.filmyar.utils.view.SavableNestedScrollView;
import me.relex.circleindicator.CircleIndicator2;

/**
 * View binding for {@code res/layout/fragment_home.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SavableNestedScrollView scrollView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Typed as plain View, so callers can use only View members such as visibility on it; the same
   * holds for genresPlaceholder and classifiedPlaceholder.
   */
  @NonNull
  public final View bannersPlaceholder;

  @NonNull
  public final RecyclerView rvBanners;

  /**
   * Looked up with the CircleIndicator2 type, so the view with this id must be of that class, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final View genresPlaceholder;

  @NonNull
  public final RecyclerView rvGenres;

  @NonNull
  public final View classifiedPlaceholder;

  @NonNull
  public final RecyclerView rvClassified;

  /**
   * The only included layout here; exposed as its binding rather than as a View.
   */
  @NonNull
  public final LayoutErrorBinding statusLayout;

  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull SavableNestedScrollView scrollView,
      @NonNull ShimmerFrameLayout shimmer,
      @NonNull View bannersPlaceholder,
      @NonNull RecyclerView rvBanners,
      @NonNull CircleIndicator2 indicator,
      @NonNull View genresPlaceholder,
      @NonNull RecyclerView rvGenres,
      @NonNull View classifiedPlaceholder,
      @NonNull RecyclerView rvClassified,
      @NonNull LayoutErrorBinding statusLayout) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.shimmer = shimmer;
    this.bannersPlaceholder = bannersPlaceholder;
    this.rvBanners = rvBanners;
    this.indicator = indicator;
    this.genresPlaceholder = genresPlaceholder;
    this.rvGenres = rvGenres;
    this.classifiedPlaceholder = classifiedPlaceholder;
    this.rvClassified = rvClassified;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly, so bind always receives the FrameLayout root; attaching
    // with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from scrollView to statusLayout; the first null breaks out with
    // id still naming that view, so a layout without rvGenres stops there after six successful
    // lookups.
    missingId: {
      id = R.id.scrollView;
      SavableNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.bannersPlaceholder;
      View bannersPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bannersPlaceholder == null) {
        break missingId;
      }

      id = R.id.rvBanners;
      RecyclerView rvBanners = ViewBindings.findChildViewById(rootView, id);
      if (rvBanners == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.genresPlaceholder;
      View genresPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (genresPlaceholder == null) {
        break missingId;
      }

      id = R.id.rvGenres;
      RecyclerView rvGenres = ViewBindings.findChildViewById(rootView, id);
      if (rvGenres == null) {
        break missingId;
      }

      id = R.id.classifiedPlaceholder;
      View classifiedPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (classifiedPlaceholder == null) {
        break missingId;
      }

      id = R.id.rvClassified;
      RecyclerView rvClassified = ViewBindings.findChildViewById(rootView, id);
      if (rvClassified == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      View statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, wrapping the included root in LayoutErrorBinding.
      LayoutErrorBinding binding_statusLayout = LayoutErrorBinding.bind(statusLayout);

      // Three RecyclerView and three View arguments sit side by side, so the positional order here
      // must match the constructor, or sections get swapped without a compile error.
      return new FragmentHomeBinding((FrameLayout) rootView, scrollView, shimmer, bannersPlaceholder, rvBanners, indicator, genresPlaceholder, rvGenres, classifiedPlaceholder, rvClassified, binding_statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
