/*
 * Lets Dagger make EpisodeAdapter objects, which need no dependencies: create() returns the single
 * factory held in InstanceHolder, while get() and newInstance() build a new adapter on each call.
 */
package com.galtabex.filmyar.ui.main.movie_details.adapters;

import dagger.internal.Factory;

public final class EpisodeAdapter_Factory implements Factory<EpisodeAdapter> {
  @Override
  public EpisodeAdapter get() {
    return newInstance();
  }

  public static EpisodeAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EpisodeAdapter newInstance() {
    return new EpisodeAdapter();
  }

  public static final class InstanceHolder {
    private static final EpisodeAdapter_Factory INSTANCE = new EpisodeAdapter_Factory();

    private InstanceHolder() {}
  }
}
