/*
 * Base class that connects the privacy bottom sheet to Hilt, as a BottomSheetDialogFragment.
 * Attaching wraps the host context in a component-aware ContextWrapper and then injects fields
 * once through a FragmentComponentManager that is created on first use. getContext, the layout
 * inflater and the default ViewModel factory are all routed through that wrapper or Hilt's
 * fragment factory. Both onAttach overloads build the wrapper before calling inject, so injection
 * never runs without a host context.
 */
package com.galtabex.filmyar.ui.main.privacy;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PrivacyBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {

    /**
     * Created on the first attach or getContext call with a context present, then reused;
     * onAttach(Activity) compares its activity with the new one.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the base context together with the wrapper; when false, getContext returns null
     * while the sheet is detached.
     */
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps inject to one run across both onAttach overloads.
     */
    private boolean injected = false;

    public Hilt_PrivacyBottomSheet() {
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While the base context is null (before attach or after detach), this returns null rather
        // than a wrapper left over from an earlier attachment, unless the fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // Set before the injector runs, so an injection that throws is not attempted again.
            this.injected = true;
            ((PrivacyBottomSheet_GeneratedInjector) generatedComponent()).injectPrivacyBottomSheet((PrivacyBottomSheet) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the superclass's inflater over the wrapped context, so the sheet's views can
        // reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The check is repeated inside the lock, so two threads that both saw null create
                // only one manager; the volatile field lets the unlocked check skip locking
                // afterwards.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Passes the layout id to the superclass constructor so that layout becomes the sheet's
     * content view.
     */
    public Hilt_PrivacyBottomSheet(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails if the sheet is attached again to a different activity, because the wrapper and
        // injected fields belong to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
