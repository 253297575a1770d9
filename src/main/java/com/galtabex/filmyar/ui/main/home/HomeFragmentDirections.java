package com.galtabex.filmyar.ui.main.home;

import app.di.ActionToGenreDetails;
import app.di.ActionToMovieDetails;

import com.galtabex.filmyar.data.model.general.MovieType;

import p0.B_2;

import navigation.NavActions;

/**
 * Static entry points for every navigation the home screen can start; not meant to be
 * instantiated.
 */
public class HomeFragmentDirections {
    private HomeFragmentDirections() {
    }

    public static B_2 actionToHome() {
        return NavActions.home();
    }

    public static B_2 actionToGenres() {
        return NavActions.genres();
    }

    /**
     * Carries only the movie id to the details screen.
     */
    public static ActionToMovieDetails actionToMovieDetails(int movieId) {
    return new ActionToMovieDetails(movieId);
  }

    /**
     * The genre screen needs the id, a display name and the movie type.
     */
    public static ActionToGenreDetails actionToGenreDetails(int genreId,
        String genreName, MovieType type) {
    return new ActionToGenreDetails(genreId,genreName,type);
  }

    public static B_2 actionToPremium() {
        return NavActions.premium();
    }

    public static B_2 actionToFavorites() {
        return NavActions.favorites();}

    public static B_2 actionToAbout() {
        return NavActions.about();
    }

    public static B_2 actionToPrivacy() {
        return NavActions.privacy();}
  
}
