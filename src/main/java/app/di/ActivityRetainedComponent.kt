package app.di

import android.app.Activity
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent

/**
 * The component an activity keeps across configuration changes (Hilt's `ActivityRetainedCImpl`):
 * it builds the [ActivityComponent] of each activity instance.
 */
class ActivityRetainedComponent(val singletonComponent: AppComponent) :
    dagger.hilt.android.components.ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    // Cleared by Hilt once the activity is gone for good (it is not kept for a new configuration).
    private val retainedLifecycle = RetainedLifecycleImpl()
    /**
     * Every call returns the same lifecycle, so listeners added through it stay attached.
     */
    override fun getActivityRetainedLifecycle() = retainedLifecycle

    /**
     * Each call returns a new builder. activity() ignores its argument, so every ActivityComponent
     * shares this retained component and the singleton one.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        override fun activity(activity: Activity) = this

        override fun build() = ActivityComponent(singletonComponent, this@ActivityRetainedComponent)
    }
}
