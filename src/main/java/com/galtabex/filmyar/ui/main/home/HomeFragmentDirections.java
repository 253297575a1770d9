/*
 * Static entry points for the navigation actions the home screen uses. Parameterless ones delegate
 * to NavActions, while the detail actions build argument-carrying objects from the id, name and
 * type passed in.
 */
package com.galtabex.filmyar.ui.main.home;

import app.di.ActionToGenreDetails;
import app.di.ActionToMovieDetails;

import com.galtabex.filmyar.data.model.general.MovieType;

import androidx.navigation.NavDirections;

import navigation.NavActions;

public class HomeFragmentDirections {
    /**
     * Private so the class is used only through its static methods.
     */
    private HomeFragmentDirections() {
    }

    public static NavDirections actionToHome() {
        return NavActions.actionToHome();
    }

    public static NavDirections actionToGenres() {
        return NavActions.actionToGenres();
    }

    public static ActionToMovieDetails actionToMovieDetails(int movieId) {
    return new ActionToMovieDetails(movieId);
  }

    public static ActionToGenreDetails actionToGenreDetails(int genreId,
        String genreName, MovieType type) {
    // Arguments are passed through unchanged, and the id and name are not validated here.
    return new ActionToGenreDetails(genreId,genreName,type);
  }

    public static NavDirections actionToPremium() {
        return NavActions.actionToPremium();
    }

    public static NavDirections actionToFavorites() {
        return NavActions.actionToFavorites();}

    public static NavDirections actionToAbout() {
        return NavActions.actionToAbout();
    }

    public static NavDirections actionToPrivacy() {
        return NavActions.actionToPrivacy();}
  
}
