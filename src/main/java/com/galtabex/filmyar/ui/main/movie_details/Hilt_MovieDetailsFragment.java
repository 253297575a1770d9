/*
 * Base fragment that injects MovieDetailsFragment and routes its context, layout inflater and
 * default view-model factory through Hilt's fragment component. onAttach wraps the host context in
 * a component-aware ContextWrapper and calls inject. inject obtains the component from a lazily
 * built FragmentComponentManager and injects only once. getContext returns that wrapper.
 * onGetLayoutInflater clones the inflater around a similar wrapper, so views inflated by the
 * fragment see the component.
 */
package com.galtabex.filmyar.ui.main.movie_details;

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

import app.ui.binding.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base class that wires dependency injection into the movie details fragment before its own code
 * runs.
 */
public abstract class Hilt_MovieDetailsFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Volatile, so the unlocked first check in lazyComponentManager sees a manager published by
   * another thread, while the lock keeps creation to a single instance.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // Returns null while the fragment has no host context, unless the flag recorded when the
    // wrapper was first built disables this check.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // The wrapper and the flag are computed once, on the first call while componentContext is
    // unset, and then reused.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((MovieDetailsFragment_GeneratedInjector) generatedComponent()).injectMovieDetailsFragment((MovieDetailsFragment) this);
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
    ContextWrapper wrappedActivity = componentContext;
    // On a repeated attach, the activity inside the existing wrapper must be the one passed in. A
    // different activity fails this check, since the cached wrapper would still point at the old
    // one.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = getLayoutInflater(savedInstanceState);
    // Clones the inflater into a component-aware wrapper, so views it inflates get the fragment's
    // injection context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager lazyComponentManager() {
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }
}
