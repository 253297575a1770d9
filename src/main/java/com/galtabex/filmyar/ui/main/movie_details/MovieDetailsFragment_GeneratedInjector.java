/*
 * Declares the call that injects a MovieDetailsFragment's fields.
 */
package com.galtabex.filmyar.ui.main.movie_details;

public interface MovieDetailsFragment_GeneratedInjector {
  void injectMovieDetailsFragment(MovieDetailsFragment movieDetailsFragment);
}
