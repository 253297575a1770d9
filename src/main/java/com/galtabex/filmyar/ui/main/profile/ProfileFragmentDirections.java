/*
 * Static navigation factories for the profile screen; the private constructor prevents instances.
 * Actions without arguments delegate to the shared NavActions. Genre details and movie details
 * instead build a new ActionToGenreDetails or ActionToMovieDetails that carries the given
 * arguments.
 */
package com.galtabex.filmyar.ui.main.profile;

import app.di.ActionToGenreDetails;
import app.di.ActionToMovieDetails;

import com.galtabex.filmyar.data.model.general.MovieType;

import navigation.NavActions;

public class ProfileFragmentDirections {
	private ProfileFragmentDirections() {}


	public static androidx.navigation.NavDirections actionToAbout() {
		return NavActions.actionToAbout();
	}


	public static androidx.navigation.NavDirections actionToFavorites() {
		return NavActions.actionToFavorites();
	}


	/**
	 * Every call returns a fresh action holding genreId, genreName and movieType exactly as
	 * passed.
	 */
	public static ActionToGenreDetails actionToGenreDetails(
		int genreId,
		String genreName,
		MovieType movieType) {
		return new ActionToGenreDetails(genreId, genreName, movieType);
	}


	public static androidx.navigation.NavDirections actionToGenres() {
		return NavActions.actionToGenres();
	}


	public static androidx.navigation.NavDirections actionToHome() {
		return NavActions.actionToHome();
	}


	/**
	 * Every call returns a fresh action holding movieId exactly as passed.
	 */
	public static ActionToMovieDetails actionToMovieDetails(int movieId) {
		return new ActionToMovieDetails(movieId);
	}


	public static androidx.navigation.NavDirections actionToPremium() {
		return NavActions.actionToPremium();
	}


	public static androidx.navigation.NavDirections actionToPrivacy() {
		return NavActions.actionToPrivacy();
	}
}
