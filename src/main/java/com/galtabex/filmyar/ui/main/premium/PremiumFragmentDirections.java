/*
 * Static navigation directions available from the premium screen. The actions without arguments
 * come from NavActions, while the genre and movie detail actions build objects that carry their
 * arguments.
 */
package com.galtabex.filmyar.ui.main.premium;

import app.di.ActionToGenreDetails;
import app.di.ActionToMovieDetails;

import com.galtabex.filmyar.data.model.general.MovieType;

import androidx.navigation.NavDirections;

import navigation.NavActions;

public class PremiumFragmentDirections {
    /**
     * Private, so the class is only a holder for static methods.
     */
    private PremiumFragmentDirections() {
    }

    public static NavDirections actionToAbout() {
        return NavActions.actionToAbout();
    }

    public static NavDirections actionToFavorites() {
        return NavActions.actionToFavorites();
    }

    /**
     * Returns the concrete ActionToGenreDetails type, so the genre id, name and movie type travel
     * with the navigation request.
     */
    public static ActionToGenreDetails actionToGenreDetails(int genreId, String genreName, MovieType movieType) {
        return new ActionToGenreDetails(genreId, genreName, movieType);
    }

    public static NavDirections actionToGenres() {
        return NavActions.actionToGenres();
    }

    public static NavDirections actionToHome() {
        return NavActions.actionToHome();
    }

    /**
     * The movie id is the only argument the details action carries.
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
