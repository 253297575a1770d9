/*
 * Dagger factory that builds a DataStoreManager from a Context supplied by the injected provider.
 */
package com.galtabex.filmyar.data.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class DataStoreManager_Factory implements Factory<DataStoreManager> {
  private final Provider<Context> contextProvider;

  public DataStoreManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStoreManager get() {
    // Reads the provider again and constructs a new manager on every call, so this factory caches
    // nothing.
    return newInstance(contextProvider.get());
  }

  public static DataStoreManager_Factory create(Provider<Context> contextProvider) {
    return new DataStoreManager_Factory(contextProvider);
  }

  public static DataStoreManager newInstance(Context context) {
    return new DataStoreManager(context);
  }
}
