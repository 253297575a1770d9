package app.di

import com.galtabex.filmyar.App

/** The singleton component's injector for the application (Hilt's `App_GeneratedInjector`). */
interface AppGraph {
    fun injectApp(instance: App)
}
