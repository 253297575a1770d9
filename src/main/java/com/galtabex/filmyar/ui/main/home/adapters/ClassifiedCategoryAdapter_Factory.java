/*
 * Supplies ClassifiedCategoryAdapter instances: each get or newInstance call returns a new
 * adapter, and create always returns the same factory.
 */
package com.galtabex.filmyar.ui.main.home.adapters;

import dagger.internal.Factory;

public final class ClassifiedCategoryAdapter_Factory implements Factory {
  @Override
  public ClassifiedCategoryAdapter get() {
    return newInstance();
  }

  public static ClassifiedCategoryAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClassifiedCategoryAdapter newInstance() {
    return new ClassifiedCategoryAdapter();
  }

  public static final class InstanceHolder {
    /**
     * The holder class is initialized on the first create call, so this factory is built lazily
     * and only once.
     */
    private static final ClassifiedCategoryAdapter_Factory INSTANCE = new ClassifiedCategoryAdapter_Factory();

    private InstanceHolder() {}
  }
}
