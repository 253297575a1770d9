package com.galtabex.filmyar.ui.main.genres;

import app.di.ActionToGenreDetails;
import app.di.ActionToMovieDetails;

import com.galtabex.filmyar.data.model.general.MovieType;

import p0.B_2;

import navigation.NavActions;

/**
 * Navigation actions offered from the genres screen; same destinations as the genre details
 * screen.
 */
public class GenresFragmentDirections {
  private GenresFragmentDirections() {
  }

  public static B_2 actionToAbout() {
    return NavActions.actionToAbout();
  }

  public static B_2 actionToFavorites() {
    return NavActions.actionToFavorites();
  }

  /**
   * The id, name and movie type passed here become the arguments of the genre details destination.
   */
  public static ActionToGenreDetails actionToGenreDetails(int id, String genreName,
      MovieType movieType) {
    return new ActionToGenreDetails(id, genreName, movieType);
  }

  public static B_2 actionToGenres() {
    return NavActions.actionToGenres();
  }

  public static B_2 actionToHome() {
    return NavActions.actionToHome();
  }

  public static ActionToMovieDetails actionToMovieDetails(int movieId) {
    return new ActionToMovieDetails(movieId);
  }

  public static B_2 actionToPremium() {
    return NavActions.actionToPremium();
  }

  public static B_2 actionToPrivacy() {
    return NavActions.actionToPrivacy();
  }
}
