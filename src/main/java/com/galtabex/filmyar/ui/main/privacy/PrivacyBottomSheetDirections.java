package com.galtabex.filmyar.ui.main.privacy;

import app.di.ActionToGenreDetails;
import app.di.ActionToMovieDetails;

import com.galtabex.filmyar.data.model.general.MovieType;

import p0.NavDirections;

import y5.NavActions;

/**
 * Static navigation shortcuts from the privacy sheet, the same set the premium screen offers.
 */
public class PrivacyBottomSheetDirections {
    private PrivacyBottomSheetDirections() {
    }

    public static NavDirections actionToAbout() {
        return NavActions.toAbout();
    }

    public static NavDirections actionToFavorites() {
        return NavActions.toFavorites();
    }

    /**
     * Genre and movie actions take arguments, so they get their own direction objects.
     */
    public static ActionToGenreDetails actionToGenreDetails(int i, String str, MovieType movieType) {
        return new ActionToGenreDetails(i, str, movieType);
    }

    public static NavDirections actionToGenres() {
        return NavActions.toGenres();
    }

    public static NavDirections actionToHome() {
        return NavActions.toHome();
    }

    public static ActionToMovieDetails actionToMovieDetails(int i) {
        return new ActionToMovieDetails(i);
    }

    public static NavDirections actionToPremium() {
        return NavActions.toPremium();
    }

    public static NavDirections actionToPrivacy() {
        return NavActions.toPrivacy();
    }
}
