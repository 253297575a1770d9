/*
 * Packs three fragment callbacks into one no-argument function chosen by kind: supplying the
 * fragment's argument bundle, or showing or hiding the loading layout.
 */
package com.galtabex.filmyar.ui.main.player;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoPlayerFragmentInvoker implements Function0 {
    // Selects which fragment callback invoke() runs.
    public final int kind;
    public final VideoPlayerFragment fragment;

    public VideoPlayerFragmentInvoker(VideoPlayerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 hands navArgs the fragment's arguments bundle.
            case 0:
                return this.fragment.requireArguments();
            // Kind 1 shows the loading layout and any other kind hides it; both return Unit
            // because a Function0 must return a value.
            case 1:
                this.fragment.getBinding().loadingLayout.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            default:
                this.fragment.getBinding().loadingLayout.setVisibility(View.GONE);
                return Unit.INSTANCE;
        }
    }
}
