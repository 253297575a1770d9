package com.galtabex.filmyar.ui.main.search;

/**
 * Sets movieAdapter from the provider, fetching a fresh value on each injectMembers call.
 */
public final class SearchFragment_MembersInjector implements r4.a_2 {
	private final F4.a_2 movieAdapterProvider;


	public SearchFragment_MembersInjector(F4.a_2 movieAdapter) {
		movieAdapterProvider = movieAdapter;
	}


	public static r4.a_2 create(F4.a_2 movieAdapter) {
		return new SearchFragment_MembersInjector(movieAdapter);
	}


	public static void injectMovieAdapter(SearchFragment instance, MovieAdapter movieAdapter) {
		instance.movieAdapter = movieAdapter;
	}


	/**
	 * Untyped entry point; throws ClassCastException when given anything but a SearchFragment.
	 */
	public void injectMembers(Object instance) {
		injectMembers((SearchFragment) instance);
	}


	public void injectMembers(SearchFragment instance) {
		injectMovieAdapter(instance, (MovieAdapter) movieAdapterProvider.get());
	}
}
