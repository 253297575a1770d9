/*
 * Holds a fragment and a movie type and, when clicked, asks the fragment to rerun its initial
 * requests for that type, but only while App.isAdFreeFlow is true. Otherwise it shows a
 * premium-only warning toast when the host is MainActivity.
 */
package com.galtabex.filmyar.ui.main.home;

import android.view.View;

import com.galtabex.filmyar.App;
import com.galtabex.filmyar.R;
import com.galtabex.filmyar.data.model.general.MovieType;
import com.galtabex.filmyar.ui.main.MainActivity;

public final class HomeFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final HomeFragment fragment;
    public final MovieType movieType;

    public HomeFragmentClickListener(HomeFragment fragment, MovieType movieType, int id) {
        this.id = id;
        this.fragment = fragment;
        this.movieType = movieType;
    }

    @Override
    public final void onClick(View view) {
        // Every id, 0 or any other, takes the same retry path.
        switch (this.id) {
            case 0:
                retry(this.fragment, this.movieType);
                return;
            default:
                retry(this.fragment, this.movieType);
                return;
        }
    }

    /** The retry button, as the fragment's error panels set it: refused with a warning unless App.isAdFreeFlow. */
    static void retry(HomeFragment fragment, MovieType type) {
        if (!App.Companion.isAdFreeFlow().getValue()) {
            // Outside MainActivity the refusal shows nothing.
            if (fragment.requireActivity() instanceof MainActivity) {
                ((MainActivity) fragment.requireActivity()).toastWarning(fragment.getString(R.string.feature_is_for_premium_users), 3000L);
            }
        } else {
            fragment.callInitRequests(type);
        }
    }
}
