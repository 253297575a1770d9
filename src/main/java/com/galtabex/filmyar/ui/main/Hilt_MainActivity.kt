/*
 * Base activity that injects MainActivity and adds Hilt view-model support on top of BaseActivity.
 * Construction registers a context-available listener that calls inject. inject gets the activity
 * component through a lazily created ActivityComponentManager and injects the activity once.
 * onCreate then takes a SavedStateHandleHolder from that manager, which onDestroy clears, and the
 * default view-model factory is wrapped by DefaultViewModelFactories.
 */
package com.galtabex.filmyar.ui.main

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.BaseActivity
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class Hilt_MainActivity<VB : ViewBinding> : BaseActivity<VB>(),
    GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked null check in componentManager sees a reference published by
     * another thread.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    private val componentManagerLock = Any()

    private var injected = false

    init {
        _initHiltInternal()
    }

    private fun _initHiltInternal() {
        addOnContextAvailableListener { inject() }
    }

    private fun initSavedStateHandleHolder() {
        // The holder is taken only when the application is a GeneratedComponentManager. Otherwise
        // savedStateHandleHolder stays null and onDestroy skips clearing.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            // Only an invalid holder receives the activity's default view-model creation extras; a
            // valid one keeps its current state.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSavedStateHandleHolder()
    }

    override fun onDestroy() {
        super.onDestroy()
        val savedStateHandleHolder = this.savedStateHandleHolder
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear()
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val defaultViewModelProviderFactory = super.defaultViewModelProviderFactory
            return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory)
        }

    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    // Created lazily once, guarded by double-checked locking
    final override fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        return componentManager!!
    }

    open fun createComponentManager(): ActivityComponentManager {
        return ActivityComponentManager(this)
    }

    /**
     * The injected flag turns repeat calls into no-ops. The casts require this object to be a
     * MainActivity and its component to implement MainActivity_GeneratedInjector, or a
     * ClassCastException follows.
     */
    open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this as MainActivity)
        }
    }
}
