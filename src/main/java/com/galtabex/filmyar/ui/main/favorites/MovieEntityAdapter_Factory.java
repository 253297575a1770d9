/*
 * Dagger factory for MovieEntityAdapter that needs no dependencies; one shared factory instance
 * returns a new adapter on every get.
 */
package com.galtabex.filmyar.ui.main.favorites;

import dagger.internal.Factory;

public final class MovieEntityAdapter_Factory implements Factory<MovieEntityAdapter> {
  @Override
  public MovieEntityAdapter get() {
    return newInstance();
  }

  public static MovieEntityAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MovieEntityAdapter newInstance() {
    return new MovieEntityAdapter();
  }

  /**
   * The holder class defers creating the shared factory until create first touches it.
   */
  public static final class InstanceHolder {
    private static final MovieEntityAdapter_Factory INSTANCE = new MovieEntityAdapter_Factory();

    private InstanceHolder() {
    }
  }
}
