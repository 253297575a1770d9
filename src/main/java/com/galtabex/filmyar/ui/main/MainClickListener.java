/*
 * Routes clicks to MainActivity handlers. Kinds 0 to 2 need a Function0 target and pass it along,
 * and every other kind needs the MainActivity itself.
 */
package com.galtabex.filmyar.ui.main;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Click listener that forwards to a static handler in MainActivity chosen by {@code kind}.
 */
public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MainClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // A target of the wrong type for its kind is not caught at construction; it fails with
        // ClassCastException on the click.
        switch (kind) {
            case 0: MainActivity.onFilmMovieTypeClick((Function0) target, v); break;
            case 1: MainActivity.onSeriesMovieTypeClick((Function0) target, v); break;
            case 2: MainActivity.onUnselectedButtonClick((Function0) target, v); break;
            default: MainActivity.onPremiumButtonClick((MainActivity) target, v); break;
        }
    }
}
