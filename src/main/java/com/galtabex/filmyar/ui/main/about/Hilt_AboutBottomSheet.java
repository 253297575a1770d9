/*
 * Base class that ties the about bottom sheet to a Hilt fragment component. On attach it wraps the
 * host context once, rejects re-attachment to a different activity and injects the subclass at
 * most once. getContext and the layout inflater both hand out wrapped contexts, and the component
 * manager behind injection is created lazily and shared across threads.
 */
package com.galtabex.filmyar.ui.main.about;

import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AboutBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
  /**
   * Volatile so that a manager published inside the lock is seen fully built by threads that skip
   * the lock.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Both onAttach overloads call inject; this flag keeps injection to a single run per instance.
   */
  private boolean injected = false;
  private android.content.ContextWrapper componentContext;
  private boolean disableGetContextFix;

  public Hilt_AboutBottomSheet() {
  }

  public Hilt_AboutBottomSheet(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public android.content.Context getContext() {
    // Before attach this returns null. If the flag read on first attach disables the fix, the
    // cached wrapper is returned even without a host context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Only the first call wraps; later attaches reuse that wrapper, which the activity check in
    // onAttach compares against.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper currentContext = componentContext;
    // A fragment re-attached to a different activity fails here with IllegalStateException rather
    // than keeping a stale wrapper.
    Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(android.content.Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public android.view.LayoutInflater onGetLayoutInflater(
      android.os.Bundle savedInstanceState) {
    android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapped for its component rather than the
    // plain one.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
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
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check inside the lock stops two racing threads from each creating a
        // manager.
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
    if (!injected) {
      injected = true;
      ((AboutBottomSheet_GeneratedInjector) generatedComponent())
          .injectAboutBottomSheet(((AboutBottomSheet) this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
