/*
 * Binds the profile screen: inflate builds R.layout.fragment_profile, and bind finds nine views
 * below its NestedScrollView root and keeps them in final public fields. These are the rows plus
 * the subscription and version texts. Lookups run in field order, and the first missing id ends
 * bind with a NullPointerException naming it, so a built binding holds every view.
 */
package com.galtabex.filmyar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtabex.filmyar.R;

/**
 * View binding for {@code res/layout/fragment_profile.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The scroll container itself. The rows are searched among its descendants, because
   * ViewBindings.findChildViewById looks below the view it is given rather than at it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView premiumRow;

  /**
   * Unlike the other rows, this one is a LinearLayout. The value returned by the generic
   * findChildViewById is cast to that type on assignment, so a different widget under this id
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout subscriptionRow;

  @NonNull
  public final TextView subscriptionTimeText;

  @NonNull
  public final TextView errorReportRow;

  @NonNull
  public final TextView shareRow;

  @NonNull
  public final TextView navigateRow;

  @NonNull
  public final TextView otherAppsRow;

  @NonNull
  public final TextView navigateAltRow;

  @NonNull
  public final TextView versionText;

  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView premiumRow,
      @NonNull LinearLayout subscriptionRow,
      @NonNull TextView subscriptionTimeText,
      @NonNull TextView errorReportRow,
      @NonNull TextView shareRow,
      @NonNull TextView navigateRow,
      @NonNull TextView otherAppsRow,
      @NonNull TextView navigateAltRow,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.premiumRow = premiumRow;
    this.subscriptionRow = subscriptionRow;
    this.subscriptionTimeText = subscriptionTimeText;
    this.errorReportRow = errorReportRow;
    this.shareRow = shareRow;
    this.navigateRow = navigateRow;
    this.otherAppsRow = otherAppsRow;
    this.navigateAltRow = navigateAltRow;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place getRoot in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Attaching here rather than inside inflate keeps bind working on the inflated root, since
      // inflate with attachToRoot true would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. break missingId skips the constructor and
    // falls through to the error lines below.
    missingId: {
      id = R.id.premiumRow;
      TextView premiumRow = ViewBindings.findChildViewById(rootView, id);
      if (premiumRow == null) {
        break missingId;
      }

      id = R.id.subscriptionRow;
      LinearLayout subscriptionRow = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRow == null) {
        break missingId;
      }

      id = R.id.subscriptionTimeText;
      TextView subscriptionTimeText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTimeText == null) {
        break missingId;
      }

      id = R.id.errorReportRow;
      TextView errorReportRow = ViewBindings.findChildViewById(rootView, id);
      if (errorReportRow == null) {
        break missingId;
      }

      id = R.id.shareRow;
      TextView shareRow = ViewBindings.findChildViewById(rootView, id);
      if (shareRow == null) {
        break missingId;
      }

      id = R.id.navigateRow;
      TextView navigateRow = ViewBindings.findChildViewById(rootView, id);
      if (navigateRow == null) {
        break missingId;
      }

      id = R.id.otherAppsRow;
      TextView otherAppsRow = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsRow == null) {
        break missingId;
      }

      id = R.id.navigateAltRow;
      TextView navigateAltRow = ViewBindings.findChildViewById(rootView, id);
      if (navigateAltRow == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast fails with ClassCastException if
      // the root is not a NestedScrollView.
      return new FragmentProfileBinding((NestedScrollView) rootView, premiumRow, subscriptionRow, subscriptionTimeText, errorReportRow, shareRow, navigateRow, otherAppsRow, navigateAltRow, versionText);
    }
    // Example: if shareRow is missing but the four views before it exist, id is R.id.shareRow at
    // the break. The message is the fixed prefix plus a name of the form package:id/shareRow, and
    // later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
