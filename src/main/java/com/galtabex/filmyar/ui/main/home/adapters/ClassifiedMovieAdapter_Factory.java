/*
 * Supplies ClassifiedMovieAdapter instances: get delegates to newInstance, which builds a new
 * adapter each time, while create hands back a single shared factory.
 */
package com.galtabex.filmyar.ui.main.home.adapters;

import dagger.internal.Factory;

public final class ClassifiedMovieAdapter_Factory implements Factory {
  @Override
  public ClassifiedMovieAdapter get() {
    return newInstance();
  }

  public static ClassifiedMovieAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClassifiedMovieAdapter newInstance() {
    return new ClassifiedMovieAdapter();
  }

  public static final class InstanceHolder {
    /**
     * Lives in a nested holder, so the shared factory is made only when create first reads it.
     */
    private static final ClassifiedMovieAdapter_Factory INSTANCE = new ClassifiedMovieAdapter_Factory();

    private InstanceHolder() {}
  }
}
