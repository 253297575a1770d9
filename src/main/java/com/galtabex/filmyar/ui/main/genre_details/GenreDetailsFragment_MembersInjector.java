package com.galtabex.filmyar.ui.main.genre_details;

import com.galtabex.filmyar.ui.main.search.MovieAdapter;

/**
 * Fills the fragment's movie adapter field from its provider at injection time.
 */
public final class GenreDetailsFragment_MembersInjector implements r4.a_2 {
  private final F4.a_2 movieAdapterProvider;

  public GenreDetailsFragment_MembersInjector(F4.a_2 movieAdapterProvider) {
    this.movieAdapterProvider = movieAdapterProvider;
  }

  public static r4.a_2 create(
      F4.a_2 movieAdapterProvider) {
    return new GenreDetailsFragment_MembersInjector(movieAdapterProvider);
  }

  /**
   * Untyped entry point; a non-GenreDetailsFragment instance fails with ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((GenreDetailsFragment) instance);
  }

  public void injectMembers(GenreDetailsFragment instance) {
    // A provider lookup happens on every injection, so scoping decides whether adapters are
    // shared.
    injectMovieAdapter(instance, (MovieAdapter) movieAdapterProvider.get());
  }

  public static void injectMovieAdapter(GenreDetailsFragment instance, MovieAdapter movieAdapter) {
    instance.movieAdapter = movieAdapter;
  }
}
