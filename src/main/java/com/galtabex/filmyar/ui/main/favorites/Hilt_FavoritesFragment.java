package com.galtabex.filmyar.ui.main.favorites;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.BaseFragment;

import w4.c_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_FavoritesFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;
  private android.content.ContextWrapper componentContext;
  private boolean disableGetContextFix;

  public Hilt_FavoritesFragment() {
    super();
  }

  @Override
  public android.content.Context getContext() {
    // Before attach this returns null unless the flag set in initializeComponentContext allows the
    // wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Built once, so the context from the first attach is kept for the fragment's life.
    if (componentContext == null) {
      componentContext =
          new FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = c_2.b(super.getContext());
    }
  }

  @Override
  public void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper currentContext = componentContext;
    // Fails fast if the fragment is attached again to a different activity.
    Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(android.content.Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Injects on attach so fields are ready before onCreate.
    inject();
  }

  @Override
  public android.view.LayoutInflater onGetLayoutInflater(
      android.os.Bundle savedInstanceState) {
    // Clones the inflater with a fragment wrapper so Hilt can inject views.
    android.view.LayoutInflater inflater = getLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        new FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager fragmentComponentManager() {
    // The volatile field makes the unlocked first check see a fully built manager.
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

  public void inject() {
    // The flag set first makes a second attach a no-op.
    if (!injected) {
      injected = true;
      ((FavoritesFragment_GeneratedInjector) generatedComponent())
          .injectFavoritesFragment(((FavoritesFragment) this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt can supply view models.
    return c_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
