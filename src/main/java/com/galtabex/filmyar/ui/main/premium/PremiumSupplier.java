/*
 * Single Function0 that, depending on selector, runs one of three static PremiumFragment actions:
 * one of two warning toasts, or a retry of the insert-payment request.
 */
package com.galtabex.filmyar.ui.main.premium;

import kotlin.jvm.functions.Function0;

public final class PremiumSupplier implements Function0 {

    // Chooses which fragment action this supplier runs
    public final int selector;

    public final PremiumFragment fragment;

    public PremiumSupplier(PremiumFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 and 1 pick the toasts; any other value runs the payment retry.
        switch (selector) {
            case 0:
                return PremiumFragment.showBazaarPurchaseWarningToast(fragment);
            case 1:
                return PremiumFragment.showMyketWarningToast(fragment);
            default:
                return PremiumFragment.retryInsertPaymentBody(fragment);
        }
    }
}
