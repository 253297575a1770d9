/*
 * Dagger factory for SubscriptionsAdapter, which has no dependencies. create always returns the
 * one shared factory, while get builds a new adapter on every call.
 */
package com.galtabex.filmyar.ui.main.premium.adapter;

import dagger.internal.Factory;

public final class SubscriptionsAdapter_Factory implements Factory<SubscriptionsAdapter> {
    public static SubscriptionsAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SubscriptionsAdapter newInstance() {
        return new SubscriptionsAdapter();
    }

    @Override
    public SubscriptionsAdapter get() {
        return newInstance();
    }

    /**
     * The shared factory is created when this holder class is first initialized, which happens on
     * the first create call.
     */
    public static final class InstanceHolder {
        private static final SubscriptionsAdapter_Factory INSTANCE = new SubscriptionsAdapter_Factory();

        private InstanceHolder() {
        }
    }
}
