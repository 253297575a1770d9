package com.galtabex.filmyar.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.BaseFragment;

import x4.i;
import x4.k_2;

import z4.b_2;

/**
 * Base for the home fragment that sets up its dependency component and wraps its context so
 * members can be injected before the fragment uses them.
 */
public abstract class Hilt_HomeFragment<T extends ViewBinding> extends BaseFragment<T> implements b_2 {
    private ContextWrapper componentContext;
    private volatile i componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    private boolean injected = false;

    private void initializeComponentContext() {
        // Built once; later calls keep the first wrapper, so the fragment must not move to a
        // different host context.
        if (componentContext == null) {
            componentContext = new k_2(super.getContext(), this);
            disableGetContextFix = w4.c_2.b(super.getContext());
        }
    }

    public b_2 componentManager() {
        return componentManagerInstance();
    }

    public i createComponentManager() {
        return new i(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach the host context is null; null is returned unless the flag from the helper
        // turns this check off.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w4.c_2.a(this, super.getDefaultViewModelProviderFactory());
    }


    /**
     * The flag makes injection run at most once, even though both onAttach overloads call it.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((HomeFragment_GeneratedInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = getLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around this fragment, not just the activity.
        return layoutInflater.cloneInContext(new k_2(layoutInflater, this));
    }

    public final i componentManagerInstance() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once the
        // manager exists.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) componentManager = createComponentManager();
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach to a different activity is rejected, because the wrapped context would
        // still point at the old one.
        z4.c_2.a(componentContext == null || i.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
