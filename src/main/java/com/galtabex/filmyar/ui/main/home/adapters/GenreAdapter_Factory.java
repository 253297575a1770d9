/*
 * Supplies GenreAdapter instances: every get or newInstance call builds a new adapter, and create
 * returns one shared factory.
 */
package com.galtabex.filmyar.ui.main.home.adapters;

import dagger.internal.Factory;

public final class GenreAdapter_Factory implements Factory {
  @Override
  public GenreAdapter get() {
    return newInstance();
  }

  public static GenreAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GenreAdapter newInstance() {
    return new GenreAdapter();
  }

  public static final class InstanceHolder {
    /**
     * Held in a nested class, so it is built on the first create call and reused afterwards.
     */
    private static final GenreAdapter_Factory INSTANCE = new GenreAdapter_Factory();

    private InstanceHolder() {}
  }
}
