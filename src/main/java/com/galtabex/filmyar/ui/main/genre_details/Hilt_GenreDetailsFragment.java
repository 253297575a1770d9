package com.galtabex.filmyar.ui.main.genre_details;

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
 * Base class that wires dependency injection into the genre details fragment before its own code
 * runs.
 */
public abstract class Hilt_GenreDetailsFragment<T extends androidx.viewbinding.ViewBinding> extends BaseFragment<T> implements z4.b_2 {
  private ContextWrapper componentContext;

  private volatile i componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  /**
   * While detached, this returns null unless the fix flag was set at first attach; otherwise it
   * returns the wrapped context.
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
   * Wraps the host context once; later calls keep the first wrapper.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new k_2(super.getContext(), this);
      disableGetContextFix = w4.c_2.b(super.getContext());
    }
  }

  /**
   * The flag is set before injecting so repeated attach calls inject only once.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((GenreDetailsFragment_GeneratedInjector) generatedComponent()).injectGenreDetailsFragment((GenreDetailsFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Reattaching to a different activity fails, because the wrapped context still points at the
   * first one.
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
    // The inflater is cloned with the component-aware wrapper so views inflated here can reach the
    // injection graph.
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
   * Double-checked locking: the volatile field plus the lock create at most one manager even under
   * concurrent first calls.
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
