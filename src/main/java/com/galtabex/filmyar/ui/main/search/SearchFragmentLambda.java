/*
 * Three search screen callbacks share one Function1 type, selected by index. Index 0 turns a
 * ResponseMovies into thumbnails for the fragment's list, then clears the view model's loading
 * flag. Index 1 only clears that flag. Any other index takes a movie id and either opens its
 * details or shows a warning.
 */
package com.galtabex.filmyar.ui.main.search;

import androidx.navigation.fragment.NavHostFragment;

import com.galtabex.filmyar.App;
import com.galtabex.filmyar.R;
import com.galtabex.filmyar.data.model.api.Movie;
import com.galtabex.filmyar.data.model.api.ResponseMovies;
import com.galtabex.filmyar.data.model.api.ThumbnailMovie;
import com.galtabex.filmyar.data.model.general.MovieType;
import com.galtabex.filmyar.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import text.TextKt;

// Forwards a one-argument callback to the SearchFragment handler chosen by index.
public final class SearchFragmentLambda implements kotlin.jvm.functions.Function1 {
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
				// The results, as observeMoviesData shows them: at most 30 active titles, each once.
				ResponseMovies response = (ResponseMovies) arg;
				List<ThumbnailMovie> movies = new ArrayList<>();
				Set<Integer> ids = new HashSet<>();
				for (Movie movie : response.getData()) {
					// The size check runs before the filters, so the loop stops as soon as 30
					// titles are kept and the remaining entries are never read.
					if (movies.size() == 30) break;
					// Set.add returns false for an id that was already kept, so later duplicates
					// are dropped. An inactive movie is skipped before its id is recorded, so a
					// later active entry with the same id is still kept.
					if (!movie.isActive() || !ids.add(movie.getId())) continue;
					String poster = movie.getPoster().getOriginal().getUrl();
					// Type 1 maps to Film, type 2 to Series, and any other value to All. A null
					// poster URL becomes an empty string.
					movies.add(new ThumbnailMovie(movie.getId(), TextKt.normalizeText(movie.getName()), poster != null ? poster : "",
						movie.getType() == 1 ? MovieType.Film : movie.getType() == 2 ? MovieType.Series : MovieType.All));
				}
				fragment.initMovies(movies);
				// The loading flag is cleared only after initMovies has received the list.
				fragment.getViewModel().getLoadingState().setValue(false);
				return Unit.INSTANCE;
			}
			case 1: {
				// An error: the loading icon stops.
				fragment.getViewModel().getLoadingState().setValue(false);
				return Unit.INSTANCE;
			}
			default: {
				// A null id throws NullPointerException on unboxing.
				int movieId = (Integer) arg;
				// Refused with a warning unless App.isAdFreeFlow.
				if (!App.Companion.isAdFreeFlow().getValue()) {
					// The toast appears only when the host is a MainActivity; under any other
					// activity the click has no effect.
					if (fragment.requireActivity() instanceof MainActivity) {
						((MainActivity) fragment.requireActivity()).toastWarning(fragment.getString(R.string.notice_all_ads_should_be_enabled_first), 3000L);
					}
				} else {
					NavHostFragment.findNavController(fragment).navigate(SearchFragmentDirections.actionToMovieDetails(movieId));
				}
				return Unit.INSTANCE;
			}
		}
	}
}
