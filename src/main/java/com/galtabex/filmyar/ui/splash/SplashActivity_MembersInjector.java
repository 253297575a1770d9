/*
 * Dagger members injector that sets SplashActivity's dataStore field. The Object overload casts
 * and delegates to the typed overload, which requests a DataStoreManager from the provider on
 * every call and assigns it through injectDataStore.
 */
package com.galtabex.filmyar.ui.splash;

import com.galtabex.filmyar.data.store.DataStoreManager;

public final class SplashActivity_MembersInjector implements dagger.MembersInjector {
	private final javax.inject.Provider dataStoreProvider;


	public SplashActivity_MembersInjector(javax.inject.Provider dataStore) {
		dataStoreProvider = dataStore;
	}


	public static dagger.MembersInjector create(javax.inject.Provider dataStore) {
		return new SplashActivity_MembersInjector(dataStore);
	}


	/**
	 * Writes the field directly, so a caller can supply a DataStoreManager without going through a
	 * provider.
	 */
	public static void injectDataStore(SplashActivity instance, DataStoreManager dataStore) {
		instance.dataStore = dataStore;
	}


	public void injectMembers(Object instance) {
		// Throws ClassCastException if the instance is not a SplashActivity.
		injectMembers((SplashActivity) instance);
	}


	public void injectMembers(SplashActivity instance) {
		injectDataStore(instance, (DataStoreManager) dataStoreProvider.get());
	}
}
