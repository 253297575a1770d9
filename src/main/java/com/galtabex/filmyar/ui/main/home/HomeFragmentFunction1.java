package com.galtabex.filmyar.ui.main.home;

import U4.l_2;

import com.galtabex.filmyar.data.model.api.ResponseClassifiedMovies;
import com.galtabex.filmyar.data.model.api.ResponseMovies;
import com.galtabex.filmyar.data.model.general.ViewBanner;
import com.galtabex.filmyar.data.model.general.ViewGenre;

/**
 * One class stands in for several one-argument callbacks; the id passed at construction decides
 * which HomeFragment handler runs and which type the argument is cast to.
 */
public final class HomeFragmentFunction1 implements l_2 {
    public final int id;
    public final HomeFragment fragment;

    public HomeFragmentFunction1(HomeFragment homeFragment, int i) {
        this.id = i;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return HomeFragment.handleClassifiedSeriesResponse(this.fragment, (ResponseClassifiedMovies) obj);
            case 1:
                return HomeFragment.handleClassifiedMoviesResponse(this.fragment, (ResponseClassifiedMovies) obj);
            case 2:
                return HomeFragment.handleFilmBannersResponse(this.fragment, (ResponseMovies) obj);
            case 3:
                return HomeFragment.navigateToClassifiedMovieDetails(this.fragment, ((Integer) obj).intValue());
            case 4:
                return HomeFragment.handleSeriesBannersResponse(this.fragment, (ResponseMovies) obj);
            case 5:
                return HomeFragment.onGenreClicked(this.fragment, (ViewGenre) obj);
            // Every id outside 0 to 5 falls through to banner navigation.
            default:
                return HomeFragment.navigateToBannerDetails(this.fragment, (ViewBanner) obj);
        }
    }
}
