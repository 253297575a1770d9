/*
 * Supplies QualityAdapter instances to Dagger: create() returns the one factory kept in
 * InstanceHolder, and get() delegates to newInstance(), which builds a fresh adapter each time.
 */
package com.galtabex.filmyar.ui.main.movie_details.adapters;

import dagger.internal.Factory;

public final class QualityAdapter_Factory implements Factory<QualityAdapter> {
  @Override
  public QualityAdapter get() {
    return newInstance();
  }

  public static QualityAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QualityAdapter newInstance() {
    return new QualityAdapter();
  }

  public static final class InstanceHolder {
    private static final QualityAdapter_Factory INSTANCE = new QualityAdapter_Factory();

    private InstanceHolder() {}
  }
}
