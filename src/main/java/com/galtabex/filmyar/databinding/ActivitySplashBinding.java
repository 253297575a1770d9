/*
 * Binds the splash layout's FrameLayout root and the three views inside it that have ids. inflate
 * creates the view tree and hands its root to bind. bind looks up logo, versionText and
 * toastContainer in that order and throws NullPointerException naming the first one absent, so it
 * builds a binding only when all three are found.
 */
package com.galtabex.filmyar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtabex.filmyar.R;

/**
 * View binding for {@code res/layout/activity_splash.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final FrameLayout toastContainer;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView logo,
      @NonNull TextView versionText,
      @NonNull FrameLayout toastContainer) {
    this.rootView = rootView;
    this.logo = logo;
    this.versionText = versionText;
    this.toastContainer = toastContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the layout's own root for bind. Attaching
    // is done next with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.toastContainer;
      FrameLayout toastContainer = ViewBindings.findChildViewById(rootView, id);
      if (toastContainer == null) {
        break missingId;
      }

      // rootView must be the FrameLayout root of this layout; any other root type throws
      // ClassCastException here, even after all three lookups succeed.
      return new ActivitySplashBinding((FrameLayout) rootView, logo, versionText, toastContainer);
    }
    // At this point id holds the first missing view's id. For example, it is R.id.versionText if
    // logo was found but versionText was not, and getResourceName supplies its qualified name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
