package com.galtabex.filmyar.ui.main;

import kotlin.jvm.functions.Function1;

import android.view.View;

import com.galtabex.filmyar.ui.main.movie_details.MovieDetailsFragment;

import resource.Resource;

/** One-argument function that forwards to a static method chosen by {@code kind}. */
public final class MainDispatchFunction implements Function1 {
    public final int kind;
    public final Object target;
    public final int position;

    public MainDispatchFunction(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final Object invoke(Object arg) {
        // Only kind 0 goes to MainActivity; every other kind expects a MovieDetailsFragment target
        // and a Resource argument.
        switch (kind) {
            case 0: return MainActivity.onNegativeCommentSubmitClick((MainActivity) target, position, (View) arg);
            default: return MovieDetailsFragment.onSeriesEpisodesResult((MovieDetailsFragment) target, position, (Resource) arg);
        }
    }
}
