package com.galtabex.filmyar.ui.main.search;

import com.galtabex.filmyar.data.model.api.ResponseMovies;

// Forwards a one-argument callback to the SearchFragment handler chosen by index.
public final class SearchFragmentLambda implements U4.l_2 {
	/**
	 * Selects the handler in invoke; any value other than 0 or 1 goes to the movie details
	 * handler.
	 */
	public final int index;


	public final SearchFragment fragment;


	public SearchFragmentLambda(SearchFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}


	@Override
	public final Object invoke(Object arg) {
		switch (index) {
			case 0: {
				ResponseMovies arg0 = (ResponseMovies) arg;
				return SearchFragment.observeMoviesResult(fragment, arg0);
			}
			case 1: {
				String arg0 = (String) arg;
				return SearchFragment.resetMoviesLoading(fragment, arg0);
			}
			default: {
				// Unboxes the movie id; a null argument throws here.
				int arg0 = (Integer) arg;
				return SearchFragment.navigateToMovieDetails(fragment, arg0);
			}
		}
	}
}
