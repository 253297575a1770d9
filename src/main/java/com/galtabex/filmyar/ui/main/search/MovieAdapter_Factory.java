/*
 * Dagger factory for MovieAdapter. A single shared factory instance lives in InstanceHolder, and
 * every get call builds a new MovieAdapter that needs no dependencies.
 */
package com.galtabex.filmyar.ui.main.search;

import dagger.internal.Factory;

public final class MovieAdapter_Factory implements Factory {
	@Override
	public MovieAdapter get() {
		return newInstance();
	}


	public static MovieAdapter_Factory create() {
		return InstanceHolder.getInstance();
	}


	public static MovieAdapter newInstance() {
		return new MovieAdapter();
	}


	/**
	 * The JVM loads this holder on first use, so INSTANCE is created when create is first called
	 * and only once.
	 */
	public static final class InstanceHolder {
		private static final MovieAdapter_Factory INSTANCE;


		static {
			INSTANCE = new MovieAdapter_Factory();
		}


		private InstanceHolder() {}


		public static MovieAdapter_Factory getInstance() {
			return INSTANCE;
		}
	}
}
