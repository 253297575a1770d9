/*
 * Binds the premium screen's view tree: inflate builds it from R.layout.fragment_premium, and bind
 * looks up seven views below its LinearLayout root and stores them in final public fields that
 * callers read directly. The view with id layoutRetry is an included layout, so its root is passed
 * to LayoutErrorBinding.bind and kept as that binding. bind stops at the first id it cannot find
 * and throws a NullPointerException naming it.
 */
package com.galtabex.filmyar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * View binding for {@code res/layout/fragment_premium.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class FragmentPremiumBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imgBack;

  @NonNull
  public final LinearLayout layoutFeatures;

  @NonNull
  public final ShimmerFrameLayout shimmerSubscriptions;

  @NonNull
  public final RecyclerView rvSubscriptions;

  @NonNull
  public final FrameLayout layoutError;

  /**
   * Wraps the included layout, so its message text and retry button are reached as
   * layoutRetry.messageText and layoutRetry.retryButton.
   */
  @NonNull
  public final LayoutErrorBinding layoutRetry;

  @NonNull
  public final RecyclerView rvUserComments;

  private FragmentPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imgBack,
      @NonNull LinearLayout layoutFeatures,
      @NonNull ShimmerFrameLayout shimmerSubscriptions,
      @NonNull RecyclerView rvSubscriptions,
      @NonNull FrameLayout layoutError,
      @NonNull LayoutErrorBinding layoutRetry,
      @NonNull RecyclerView rvUserComments) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layoutFeatures = layoutFeatures;
    this.shimmerSubscriptions = shimmerSubscriptions;
    this.rvSubscriptions = rvSubscriptions;
    this.layoutError = layoutError;
    this.layoutRetry = layoutRetry;
    this.rvUserComments = rvUserComments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params against, so
    // layout_ attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it. attachToRoot stays false,
    // so the only attach is the addView below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this labelled block leaves id on
    // the missing view. Only the first missing view is reported.
    missingId: {
      id = R.id.imgBack;
      TextView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutFeatures;
      LinearLayout layoutFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatures == null) {
        break missingId;
      }

      id = R.id.shimmerSubscriptions;
      ShimmerFrameLayout shimmerSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSubscriptions == null) {
        break missingId;
      }

      id = R.id.rvSubscriptions;
      RecyclerView rvSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (rvSubscriptions == null) {
        break missingId;
      }

      id = R.id.layoutError;
      FrameLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutRetry;
      View layoutRetry = ViewBindings.findChildViewById(rootView, id);
      if (layoutRetry == null) {
        break missingId;
      }
      // If the include is found but lacks messageText or retryButton, LayoutErrorBinding.bind
      // throws its own NullPointerException naming that inner id.
      LayoutErrorBinding binding_layoutRetry = LayoutErrorBinding.bind(layoutRetry);

      id = R.id.rvUserComments;
      RecyclerView rvUserComments = ViewBindings.findChildViewById(rootView, id);
      if (rvUserComments == null) {
        break missingId;
      }

      return new FragmentPremiumBinding((LinearLayout) rootView, imgBack, layoutFeatures, shimmerSubscriptions, rvSubscriptions, layoutError, binding_layoutRetry, rvUserComments);
    }
    // Example: with the included layoutRetry view absent, id still holds R.id.layoutRetry here,
    // and the message ends with a name of the form package:id/layoutRetry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
