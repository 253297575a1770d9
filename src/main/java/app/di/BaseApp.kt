package app.di

import android.app.Application
import com.galtabex.filmyar.App
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application's base as Hilt's Gradle plugin generates it (`Hilt_App`): it holds the singleton
 * [AppComponent] and injects the application before the application's own onCreate runs.
 */
abstract class BaseApp : Application(), GeneratedComponentManager<Any> {
    /**
     * The manager builds the component on the first generatedComponent call, with this application
     * as its context.
     */
    private val componentManager = ApplicationComponentManager {
        AppComponent(ApplicationContextModule(this))
    }
    private var injected = false

    final override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // This guards against injecting twice if onCreate runs again.
        if (!injected) {
            injected = true
            (generatedComponent() as AppGraph).injectApp(this as App)
        }
        // Injection comes before super.onCreate, so injected fields are already set.
        super.onCreate()
    }
}
