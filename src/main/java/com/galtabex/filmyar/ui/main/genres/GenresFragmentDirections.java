/*
 * Builds the navigation directions for the genres screen. The six argument-free destinations come
 * from the shared NavActions, while the genre details and movie details actions are constructed
 * here with their arguments. The constructor is private, so only the static methods are reachable.
 */
package com.galtabex.filmyar.ui.main.genres;

import app.di.ActionToGenreDetails;
import app.di.ActionToMovieDetails;

import com.galtabex.filmyar.data.model.general.MovieType;

import androidx.navigation.NavDirections;

import navigation.NavActions;

public class GenresFragmentDirections {
  private GenresFragmentDirections() {
  }

  public static NavDirections actionToAbout() {
    return NavActions.actionToAbout();
  }

  public static NavDirections actionToFavorites() {
    return NavActions.actionToFavorites();
  }

  /**
   * Packs the id, name and type into one action object for the genre details destination.
   */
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
