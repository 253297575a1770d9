/*
 * Assigns the fragment's genreAdapter field. Each injectMembers call takes a GenreAdapter from the
 * provider and stores it. The Object overload casts first, so any other instance type throws
 * ClassCastException.
 */
package com.galtabex.filmyar.ui.main.genres;

public final class GenresFragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider genreAdapterProvider;

  public GenresFragment_MembersInjector(javax.inject.Provider genreAdapterProvider) {
    this.genreAdapterProvider = genreAdapterProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider genreAdapterProvider) {
    return new GenresFragment_MembersInjector(genreAdapterProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((GenresFragment) instance);
  }

  public void injectMembers(GenresFragment instance) {
    injectGenreAdapter(instance, (GenreAdapter) genreAdapterProvider.get());
  }

  /**
   * Writes the field directly, so genreAdapter cannot be private.
   */
  public static void injectGenreAdapter(GenresFragment instance, GenreAdapter genreAdapter) {
    instance.genreAdapter = genreAdapter;
  }
}
