package com.galtabex.filmyar.ui.main.genres;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.BaseFragment;

import x4.i;
import x4.k_2;

/**
 * Base class that wires dependency injection into the genres fragment before its own code runs.
 */
public abstract class Hilt_GenresFragment<T extends androidx.viewbinding.ViewBinding> extends BaseFragment<T> implements z4.b_2 {
  private ContextWrapper componentContext;

  private volatile i componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  /**
   * While detached, this returns null unless the fix flag was set at first attach.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Only the first call wraps the context and records the flag.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new k_2(super.getContext(), this);
      disableGetContextFix = w4.c_2.b(super.getContext());
    }
  }

  /**
   * Marked injected before the call so repeated attaches inject once.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((GenresFragment_GeneratedInjector) generatedComponent()).injectGenresFragment((GenresFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Fails if attached again to a different activity than the first wrapped one.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    z4.c_2.a(wrappedActivity == null || i.b(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The clone carries the component-aware wrapper so inflated views can be injected.
    LayoutInflater inflater = getLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new k_2(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public i createComponentManager() {
    return new i(this);
  }

  /**
   * Volatile field plus lock ensure a single manager under concurrent first use.
   */
  public final i lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models created for this fragment can be injected.
    return w4.c_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  public z4.b_2 componentManager() {
    return lazyComponentManager();
  }
}
