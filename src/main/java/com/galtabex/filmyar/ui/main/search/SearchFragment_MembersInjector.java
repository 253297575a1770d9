/*
 * Dagger members injector that sets SearchFragment's movieAdapter field. The Object overload casts
 * and delegates to the typed overload, which asks the provider for a MovieAdapter on every call
 * and assigns the result through injectMovieAdapter.
 */
package com.galtabex.filmyar.ui.main.search;

public final class SearchFragment_MembersInjector implements dagger.MembersInjector {
	private final javax.inject.Provider movieAdapterProvider;


	public SearchFragment_MembersInjector(javax.inject.Provider movieAdapter) {
		movieAdapterProvider = movieAdapter;
	}


	public static dagger.MembersInjector create(javax.inject.Provider movieAdapter) {
		return new SearchFragment_MembersInjector(movieAdapter);
	}


	/**
	 * Writes the field directly, so a caller can supply an adapter without going through a
	 * provider.
	 */
	public static void injectMovieAdapter(SearchFragment instance, MovieAdapter movieAdapter) {
		instance.movieAdapter = movieAdapter;
	}


	public void injectMembers(Object instance) {
		// Throws ClassCastException if the instance is not a SearchFragment.
		injectMembers((SearchFragment) instance);
	}


	public void injectMembers(SearchFragment instance) {
		injectMovieAdapter(instance, (MovieAdapter) movieAdapterProvider.get());
	}
}
