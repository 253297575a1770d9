/*
 * Hilt_PremiumFragment.inject casts its component to this interface to fill the fragment's fields.
 */
package com.galtabex.filmyar.ui.main.premium;

public interface PremiumFragment_GeneratedInjector {
    void injectPremiumFragment(PremiumFragment premiumFragment);
}
