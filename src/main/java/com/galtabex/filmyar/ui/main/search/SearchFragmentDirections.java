/*
 * Static navigation factories for the search screen; the private constructor prevents instances.
 * Actions without arguments delegate to the shared NavActions. Genre details and movie details
 * build a new ActionToGenreDetails or ActionToMovieDetails that carries the given arguments.
 */
package com.galtabex.filmyar.ui.main.search;

import app.di.ActionToGenreDetails;
import app.di.ActionToMovieDetails;

import com.galtabex.filmyar.data.model.general.MovieType;

import navigation.NavActions;

public class SearchFragmentDirections {
	private SearchFragmentDirections() {}


	public static androidx.navigation.NavDirections actionToAbout() {
		return NavActions.actionToAbout();
	}


	public static androidx.navigation.NavDirections actionToFavorites() {
		return NavActions.actionToFavorites();
	}


	/**
	 * Each call returns a new action holding genreId, genreName and movieType as passed.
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
	 * Each call returns a new action holding movieId as passed.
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
