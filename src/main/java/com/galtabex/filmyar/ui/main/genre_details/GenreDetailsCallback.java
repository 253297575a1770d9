package com.galtabex.filmyar.ui.main.genre_details;

import U4.l_2;

import com.galtabex.filmyar.data.model.api.ResponseMovies;

/**
 * One callback class serves two events; the action code decides how the value is cast.
 */
public final class GenreDetailsCallback implements l_2 {
  // Selects which fragment handler receives the value.
  public final int action;
  public final GenreDetailsFragment fragment;

  public GenreDetailsCallback(GenreDetailsFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object value) {
    switch (action) {
      case 0:
        {
          // Value must be an Integer for action 0; unboxing a null throws.
          int movieId = (Integer) value;
          return GenreDetailsFragment.onMovieClick(fragment, movieId);
        }
      default:
        // Any action other than 0 expects a ResponseMovies value.
        return GenreDetailsFragment.onMoviesLoaded(fragment, (ResponseMovies) value);
    }
  }
}
