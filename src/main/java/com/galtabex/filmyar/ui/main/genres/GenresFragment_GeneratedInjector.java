/*
 * Declares the call through which Hilt_GenresFragment.inject has its component fill the fragment.
 */
package com.galtabex.filmyar.ui.main.genres;

public interface GenresFragment_GeneratedInjector {
  void injectGenresFragment(GenresFragment genresFragment);
}
