package com.galtabex.filmyar.ui.main.genres;

/**
 * Fills the fragment's genre adapter field from its provider at injection time.
 */
public final class GenresFragment_MembersInjector implements r4.a_2 {
  private final F4.a_2 genreAdapterProvider;

  public GenresFragment_MembersInjector(F4.a_2 genreAdapterProvider) {
    this.genreAdapterProvider = genreAdapterProvider;
  }

  public static r4.a_2 create(
      F4.a_2 genreAdapterProvider) {
    return new GenresFragment_MembersInjector(genreAdapterProvider);
  }

  /**
   * Untyped entry point; any other instance type fails with ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((GenresFragment) instance);
  }

  public void injectMembers(GenresFragment instance) {
    injectGenreAdapter(instance, (GenreAdapter) genreAdapterProvider.get());
  }

  public static void injectGenreAdapter(GenresFragment instance, GenreAdapter genreAdapter) {
    instance.genreAdapter = genreAdapter;
  }
}
