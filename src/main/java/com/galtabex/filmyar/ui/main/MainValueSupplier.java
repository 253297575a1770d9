/*
 * Zero-argument dispatcher whose kind picks one MainActivity static: kinds 0 to 3 build the
 * selected and unselected background and tint colours, 4 and 5 run subscription checks, and any
 * other kind animates the VPN view.
 */
package com.galtabex.filmyar.ui.main;

import com.galtabex.filmyar.databinding.ActivityMainBinding;

import kotlin.jvm.functions.Function0;

/** Function that forwards to a static method in MainActivity chosen by {@code kind}. */
public final class MainValueSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public MainValueSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 cast target to MainActivity and higher kinds cast it to
        // ActivityMainBinding, so kind 6 given an activity throws ClassCastException.
        switch (kind) {
            case 0: return MainActivity.createBgSelectedColor((MainActivity) target);
            case 1: return MainActivity.createBgUnselectedColor((MainActivity) target);
            case 2: return MainActivity.createTintSelectedColor((MainActivity) target);
            case 3: return MainActivity.createTintUnselectedColor((MainActivity) target);
            case 4: return MainActivity.retryActiveSubscriptionCheck((MainActivity) target);
            case 5: return MainActivity.checkOrderIfSubscribed((MainActivity) target);
            default: return MainActivity.animateVpnView((ActivityMainBinding) target);
        }
    }
}
