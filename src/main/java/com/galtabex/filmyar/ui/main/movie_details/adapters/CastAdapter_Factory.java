/*
 * Supplies CastAdapter instances to Dagger: create() hands back one shared factory held lazily in
 * InstanceHolder, and get() builds a new adapter through newInstance() on every call.
 */
package com.galtabex.filmyar.ui.main.movie_details.adapters;

import dagger.internal.Factory;

public final class CastAdapter_Factory implements Factory<CastAdapter> {
  @Override
  public CastAdapter get() {
    return newInstance();
  }

  public static CastAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CastAdapter newInstance() {
    return new CastAdapter();
  }

  public static final class InstanceHolder {
    private static final CastAdapter_Factory INSTANCE = new CastAdapter_Factory();

    private InstanceHolder() {}
  }
}
