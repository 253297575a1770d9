/*
 * Static navigation directions available from the privacy sheet. The actions without arguments
 * come from NavActions, while the genre and movie detail actions build objects that carry their
 * arguments.
 */
package com.galtabex.filmyar.ui.main.privacy;

import app.di.ActionToGenreDetails;
import app.di.ActionToMovieDetails;

import com.galtabex.filmyar.data.model.general.MovieType;

import androidx.navigation.NavDirections;

import navigation.NavActions;

public class PrivacyBottomSheetDirections {
    /**
     * Private, so the class only holds static methods.
     */
    private PrivacyBottomSheetDirections() {
    }

    public static NavDirections actionToAbout() {
        return NavActions.actionToAbout();
    }

    public static NavDirections actionToFavorites() {
        return NavActions.actionToFavorites();
    }

    /**
     * Returns ActionToGenreDetails itself, so the genre id, name and movie type go along with the
     * navigation request.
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
     * Builds an action that carries only the movie id.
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
