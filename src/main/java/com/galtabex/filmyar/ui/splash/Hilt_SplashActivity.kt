package com.galtabex.filmyar.ui.splash

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.SideSheetHost
import components.GeneratedComponentManager
import app.di.ActivityComponent
import diff.EpisodeDiffCallback
import entrypoints.EntryPointAccessors
import inject.ViewModelComponentBuilder
import managers.ActivityComponentManager
import managers.RetainedComponentManager
import managers.SavedStateHandleEntryPoint
import managers.SavedStateHandleHolder
import androidx.viewbinding.ViewBinding
import viewmodel.ActivityEntryPoint
import viewmodel.ViewModelFactory

abstract class Hilt_SplashActivity<VB : ViewBinding> : SideSheetHost<VB>(),
    GeneratedComponentManager<Any> {
    /**
     * Volatile so a thread skipping the lock sees the manager fully assigned by another thread.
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
        // Injection waits for the context-available callback, since there is no Context yet in the
        // constructor.
        addOnContextAvailableListener { inject() }
    }

    private fun initSavedStateHandleHolder() {
        // Without a generated application component the holder stays null, and onDestroy has
        // nothing to clear.
        if (application is GeneratedComponentManager<*>) {
            val retainedComponentManager = componentManager().retainedComponentManager
            val holder = RetainedComponentManager
                .getViewModelProvider(retainedComponentManager.owner, retainedComponentManager.context)
                .get(SavedStateHandleEntryPoint::class)
                .savedStateHandleHolder
            savedStateHandleHolder = holder
            // The holder lives in a retained ViewModel and survives configuration changes, so an
            // existing value is kept and only an empty one is filled.
            if (holder.savedStateHandle == null) {
                holder.savedStateHandle = defaultViewModelCreationExtras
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
            // Cleared so the retained holder drops this instance's creation extras; the next
            // onCreate fills it again.
            savedStateHandleHolder.savedStateHandle = null
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val defaultViewModelProviderFactory = super.defaultViewModelProviderFactory
            val factoryHolder = (EntryPointAccessors.get(ActivityEntryPoint::class.java, this) as ActivityComponent)
                .getHiltInternalFactoryFactory()
            val keys = factoryHolder.keys as EpisodeDiffCallback
            val componentBuilder = factoryHolder.componentBuilder as ViewModelComponentBuilder
            return ViewModelFactory(componentBuilder, defaultViewModelProviderFactory, keys)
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
        // Cannot be null here, because the block above always assigns it first.
        return componentManager!!
    }

    /**
     * Open so subclasses can supply another manager; componentManager() calls it at most once per
     * instance.
     */
    open fun createComponentManager(): ActivityComponentManager {
        return ActivityComponentManager(this)
    }

    open fun inject() {
        // Context-available callbacks can fire again, so the flag makes injection run only once.
        if (!injected) {
            injected = true
            (generatedComponent() as SplashActivity_GeneratedInjector).injectSplashActivity(this as SplashActivity)
        }
    }
}
