/*
 * Dagger factory for UserCommentsAdapter, which has no dependencies. create always returns one
 * shared factory, and get builds a new adapter on each call.
 */
package com.galtabex.filmyar.ui.main.premium.adapter;

import dagger.internal.Factory;

public final class UserCommentsAdapter_Factory implements Factory<UserCommentsAdapter> {
    public static UserCommentsAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UserCommentsAdapter newInstance() {
        return new UserCommentsAdapter();
    }

    @Override
    public UserCommentsAdapter get() {
        return newInstance();
    }

    /**
     * The holder class is initialized on first use, which creates the single shared factory
     * lazily.
     */
    public static final class InstanceHolder {
        private static final UserCommentsAdapter_Factory INSTANCE = new UserCommentsAdapter_Factory();

        private InstanceHolder() {
        }
    }
}
