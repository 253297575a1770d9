/*
 * Fills the fragment's movieAdapter field from a provider. Each injectMembers call asks the
 * provider for one MovieAdapter and assigns it.
 */
package com.galtabex.filmyar.ui.main.genre_details;

import com.galtabex.filmyar.ui.main.search.MovieAdapter;

public final class GenreDetailsFragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider movieAdapterProvider;

  public GenreDetailsFragment_MembersInjector(javax.inject.Provider movieAdapterProvider) {
    this.movieAdapterProvider = movieAdapterProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider movieAdapterProvider) {
    return new GenreDetailsFragment_MembersInjector(movieAdapterProvider);
  }

  public void injectMembers(Object instance) {
    // The untyped entry casts first, so any instance other than a GenreDetailsFragment throws
    // ClassCastException.
    injectMembers((GenreDetailsFragment) instance);
  }

  public void injectMembers(GenreDetailsFragment instance) {
    injectMovieAdapter(instance, (MovieAdapter) movieAdapterProvider.get());
  }

  public static void injectMovieAdapter(GenreDetailsFragment instance, MovieAdapter movieAdapter) {
    // Writes the field directly, so movieAdapter must stay visible within this package.
    instance.movieAdapter = movieAdapter;
  }
}
