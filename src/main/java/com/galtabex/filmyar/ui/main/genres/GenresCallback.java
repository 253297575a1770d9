package com.galtabex.filmyar.ui.main.genres;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.navigation.fragment.NavHostFragment;

import com.galtabex.filmyar.App;
import com.galtabex.filmyar.R;
import com.galtabex.filmyar.data.model.general.MovieType;
import com.galtabex.filmyar.data.model.general.ViewGenre;
import com.galtabex.filmyar.ui.main.MainActivity;
import com.galtabex.filmyar.ui.main.home.HomeFragmentDirections;

import resource.Resource;

/**
 * For action 0 the value must be a ViewGenre; for anything else it must be a Resource, or the
 * cast throws.
 */
public final class GenresCallback implements Function1 {
  // Selects which fragment handler receives the value.
  public final int action;
  public final GenresFragment fragment;

  public GenresCallback(GenresFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object value) {
    switch (action) {
      case 0:
        // A genre tap, as initGenres sets it: refused with a warning unless App.isAdFreeFlow.
        if (!App.Companion.isAdFreeFlow().getValue()) {
          GenresClickListener.warn(fragment);
        } else {
          ViewGenre genre = (ViewGenre) value;
          NavHostFragment.findNavController(fragment).navigate(HomeFragmentDirections.actionToGenreDetails(genre.getId(), genre.getTitle(), MovieType.All));
        }
        return Unit.INSTANCE;
      default:
        fragment.onGenresResponse((Resource) value);
        return Unit.INSTANCE;
    }
  }
}
