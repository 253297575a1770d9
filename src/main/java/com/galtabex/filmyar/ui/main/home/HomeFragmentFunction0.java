package com.galtabex.filmyar.ui.main.home;

import U4.a_2;

/**
 * No-argument callbacks picked by id; any id other than 0 or 1 applies the selected movie type
 * style.
 */
public final class HomeFragmentFunction0 implements a_2 {
    public final int id;
    public final HomeFragment fragment;

    public HomeFragmentFunction0(HomeFragment homeFragment, int i) {
        this.id = i;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return HomeFragment.observeFilmGenres(this.fragment);
            case 1:
                return HomeFragment.observeSeriesGenres(this.fragment);
            default:
                return HomeFragment.applySelectedMovieTypeStyle(this.fragment);
        }
    }
}
