/*
 * Base class that connects SearchFragment to Hilt, following the same sequence as its profile
 * counterpart. On the first onAttach it builds a context wrapper tied to this fragment and then
 * injects the members once, through the lazily created FragmentComponentManager. The wrapper must
 * exist before inject runs. getContext, the ViewModel factory and the layout inflater all resolve
 * through that wrapper or component, so injected dependencies reach whatever the fragment creates.
 */
package com.galtabex.filmyar.ui.main.search;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_SearchFragment<T extends ViewBinding> extends app.ui.binding.BaseFragment<T>
    implements GeneratedComponentManager {
  /**
   * Null until the first attach; after that it is built once and reused.
   */
  private ContextWrapper componentContext;

  /**
   * While this flag is false, getContext returns null whenever the host context is gone. When it
   * is true, getContext keeps returning the wrapper.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked read in componentManager never observes a manager that is only partly
   * constructed.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a second onAttach does not inject members again.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // The lock is taken only while the manager is still null. The inner check lets only one of
    // several racing threads create it.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before the first attach, this returns null rather than wrapping a null context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((SearchFragment_GeneratedInjector) generatedComponent()).injectSearchFragment((SearchFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper w = componentContext;
    // Reattaching to a different activity would leave the wrapper bound to the old one, so
    // checkState throws IllegalStateException.
    Preconditions.checkState(w == null || FragmentComponentManager.findActivity(w) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = getLayoutInflater(savedInstanceState);
    // Views inflated through this clone can reach the fragment's Hilt component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
