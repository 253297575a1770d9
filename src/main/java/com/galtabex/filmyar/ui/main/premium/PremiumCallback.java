/*
 * Single Function1 that, depending on selector, passes a Resource to one of two static
 * PremiumFragment handlers, so one class serves both result observers.
 */
package com.galtabex.filmyar.ui.main.premium;

import kotlin.jvm.functions.Function1;

import resource.Resource;

public final class PremiumCallback implements Function1 {

    // Chooses which fragment handler this callback forwards to
    public final int selector;

    public final PremiumFragment fragment;

    public PremiumCallback(PremiumFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p) {
        // Selector 0 routes to the subscriptions-state handler; every other value, not just 1,
        // goes to the insert-payment handler.
        switch (selector) {
            case 0:
                return PremiumFragment.handleSubscriptionsState(fragment, (Resource) p);
            default:
                return PremiumFragment.handleInsertPaymentResult(fragment, (Resource) p);
        }
    }
}
