/*
 * Binds the movie details screen, whose layout has a FrameLayout root, a NestedScrollView, a
 * ProgressBar, an included error layout and a back button. The rest covers header images and
 * titles, the IMDb score, country and year, subtitle and dubbed badges, and the play, download and
 * favorite controls. It also covers genres, the description, an episodes section with a season
 * button, shimmer, list and its own error views, and a cast section. bind resolves twenty-nine ids
 * in a fixed order, wraps the two included error layouts in LayoutErrorBinding, and builds the
 * binding only if every id resolves; otherwise it throws, naming the first missing one.
 */
package com.galtabex.filmyar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galtabex.filmyar.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for {@code res/layout/fragment_movie_details.xml}, written by hand in the shape that the
 * view binder generates: one field per view with an id (an included layout as its binding).
 */
public final class FragmentMovieDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final TextView nameText;

  /**
   * nameText and enNameText are both TextView and adjacent in every list here; keeping their order
   * aligned between fields, constructor and bind avoids silently crossing them.
   */
  @NonNull
  public final TextView enNameText;

  /**
   * Bound as LinearLayout in addition to imdbScoreText, so the container and the text are separate
   * references.
   */
  @NonNull
  public final LinearLayout imdbLayout;

  @NonNull
  public final TextView imdbScoreText;

  @NonNull
  public final LinearLayout countryYearLayout;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView yearText;

  @NonNull
  public final TextView subtitleBadge;

  @NonNull
  public final TextView dubbedBadge;

  /**
   * playButton, downloadButton and seasonButton are MaterialButton, so the views with those ids
   * must be MaterialButton or a subclass; favoriteButton is only an ImageView.
   */
  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final RecyclerView genresRecycler;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout episodesLayout;

  @NonNull
  public final MaterialButton seasonButton;

  @NonNull
  public final ShimmerFrameLayout episodesShimmer;

  @NonNull
  public final RecyclerView episodesRecycler;

  /**
   * A FrameLayout looked up by its own id, distinct from the included episodesError binding
   * declared next.
   */
  @NonNull
  public final FrameLayout episodesErrorView;

  /**
   * One of two LayoutErrorBinding fields; this one comes from the episodesError id, and
   * errorLayout comes from its own id.
   */
  @NonNull
  public final LayoutErrorBinding episodesError;

  @NonNull
  public final LinearLayout castLayout;

  @NonNull
  public final TextView castTitleText;

  @NonNull
  public final RecyclerView castRecycler;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  /**
   * Declared last and looked up last, so a missing backButton is reported only after all
   * twenty-eight other lookups succeed.
   */
  @NonNull
  public final TextView backButton;

  /**
   * Takes the root plus one argument per field in declaration order; many share a type (ten
   * TextView, four LinearLayout, three MaterialButton, three RecyclerView, three ImageView), so a
   * misordered call still compiles.
   */
  private FragmentMovieDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView contentScroll,
      @NonNull ImageView bannerImage,
      @NonNull ImageView posterImage,
      @NonNull TextView nameText,
      @NonNull TextView enNameText,
      @NonNull LinearLayout imdbLayout,
      @NonNull TextView imdbScoreText,
      @NonNull LinearLayout countryYearLayout,
      @NonNull TextView countryText,
      @NonNull TextView yearText,
      @NonNull TextView subtitleBadge,
      @NonNull TextView dubbedBadge,
      @NonNull MaterialButton playButton,
      @NonNull MaterialButton downloadButton,
      @NonNull ImageView favoriteButton,
      @NonNull RecyclerView genresRecycler,
      @NonNull TextView descriptionText,
      @NonNull LinearLayout episodesLayout,
      @NonNull MaterialButton seasonButton,
      @NonNull ShimmerFrameLayout episodesShimmer,
      @NonNull RecyclerView episodesRecycler,
      @NonNull FrameLayout episodesErrorView,
      @NonNull LayoutErrorBinding episodesError,
      @NonNull LinearLayout castLayout,
      @NonNull TextView castTitleText,
      @NonNull RecyclerView castRecycler,
      @NonNull ProgressBar loadingView,
      @NonNull LayoutErrorBinding errorLayout,
      @NonNull TextView backButton) {
    // Every field is final and assigned once here, so a binding keeps pointing at the views of one
    // inflated root.
    this.rootView = rootView;
    this.contentScroll = contentScroll;
    this.bannerImage = bannerImage;
    this.posterImage = posterImage;
    this.nameText = nameText;
    this.enNameText = enNameText;
    this.imdbLayout = imdbLayout;
    this.imdbScoreText = imdbScoreText;
    this.countryYearLayout = countryYearLayout;
    this.countryText = countryText;
    this.yearText = yearText;
    this.subtitleBadge = subtitleBadge;
    this.dubbedBadge = dubbedBadge;
    this.playButton = playButton;
    this.downloadButton = downloadButton;
    this.favoriteButton = favoriteButton;
    this.genresRecycler = genresRecycler;
    this.descriptionText = descriptionText;
    this.episodesLayout = episodesLayout;
    this.seasonButton = seasonButton;
    this.episodesShimmer = episodesShimmer;
    this.episodesRecycler = episodesRecycler;
    this.episodesErrorView = episodesErrorView;
    this.episodesError = episodesError;
    this.castLayout = castLayout;
    this.castTitleText = castTitleText;
    this.castRecycler = castRecycler;
    this.loadingView = loadingView;
    this.errorLayout = errorLayout;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovieDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the FrameLayout root itself rather than
    // parent; the manual addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_movie_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovieDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so leaving the block by break keeps the id of the first view
    // that could not be found; later lookups and the constructor are skipped.
    missingId: {
      id = R.id.contentScroll;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // the first match in child order.
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.posterImage;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.enNameText;
      TextView enNameText = ViewBindings.findChildViewById(rootView, id);
      if (enNameText == null) {
        break missingId;
      }

      id = R.id.imdbLayout;
      // The generic lookup is assigned to a LinearLayout, so a view of another type under this id
      // fails with ClassCastException, not with the missing-view error.
      LinearLayout imdbLayout = ViewBindings.findChildViewById(rootView, id);
      if (imdbLayout == null) {
        break missingId;
      }

      id = R.id.imdbScoreText;
      TextView imdbScoreText = ViewBindings.findChildViewById(rootView, id);
      if (imdbScoreText == null) {
        break missingId;
      }

      id = R.id.countryYearLayout;
      LinearLayout countryYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryYearLayout == null) {
        break missingId;
      }

      id = R.id.countryText;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.yearText;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      id = R.id.subtitleBadge;
      TextView subtitleBadge = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBadge == null) {
        break missingId;
      }

      id = R.id.dubbedBadge;
      TextView dubbedBadge = ViewBindings.findChildViewById(rootView, id);
      if (dubbedBadge == null) {
        break missingId;
      }

      id = R.id.playButton;
      MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.genresRecycler;
      RecyclerView genresRecycler = ViewBindings.findChildViewById(rootView, id);
      if (genresRecycler == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.episodesLayout;
      LinearLayout episodesLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodesLayout == null) {
        break missingId;
      }

      id = R.id.seasonButton;
      MaterialButton seasonButton = ViewBindings.findChildViewById(rootView, id);
      if (seasonButton == null) {
        break missingId;
      }

      // Every episodes-section view is required: a layout that omits any of them fails bind rather
      // than yielding a binding with a null field.
      id = R.id.episodesShimmer;
      ShimmerFrameLayout episodesShimmer = ViewBindings.findChildViewById(rootView, id);
      if (episodesShimmer == null) {
        break missingId;
      }

      id = R.id.episodesRecycler;
      RecyclerView episodesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (episodesRecycler == null) {
        break missingId;
      }

      id = R.id.episodesErrorView;
      FrameLayout episodesErrorView = ViewBindings.findChildViewById(rootView, id);
      if (episodesErrorView == null) {
        break missingId;
      }

      id = R.id.episodesError;
      // The include is located as a plain View first; only a non-null result reaches
      // LayoutErrorBinding.bind.
      View episodesError = ViewBindings.findChildViewById(rootView, id);
      if (episodesError == null) {
        break missingId;
      }
      LayoutErrorBinding binding_episodesError = LayoutErrorBinding.bind(episodesError);

      id = R.id.castLayout;
      LinearLayout castLayout = ViewBindings.findChildViewById(rootView, id);
      if (castLayout == null) {
        break missingId;
      }

      id = R.id.castTitleText;
      TextView castTitleText = ViewBindings.findChildViewById(rootView, id);
      if (castTitleText == null) {
        break missingId;
      }

      id = R.id.castRecycler;
      RecyclerView castRecycler = ViewBindings.findChildViewById(rootView, id);
      if (castRecycler == null) {
        break missingId;
      }

      // loadingView comes after the cast views in lookup order, so if both it and castRecycler are
      // missing, castRecycler is the one reported.
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Second LayoutErrorBinding, built from the errorLayout id separately from the episodes one.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException when the root has another type;
      // arguments follow the constructor's parameter order exactly.
      return new FragmentMovieDetailsBinding((FrameLayout) rootView, contentScroll, bannerImage, posterImage, nameText, enNameText, imdbLayout, imdbScoreText, countryYearLayout, countryText, yearText, subtitleBadge, dubbedBadge, playButton, downloadButton, favoriteButton, genresRecycler, descriptionText, episodesLayout, seasonButton, episodesShimmer, episodesRecycler, episodesErrorView, binding_episodesError, castLayout, castTitleText, castRecycler, loadingView, binding_errorLayout, backButton);
    }
    // getResourceName yields a package:type/name string, so a layout without seasonButton produces
    // a message ending com.galtabex.filmyar:id/seasonButton.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout that lacks a required view, not a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
