/*
 * Supplies GenreAdapter instances. get and newInstance each build a new adapter, while create
 * returns one shared factory kept in a holder class whose field is initialized on first use.
 */
package com.galtabex.filmyar.ui.main.genres;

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
    private static final GenreAdapter_Factory INSTANCE = new GenreAdapter_Factory();

    private InstanceHolder() {
    }
  }
}
