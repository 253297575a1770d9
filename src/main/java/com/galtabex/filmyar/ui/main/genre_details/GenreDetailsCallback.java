/*
 * Adapts a Kotlin one-argument function to the genre details screen, with the constructor's action
 * code choosing the branch: 0 opens a tapped movie, and anything else turns a movie response into
 * thumbnails and passes them to the fragment's initMovies. Each branch returns Unit.INSTANCE, as
 * Kotlin callers of Function1 expect.
 */
package com.galtabex.filmyar.ui.main.genre_details;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.navigation.fragment.NavHostFragment;

import com.galtabex.filmyar.App;
import com.galtabex.filmyar.data.model.api.Movie;
import com.galtabex.filmyar.data.model.api.ResponseMovies;
import com.galtabex.filmyar.data.model.api.ThumbnailMovie;
import com.galtabex.filmyar.data.model.general.MovieType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import textformat.TextFormatterKt;

public final class GenreDetailsCallback implements Function1 {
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
          // Unboxing the value means a non-Integer throws ClassCastException and null throws
          // NullPointerException.
          int movieId = (Integer) value;
          // A movie tap, as initMovies sets it: refused with a warning unless App.isAdFreeFlow.
          if (App.Companion.isAdFreeFlow().getValue()) {
            NavHostFragment.findNavController(fragment).navigate(GenreDetailsFragmentDirections.actionToMovieDetails(movieId));
          } else {
            GenreDetailsClickListener.warn(fragment);
          }
          return Unit.INSTANCE;
        }
      default:
        {
          // Any action other than 0 expects a ResponseMovies value: the active titles, each once,
          // as observeMoviesData shows them.
          List<ThumbnailMovie> movies = new ArrayList<>();
          // Set.add returns false for a repeat, so the first active movie per id wins; ids 7, 9, 7
          // give two thumbnails, 7 then 9.
          Set<Integer> ids = new HashSet<>();
          for (Movie movie : ((ResponseMovies) value).getData()) {
            if (!movie.isActive() || !ids.add(movie.getId())) continue;
            String poster = movie.getPoster().getOriginal().getUrl();
            // A null URL becomes an empty string; type 1 maps to Film, 2 to Series and any other
            // value to All.
            movies.add(new ThumbnailMovie(movie.getId(), TextFormatterKt.formatTitle(movie.getName()), poster != null ? poster : "",
                movie.getType() == 1 ? MovieType.Film : movie.getType() == 2 ? MovieType.Series : MovieType.All));
          }
          fragment.initMovies(movies);
          return Unit.INSTANCE;
        }
    }
  }
}
