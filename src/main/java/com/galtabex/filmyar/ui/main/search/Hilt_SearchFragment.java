package com.galtabex.filmyar.ui.main.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import x4.i;
import x4.k_2;

/**
 * Base for SearchFragment that lazily builds its component manager, wraps the context and injects
 * fields once per instance.
 */
public abstract class Hilt_SearchFragment<T extends androidx.viewbinding.ViewBinding> extends app.ui.binding.BaseFragment<T>
    implements z4.b_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile i componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Wraps the host context so context lookups from this fragment see the fragment itself;
      // built once and reused on later attaches.
      componentContext = new k_2(super.getContext(), this);
      disableGetContextFix = w4.c_2.b(super.getContext());
    }
  }

  public final i componentManager() {
    // Double-checked creation: the volatile field plus the lock make sure only one manager is
    // built even if two threads race here.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public i createComponentManager() {
    return new i(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless the flag recorded at first wrap says to keep handing out
    // the wrapped context.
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
   * Guarded by the flag so a second onAttach does not inject fields again.
   */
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
    // Fails if this instance is re-attached to a different activity, since the wrapped context
    // would still point at the old one.
    z4.c_2.a(w == null || i.b(w) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = getLayoutInflater(savedInstanceState);
    // Clones the inflater with the wrapping context so views inflated here see the fragment's
    // context.
    return result.cloneInContext(new k_2(result, this));
  }
}
