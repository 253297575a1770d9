/*
 * Gives typed, final references to the four views of the download dialog layout so callers skip
 * repeated lookups. Both inflate overloads end in bind, which finds each required child by id in a
 * fixed order and builds the binding only when all four exist; otherwise it throws, naming the
 * first missing id. The layout root must be a LinearLayout.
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
import com.galtabex.filmyar.R;

/**
 * View binding for {@code res/layout/download_dialog.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class DownloadDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogClose;

  @NonNull
  public final TextView movieName;

  @NonNull
  public final TextView seasonEpisodes;

  @NonNull
  public final RecyclerView qualityRcv;

  private DownloadDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogClose,
      @NonNull TextView movieName,
      @NonNull TextView seasonEpisodes,
      @NonNull RecyclerView qualityRcv) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.movieName = movieName;
    this.seasonEpisodes = seasonEpisodes;
    this.qualityRcv = qualityRcv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached so the returned View is the layout's own root, then attaches it
    // by hand; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first view that
    // was not found.
    missingId: {
      id = R.id.dialogClose;
      TextView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.movieName;
      TextView movieName = ViewBindings.findChildViewById(rootView, id);
      if (movieName == null) {
        break missingId;
      }

      id = R.id.seasonEpisodes;
      TextView seasonEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (seasonEpisodes == null) {
        break missingId;
      }

      id = R.id.qualityRcv;
      RecyclerView qualityRcv = ViewBindings.findChildViewById(rootView, id);
      if (qualityRcv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a LinearLayout.
      return new DownloadDialogBinding((LinearLayout) rootView, dialogClose, movieName, seasonEpisodes, qualityRcv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
