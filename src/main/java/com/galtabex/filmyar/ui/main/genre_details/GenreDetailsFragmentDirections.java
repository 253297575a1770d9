/*
 * Builds the navigation directions the genre details screen can follow. The six destinations
 * without arguments delegate to the shared NavActions, while the genre details and movie details
 * actions are built here as ActionToGenreDetails and ActionToMovieDetails with their arguments.
 * The private constructor leaves only the static methods usable.
 */
package com.galtabex.filmyar.ui.main.genre_details;

import app.di.ActionToGenreDetails;
import app.di.ActionToMovieDetails;

import com.galtabex.filmyar.data.model.general.MovieType;

import androidx.navigation.NavDirections;

import navigation.NavActions;

public class GenreDetailsFragmentDirections {
  private GenreDetailsFragmentDirections() {
  }

  public static NavDirections actionToAbout() {
    return NavActions.actionToAbout();
  }

  public static NavDirections actionToFavorites() {
    return NavActions.actionToFavorites();
  }

  public static ActionToGenreDetails actionToGenreDetails(int id, String genreName,
      MovieType movieType) {
    return new ActionToGenreDetails(id, genreName, movieType);
  }

  public static NavDirections actionToGenres() {
    return NavActions.actionToGenres();
  }

  public static NavDirections actionToHome() {
    return NavActions.actionToHome();
  }

  /**
   * The movie-tap branch of GenreDetailsCallback passes the tapped id here.
   */
  public static ActionToMovieDetails actionToMovieDetails(int movieId) {
    return new ActionToMovieDetails(movieId);
  }

  public static NavDirections actionToPremium() {
    return NavActions.actionToPremium();
  }

  public static NavDirections actionToPrivacy() {
    return NavActions.actionToPrivacy();
  }
}
