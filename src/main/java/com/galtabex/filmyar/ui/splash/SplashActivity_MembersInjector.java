package com.galtabex.filmyar.ui.splash;

import com.galtabex.filmyar.data.store.DataStoreManager;

/**
 * Sets dataStore from the provider on each injectMembers call.
 */
public final class SplashActivity_MembersInjector implements r4.a_2 {
	private final F4.a_2 dataStoreProvider;


	public SplashActivity_MembersInjector(F4.a_2 dataStore) {
		dataStoreProvider = dataStore;
	}


	public static r4.a_2 create(F4.a_2 dataStore) {
		return new SplashActivity_MembersInjector(dataStore);
	}


	public static void injectDataStore(SplashActivity instance, DataStoreManager dataStore) {
		instance.dataStore = dataStore;
	}


	/**
	 * Untyped entry point; throws ClassCastException when given anything but a SplashActivity.
	 */
	public void injectMembers(Object instance) {
		injectMembers((SplashActivity) instance);
	}


	public void injectMembers(SplashActivity instance) {
		injectDataStore(instance, (DataStoreManager) dataStoreProvider.get());
	}
}
