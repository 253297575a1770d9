package app.di

import ads.AdsHelper
import builders.FragmentBuilderEntryPoint
import com.google.common.collect.ImmutableMap
import com.galtabex.filmyar.data.store.DataStoreManager
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.MainActivity_GeneratedInjector
import com.galtabex.filmyar.ui.main.MainActivity_MembersInjector
import com.galtabex.filmyar.ui.splash.SplashActivity
import com.galtabex.filmyar.ui.splash.SplashActivity_GeneratedInjector
import com.galtabex.filmyar.ui.splash.SplashActivity_MembersInjector
import common.EpisodeDiffCallback
import components.InjectionComponent
import entrypoints.ActivityEntryPoint
import factories.ViewModelMapFactory
import kotlin.jvm.internal.Ref
import payment.PaymentHandler

/**
 * Activity-scoped injector: reads shared singletons from the app component and pairs it with the
 * retained component, so every activity it injects sees the same app-wide instances.
 */
class ActivityComponent(
    val singletonComponent: AppComponent,
    val activityRetainedComponent: ActivityRetainedComponent
) : MainActivity_GeneratedInjector, SplashActivity_GeneratedInjector, ActivityEntryPoint, FragmentBuilderEntryPoint,
    InjectionComponent {

    val self: ActivityComponent = this

    /**
     * Builds a new factory on each read; nothing is cached here, so callers that need one instance
     * should keep the result.
     */
    val viewModelFactory: EpisodeDiffCallback
        get() {
            // Keys of the view models that can be created, each marked as present
            val flag = true
            // The expected size of 9 matches the nine keys put below; adding a key means raising
            // it or the builder grows.
            val builder = ImmutableMap.builderWithExpectedSize<String, Boolean>(9)
            builder.put("com.galtabex.filmyar.viewmodel.a", flag)
            builder.put("com.galtabex.filmyar.viewmodel.c", flag)
            builder.put("com.galtabex.filmyar.viewmodel.d", flag)
            builder.put("com.galtabex.filmyar.viewmodel.e", flag)
            builder.put("com.galtabex.filmyar.viewmodel.f", flag)
            builder.put("com.galtabex.filmyar.viewmodel.g", flag)
            builder.put("com.galtabex.filmyar.viewmodel.h", flag)
            builder.put("com.galtabex.filmyar.viewmodel.i", flag)
            builder.put("p4.b", flag)
            // build() rejects a duplicate key, so each key may be put only once.
            val map: ImmutableMap<String, Boolean> = builder.build()
            val keysFactory = ViewModelMapFactory(map, 0)
            // The integer and the boolean select behaviour inside EpisodeDiffCallback; they must
            // stay paired with the arguments passed.
            val viewModelBuilder = EpisodeDiffCallback(singletonComponent, activityRetainedComponent, 13, false)
            return EpisodeDiffCallback(keysFactory, viewModelBuilder, 29, false)
        }

    override fun injectMainActivity(instance: MainActivity) {
        injectMainActivity2(instance)
    }

    override fun injectSplashActivity(instance: SplashActivity) {
        injectSplashActivity2(instance)
    }

    private fun injectMainActivity2(instance: MainActivity): MainActivity {
        MainActivity_MembersInjector.injectAds(
            instance,
            singletonComponent.provideStoregeHelperProvider.get() as AdsHelper
        )
        MainActivity_MembersInjector.injectDataStore(
            instance,
            singletonComponent.provideDatastoreProvider.get() as DataStoreManager
        )
        // The value is computed from the singleton component at injection time, not held as a
        // shared field here.
        MainActivity_MembersInjector.injectCheckVPN(instance, AppComponent.observeNetwork(singletonComponent))

        // Both holders start empty and are created fresh for each activity, so no payment state
        // carries over between injections.
        val iPayment = Ref.ObjectRef<Any?>()
        val paymentVal = Ref.ObjectRef<Any?>()

        MainActivity_MembersInjector.injectIPayment(instance, PaymentHandler(iPayment, paymentVal))
        return instance
    }

    private fun injectSplashActivity2(instance: SplashActivity): SplashActivity {
        SplashActivity_MembersInjector.injectDataStore(
            instance,
            singletonComponent.provideDatastoreProvider.get() as DataStoreManager
        )
        return instance
    }
}
