/*
 * Fills a MainActivity's injected fields from four providers. injectMembers asks each provider
 * once per call, in the order ads, data store, VPN flow and payment service. It hands each value
 * to a static setter that writes the field directly, and each setter can also be called alone to
 * set a single field.
 */
package com.galtabex.filmyar.ui.main;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.galtabex.filmyar.data.store.DataStoreManager;

import ads.AdsHelper;

import kotlinx.coroutines.flow.Flow;

import payment.PaymentService;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AdsHelper> adsProvider;

  private final Provider<DataStoreManager> dataStoreProvider;

  private final Provider<Flow<Boolean>> checkVPNProvider;

  private final Provider<PaymentService> iPaymentProvider;

  /**
   * Providers are only stored here; nothing is requested until injectMembers runs.
   */
  public MainActivity_MembersInjector(Provider<AdsHelper> adsProvider,
      Provider<DataStoreManager> dataStoreProvider, Provider<Flow<Boolean>> checkVPNProvider,
      Provider<PaymentService> iPaymentProvider) {
    this.adsProvider = adsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.checkVPNProvider = checkVPNProvider;
    this.iPaymentProvider = iPaymentProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<AdsHelper> adsProvider,
      Provider<DataStoreManager> dataStoreProvider, Provider<Flow<Boolean>> checkVPNProvider,
      Provider<PaymentService> iPaymentProvider) {
    return new MainActivity_MembersInjector(adsProvider, dataStoreProvider, checkVPNProvider, iPaymentProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Calling injectMembers again overwrites all four fields with whatever the providers return at
    // that time.
    injectAds(instance, adsProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectCheckVPN(instance, checkVPNProvider.get());
    injectIPayment(instance, iPaymentProvider.get());
  }

  public static void injectAds(MainActivity instance, AdsHelper ads) {
    // This is a direct field write, so the ads field in MainActivity must be visible to this
    // package and not final.
    instance.ads = ads;
  }

  public static void injectDataStore(MainActivity instance, DataStoreManager dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectCheckVPN(MainActivity instance, Flow<Boolean> checkVPN) {
    instance.checkVPN = checkVPN;
  }

  public static void injectIPayment(MainActivity instance, PaymentService iPayment) {
    instance.iPayment = iPayment;
  }
}
