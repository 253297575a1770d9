/*
 * Binds the user comment item layout: a LinearLayout root holding a name TextView, a
 * CustomRatingBar and a message TextView, each exposed as a public final field. inflate creates
 * the view detached, adds it to parent only on request and delegates to bind. bind is also the
 * entry point for views inflated elsewhere. It checks the three children in order and throws with
 * the resource name of the first one missing.
 */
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
import com.galtabex.filmyar.utils.view.CustomRatingBar;

/**
 * View binding for {@code res/layout/user_comment_item.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class UserCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  /**
   * Typed as CustomRatingBar, so the view under R.id.ratingBar must be that class or a subclass.
   * Otherwise assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final CustomRatingBar ratingBar;

  @NonNull
  public final TextView messageText;

  private UserCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameText,
      @NonNull CustomRatingBar ratingBar,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.ratingBar = ratingBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so no parent layout params are applied to the root's
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCommentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before looking up, so a break after, say, a missing messageText
    // reports R.id.messageText even though the first two views were found.
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      CustomRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new UserCommentItemBinding((LinearLayout) rootView, nameText, ratingBar, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
