/*
 * A one-argument callback whose id picks how the argument is cast and handled: classified series
 * or movie responses, film or series banner responses, and movie, genre or banner taps that
 * navigate. handleBannersResponse routes a banners response to the error or data handler. navigate
 * gates every move on App.isAdFreeFlow, and HomeFragmentFunction2 also uses it.
 */
package com.galtabex.filmyar.ui.main.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.galtabex.filmyar.App;
import com.galtabex.filmyar.R;
import com.galtabex.filmyar.data.model.api.ResponseClassifiedMovies;
import com.galtabex.filmyar.data.model.api.ResponseMovies;
import com.galtabex.filmyar.data.model.general.MovieType;
import com.galtabex.filmyar.data.model.general.ViewBanner;
import com.galtabex.filmyar.data.model.general.ViewGenre;
import com.galtabex.filmyar.ui.main.MainActivity;

public final class HomeFragmentFunction1 implements Function1 {
    public final int id;
    public final HomeFragment fragment;

    public HomeFragmentFunction1(HomeFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument's type must match the id: for example, id 3 expects an Integer movie id and
        // id 5 a ViewGenre, and a mismatch throws ClassCastException.
        switch (this.id) {
            case 0:
                this.fragment.handleClassifiedSeriesResponse((ResponseClassifiedMovies) obj);
                return Unit.INSTANCE;
            case 1:
                this.fragment.handleClassifiedMoviesResponse((ResponseClassifiedMovies) obj);
                return Unit.INSTANCE;
            case 2:
                return handleBannersResponse(this.fragment, MovieType.Film, (ResponseMovies) obj);
            case 3:
                return navigate(this.fragment, HomeFragmentDirections.actionToMovieDetails(((Integer) obj).intValue()));
            case 4:
                return handleBannersResponse(this.fragment, MovieType.Series, (ResponseMovies) obj);
            case 5:
                ViewGenre genre = (ViewGenre) obj;
                // Genre navigation carries the movie type read from the view model at tap time.
                return navigate(this.fragment, HomeFragmentDirections.actionToGenreDetails(genre.getId(), genre.getTitle(), this.fragment.getViewModel().getMovieType().getValue()));
            default:
                return navigate(this.fragment, HomeFragmentDirections.actionToMovieDetails(((ViewBanner) obj).getId()));
        }
    }

    /** A banners response, as the fragment's banner observers take it: a message shows as an error. */
    static Unit handleBannersResponse(HomeFragment fragment, MovieType type, ResponseMovies response) {
        // A non-null message wins even when data is also present, and the type is passed so the
        // error is tied to films or series.
        if (response.getMessage() != null) fragment.handleElitlandError(type, response.getMessage());
        else fragment.handleMovieBannersResponse(response.getData());
        return Unit.INSTANCE;
    }

    /** A tap, as the fragment's listeners take it: refused with a warning unless App.isAdFreeFlow. */
    static Unit navigate(HomeFragment fragment, NavDirections directions) {
        if (!App.Companion.isAdFreeFlow().getValue()) {
            // When App.isAdFreeFlow is false, navigation never happens; the toast appears only on
            // MainActivity, with 3000L as its duration argument.
            if (fragment.requireActivity() instanceof MainActivity) {
                ((MainActivity) fragment.requireActivity()).toastWarning(fragment.getString(R.string.feature_is_for_premium_users), 3000L);
            }
        } else {
            NavHostFragment.findNavController(fragment).navigate(directions);
        }
        return Unit.INSTANCE;
    }
}
