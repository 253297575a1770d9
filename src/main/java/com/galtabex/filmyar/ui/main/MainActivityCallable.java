package com.galtabex.filmyar.ui.main;

import com.galtabex.filmyar.databinding.ActivityMainBinding;

import kotlin.jvm.functions.Function0;

/**
 * Function that forwards to a static method in MainActivity chosen by {@code kind},
 * passing the activity and the binding it was created with.
 */
public final class MainActivityCallable implements Function0 {
    public final int kind;
    public final MainActivity activity;
    public final ActivityMainBinding argument;

    public MainActivityCallable(MainActivity activity, ActivityMainBinding argument, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and 1 pick their handlers; every other value starts the native ad load.
        switch (kind) {
            case 0: return MainActivity.onNativeAdLoaded(activity, argument);
            case 1: return MainActivity.onNativeAdBindViews(activity, argument);
            default: return MainActivity.startNativeAdLoad(activity, argument);
        }
    }
}
