/*
 * Single click listener that, depending on selector, forwards the clicked view to one of two
 * static PremiumFragment handlers: retrying the subscriptions load or navigating back.
 */
package com.galtabex.filmyar.ui.main.premium;

import android.view.View;

public final class PremiumClickListener implements View.OnClickListener {

    public final PremiumFragment fragment;

    // Chooses which fragment click handler this listener forwards to
    public final int selector;

    public PremiumClickListener(PremiumFragment fragment, int selector) {
        this.fragment = fragment;
        this.selector = selector;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects the retry; any other selector value navigates back.
        switch (selector) {
            case 0:
                PremiumFragment.retrySubscriptionsLoad(fragment, view);
                return;
            default:
                PremiumFragment.navigateBackOnClick(fragment, view);
                return;
        }
    }
}
