/*
 * Holds typed, final references to an episode row's poster, play and download images and its title
 * text. Callers reach it through either inflate overload, or by calling bind directly on an
 * existing row view. bind looks up the four children in a fixed order and throws a
 * NullPointerException naming the first absent one, so a binding never holds a null view. The
 * row's root has to be a LinearLayout.
 */
package com.galtabex.filmyar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtabex.filmyar.R;

/**
 * View binding for {@code res/layout/episode_item.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class EpisodeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemPoster;

  @NonNull
  public final ImageView ivItemPlay;

  @NonNull
  public final ImageView ivItemDownload;

  @NonNull
  public final TextView tvTitle;

  private EpisodeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemPoster,
      @NonNull ImageView ivItemPlay,
      @NonNull ImageView ivItemDownload,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivItemPoster = ivItemPoster;
    this.ivItemPlay = ivItemPlay;
    this.ivItemDownload = ivItemDownload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while keeping attach false lets the parent supply layout params without the
    // inflater returning the parent as root; the explicit addView then does the attaching.
    View root = inflater.inflate(R.layout.episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeItemBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: ivItemPoster, ivItemPlay, ivItemDownload, tvTitle; the
    // first null breaks out with id still set to it.
    missingId: {
      id = R.id.ivItemPoster;
      ImageView ivItemPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPoster == null) {
        break missingId;
      }

      id = R.id.ivItemPlay;
      ImageView ivItemPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPlay == null) {
        break missingId;
      }

      id = R.id.ivItemDownload;
      ImageView ivItemDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDownload == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new EpisodeItemBinding((LinearLayout) rootView, ivItemPoster, ivItemPlay, ivItemDownload, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
