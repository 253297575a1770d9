package com.galtabex.filmyar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtabex.filmyar.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for {@code res/layout/layout_error.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 * Some views also carry a second name, for callers that name them differently:
 * {@link #tvMessage} is {@link #messageText} (HomeFragment).
 * {@link #errorTV} is {@link #messageText} (SearchFragment).
 * {@link #tvErrorTitle} is {@link #messageText} (GenresFragment).
 * {@link #btnRetry} is {@link #retryButton} (HomeFragment and PremiumFragment).
 * {@link #retryB} is {@link #retryButton} (SearchFragment).
 */
public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton retryButton;

  /** The same view as {@link #messageText}, under the name used by HomeFragment. */
  @NonNull
  public final TextView tvMessage;

  /** The same view as {@link #messageText}, under the name used by SearchFragment. */
  @NonNull
  public final TextView errorTV;

  /** The same view as {@link #messageText}, under the name used by GenresFragment. */
  @NonNull
  public final TextView tvErrorTitle;

  /** The same view as {@link #retryButton}, under the name used by HomeFragment and PremiumFragment. */
  @NonNull
  public final MaterialButton btnRetry;

  /** The same view as {@link #retryButton}, under the name used by SearchFragment. */
  @NonNull
  public final MaterialButton retryB;

  private LayoutErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageText,
      @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.retryButton = retryButton;
    // The aliases hold the same view instances, so a change made through any name shows on the one
    // view.
    this.tvMessage = messageText;
    this.errorTV = messageText;
    this.tvErrorTitle = messageText;
    this.btnRetry = retryButton;
    this.retryB = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens below so bind() gets the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves id on the first view not found.
    // If several views are absent, the lookup order decides which one is reported.
    missingId: {
      id = R.id.messageText;
      // The search covers the views below rootView and never matches rootView itself.
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new LayoutErrorBinding((LinearLayout) rootView, messageText, retryButton);
    }
    // Turns the numeric id into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
