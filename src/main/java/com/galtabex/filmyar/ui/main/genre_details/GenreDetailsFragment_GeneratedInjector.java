/*
 * Declares the call through which Hilt_GenreDetailsFragment.inject has its component fill the
 * fragment.
 */
package com.galtabex.filmyar.ui.main.genre_details;

public interface GenreDetailsFragment_GeneratedInjector {
  void injectGenreDetailsFragment(GenreDetailsFragment genreDetailsFragment);
}
