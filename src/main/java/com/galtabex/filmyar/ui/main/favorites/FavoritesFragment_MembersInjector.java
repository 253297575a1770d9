/*
 * Sets a FavoritesFragment's repository and movie adapter fields, asking each provider once per
 * injectMembers call, repository first.
 */
package com.galtabex.filmyar.ui.main.favorites;

import com.galtabex.filmyar.data.repository.FavoritesRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<FavoritesRepository> repositoryProvider;

  private final Provider<MovieEntityAdapter> movieAdapterProvider;

  /**
   * Only stores the providers; no instance is requested until injection runs.
   */
  public FavoritesFragment_MembersInjector(Provider<FavoritesRepository> repositoryProvider,
      Provider<MovieEntityAdapter> movieAdapterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.movieAdapterProvider = movieAdapterProvider;
  }

  public static MembersInjector<FavoritesFragment> create(
      Provider<FavoritesRepository> repositoryProvider,
      Provider<MovieEntityAdapter> movieAdapterProvider) {
    return new FavoritesFragment_MembersInjector(repositoryProvider, movieAdapterProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // Each call asks the providers again and replaces both fields with what they return.
    injectRepository(instance, repositoryProvider.get());
    injectMovieAdapter(instance, movieAdapterProvider.get());
  }

  public static void injectRepository(FavoritesFragment instance,
      FavoritesRepository repository) {
    // These are direct field writes, so both fields in FavoritesFragment must be reachable from
    // this package and not final.
    instance.repository = repository;
  }

  public static void injectMovieAdapter(FavoritesFragment instance,
      MovieEntityAdapter movieAdapter) {
    instance.movieAdapter = movieAdapter;
  }
}
