/*
 * Dagger members injector for PremiumFragment. It fills five fields from providers passed in at
 * construction: the two adapters, the payment service, the Boolean Flow stored as checkVpn, and
 * the data store. injectMembers asks each provider for one value and passes it to a static setter.
 * Each setter writes the fragment field directly, so those fields must be visible within this
 * package.
 */
package com.galtabex.filmyar.ui.main.premium;

import com.galtabex.filmyar.data.store.DataStoreManager;
import com.galtabex.filmyar.ui.main.premium.adapter.SubscriptionsAdapter;
import com.galtabex.filmyar.ui.main.premium.adapter.UserCommentsAdapter;

import kotlinx.coroutines.flow.Flow;

import payment.PaymentService;

public final class PremiumFragment_MembersInjector implements dagger.MembersInjector<PremiumFragment> {
    /**
     * Supplies the Flow<Boolean> stored in the fragment's checkVpn field.
     */
    private final javax.inject.Provider<Flow<Boolean>> checkVpnProvider;
    private final javax.inject.Provider<DataStoreManager> dataStoreProvider;
    private final javax.inject.Provider<PaymentService> iPaymentProvider;
    private final javax.inject.Provider<SubscriptionsAdapter> subscriptionsAdapterProvider;
    private final javax.inject.Provider<UserCommentsAdapter> userCommentsAdapterProvider;

    /**
     * Parameters come in the order subscriptions adapter, comments adapter, payment, VPN flow,
     * data store, which differs from the field order; create uses the same order, so callers must
     * match it.
     */
    public PremiumFragment_MembersInjector(javax.inject.Provider<SubscriptionsAdapter> provider, javax.inject.Provider<UserCommentsAdapter> provider2, javax.inject.Provider<PaymentService> provider3, javax.inject.Provider<Flow<Boolean>> provider4, javax.inject.Provider<DataStoreManager> provider5) {
        this.subscriptionsAdapterProvider = provider;
        this.userCommentsAdapterProvider = provider2;
        this.iPaymentProvider = provider3;
        this.checkVpnProvider = provider4;
        this.dataStoreProvider = provider5;
    }

    public static dagger.MembersInjector<PremiumFragment> create(javax.inject.Provider<SubscriptionsAdapter> provider, javax.inject.Provider<UserCommentsAdapter> provider2, javax.inject.Provider<PaymentService> provider3, javax.inject.Provider<Flow<Boolean>> provider4, javax.inject.Provider<DataStoreManager> provider5) {
        return new PremiumFragment_MembersInjector(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Writes the field directly with no null check, so a null flow is stored as is.
     */
    public static void injectCheckVpn(PremiumFragment premiumFragment, Flow<Boolean> vpnChecker) {
        premiumFragment.checkVpn = vpnChecker;
    }

    public static void injectDataStore(PremiumFragment premiumFragment, DataStoreManager dataStoreManager) {
        premiumFragment.dataStore = dataStoreManager;
    }

    public static void injectIPayment(PremiumFragment premiumFragment, PaymentService paymentService) {
        premiumFragment.iPayment = paymentService;
    }

    public static void injectSubscriptionsAdapter(PremiumFragment premiumFragment, SubscriptionsAdapter subscriptionsAdapter) {
        premiumFragment.subscriptionsAdapter = subscriptionsAdapter;
    }

    public static void injectUserCommentsAdapter(PremiumFragment premiumFragment, UserCommentsAdapter userCommentsAdapter) {
        premiumFragment.userCommentsAdapter = userCommentsAdapter;
    }

    @Override
    public void injectMembers(PremiumFragment premiumFragment) {
        // Each provider is asked once per call, so whether a second injection gets the same
        // objects depends on how each binding is scoped.
        injectSubscriptionsAdapter(premiumFragment, this.subscriptionsAdapterProvider.get());
        injectUserCommentsAdapter(premiumFragment, this.userCommentsAdapterProvider.get());
        injectIPayment(premiumFragment, this.iPaymentProvider.get());
        injectCheckVpn(premiumFragment, this.checkVpnProvider.get());
        injectDataStore(premiumFragment, this.dataStoreProvider.get());
    }
}
