package com.galtabex.filmyar.ui.main.home;

import android.view.View;

import com.galtabex.filmyar.data.model.general.MovieType;

/**
 * Retry click handler; id 0 retries from the error view, and every other id retries through the
 * observer, with the stored movie type.
 */
public final class HomeFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final HomeFragment fragment;
    public final MovieType movieType;

    public HomeFragmentClickListener(HomeFragment homeFragment, MovieType movieType, int i) {
        this.id = i;
        this.fragment = homeFragment;
        this.movieType = movieType;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                HomeFragment.retryLoadingFromError(this.fragment, this.movieType, view);
                return;
            default:
                HomeFragment.retryLoadingFromObserver(this.fragment, this.movieType, view);
                return;
        }
    }
}
