/*
 * Supplies BannerAdapter instances for injection: get and newInstance each build a new adapter,
 * while create returns one shared factory.
 */
package com.galtabex.filmyar.ui.main.home.adapters;

import dagger.internal.Factory;

public final class BannerAdapter_Factory implements Factory {
  @Override
  public BannerAdapter get() {
    return newInstance();
  }

  public static BannerAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BannerAdapter newInstance() {
    return new BannerAdapter();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, so class initialization makes the shared factory
     * lazy and single.
     */
    private static final BannerAdapter_Factory INSTANCE = new BannerAdapter_Factory();

    private InstanceHolder() {}
  }
}
