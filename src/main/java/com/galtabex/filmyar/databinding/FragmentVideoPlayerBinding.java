/*
 * Binds the video player screen: inflate builds R.layout.fragment_video_player, and bind finds
 * three views below its FrameLayout root and keeps them in final public fields. The three are the
 * ExoPlayer PlayerView, a loading FrameLayout and a network state card. A missing one ends bind
 * with a NullPointerException naming its id.
 */
package com.galtabex.filmyar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galtabex.filmyar.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for {@code res/layout/fragment_video_player.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView playerView;

  /**
   * A plain FrameLayout, not an included-layout binding, so it is looked up and cast like any
   * other view.
   */
  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final MaterialCardView networkStateCard;

  private FragmentVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView playerView,
      @NonNull FrameLayout loadingLayout,
      @NonNull MaterialCardView networkStateCard) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.loadingLayout = loadingLayout;
    this.networkStateCard = networkStateCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go playerView, loadingLayout, networkStateCard. The first null breaks out with id
    // still set to that view's id.
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.networkStateCard;
      MaterialCardView networkStateCard = ViewBindings.findChildViewById(rootView, id);
      if (networkStateCard == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the inflated or passed-in root is not a
      // FrameLayout.
      return new FragmentVideoPlayerBinding((FrameLayout) rootView, playerView, loadingLayout, networkStateCard);
    }
    // Example: a layout lacking networkStateCard passes the first two checks, then reports a name
    // of the form package:id/networkStateCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
