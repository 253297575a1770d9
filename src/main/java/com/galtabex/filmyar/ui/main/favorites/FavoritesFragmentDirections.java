/*
 * Static navigation shortcuts for the favorites fragment. The six parameterless actions return
 * whatever NavActions supplies, and the genre and movie actions build new action objects from
 * their arguments.
 */
package com.galtabex.filmyar.ui.main.favorites;

import app.di.ActionToGenreDetails;
import app.di.ActionToMovieDetails;

import com.galtabex.filmyar.data.model.general.MovieType;

import androidx.navigation.NavDirections;

import navigation.NavActions;

public class FavoritesFragmentDirections {
  /**
   * The private constructor keeps this a holder of static methods only.
   */
  private FavoritesFragmentDirections() {
  }

  public static NavDirections actionToAbout() {
    return NavActions.actionToAbout();
  }

  public static NavDirections actionToFavorites() {
    return NavActions.actionToFavorites();
  }

  /**
   * Arguments go into the action unchanged and unchecked, so callers must supply a valid genre
   * and type.
   */
  public static ActionToGenreDetails actionToGenreDetails(int genreId, String genreName,
      MovieType type) {
    return new ActionToGenreDetails(genreId,genreName,type);
  }

  public static NavDirections actionToGenres() {
    return NavActions.actionToGenres();
  }

  public static NavDirections actionToHome() {
    return NavActions.actionToHome();
  }

  /**
   * Builds a fresh action on each call, carrying the given movie id unchanged.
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
