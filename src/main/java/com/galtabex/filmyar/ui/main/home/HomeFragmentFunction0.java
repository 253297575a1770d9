/*
 * A no-argument callback that picks its action by the id given at construction: 0 observes film
 * genres, 1 observes series genres, and any other id restyles the type selector to the view
 * model's current movie type.
 */
package com.galtabex.filmyar.ui.main.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.galtabex.filmyar.data.model.general.MovieType;

public final class HomeFragmentFunction0 implements Function0 {
    public final int id;
    public final HomeFragment fragment;

    public HomeFragmentFunction0(HomeFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.fragment.observeGenresData(MovieType.Film);
                return Unit.INSTANCE;
            case 1:
                this.fragment.observeGenresData(MovieType.Series);
                return Unit.INSTANCE;
            default:
                // Reads the type at call time, so it follows the latest selection.
                this.fragment.selectMovieTypeStyle(this.fragment.getViewModel().getMovieType().getValue());
                return Unit.INSTANCE;
        }
    }
}
