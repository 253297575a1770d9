/*
 * Lists the navigation actions the video player screen can trigger. Genre and movie detail actions
 * are built here with their arguments, while argument-free destinations such as home, genres,
 * favorites, about, privacy and premium come from NavActions.
 */
package com.galtabex.filmyar.ui.main.player;

import app.di.ActionToGenreDetails;
import app.di.ActionToMovieDetails;

import com.galtabex.filmyar.data.model.general.MovieType;

import androidx.navigation.NavDirections;

import navigation.NavActions;

public class VideoPlayerFragmentDirections {
    /**
     * Private constructor: the class holds only static factory methods and is never instantiated.
     */
    private VideoPlayerFragmentDirections() {
    }

    /**
     * Passes the genre id, name and type into ActionToGenreDetails in that order.
     */
    public static ActionToGenreDetails actionToGenreDetails(int genreId, String genreName, MovieType genreType) {
        return new ActionToGenreDetails(genreId, genreName, genreType);
    }

    public static NavDirections actionToHome() {
        return NavActions.actionToHome();
    }

    public static NavDirections actionToGenres() {
        return NavActions.actionToGenres();
    }

    public static NavDirections actionToFavorites() {
        return NavActions.actionToFavorites();
    }

    public static NavDirections actionToAbout() {
        return NavActions.actionToAbout();
    }

    public static NavDirections actionToPrivacy() {
        return NavActions.actionToPrivacy();
    }

    public static NavDirections actionToPremium() {
        return NavActions.actionToPremium();
    }

    public static ActionToMovieDetails actionToMovieDetails(int movieId) {
        return new ActionToMovieDetails(movieId);
    }
}
