package app.di

import ads.AdsHelper
import com.google.common.collect.ImmutableMap
import com.galtabex.filmyar.data.store.DataStoreManager
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.MainActivity_GeneratedInjector
import com.galtabex.filmyar.ui.main.MainActivity_MembersInjector
import com.galtabex.filmyar.ui.splash.SplashActivity
import com.galtabex.filmyar.ui.splash.SplashActivity_GeneratedInjector
import com.galtabex.filmyar.ui.splash.SplashActivity_MembersInjector
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import payment.PaymentHandler

/**
 * Activity-scoped injector: reads shared singletons from the app component and pairs it with the
 * retained component, so every activity it injects sees the same app-wide instances.
 */
class ActivityComponent(
    val singletonComponent: AppComponent,
    val activityRetainedComponent: ActivityRetainedComponent
) : MainActivity_GeneratedInjector, SplashActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {

    val self: ActivityComponent = this

    /**
     * Builds a new factory on each read; nothing is cached here, so callers that need one instance
     * should keep the result.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            // Keys of the view models that can be created, each marked as present
            val flag = true
            // The expected size of 8 matches the eight keys put below; adding a key means raising
            // it or the builder grows.
            val builder = ImmutableMap.builderWithExpectedSize<String, Boolean>(8)
            builder.put("com.galtabex.filmyar.viewmodel.HomeViewModel", flag)
            builder.put("com.galtabex.filmyar.viewmodel.MainViewModel", flag)
            builder.put("com.galtabex.filmyar.viewmodel.MovieDetailsViewModel", flag)
            builder.put("com.galtabex.filmyar.viewmodel.MovieViewModel", flag)
            builder.put("com.galtabex.filmyar.viewmodel.PremiumViewModel", flag)
            builder.put("com.galtabex.filmyar.viewmodel.ProfileViewModel", flag)
            builder.put("com.galtabex.filmyar.viewmodel.SearchViewModel", flag)
            builder.put("com.galtabex.filmyar.viewmodel.SplashViewModel", flag)
            // build() rejects a duplicate key, so each key may be put only once.
            val map: ImmutableMap<String, Boolean> = builder.build()
            val keysFactory = LazyClassKeyMap.of(map)
            // The keys are the view models the factory builds through the view-model component;
            // any other class falls back to the activity's default factory.
            val viewModelBuilder = ViewModelComponent.Builder(singletonComponent, activityRetainedComponent)
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keysFactory, viewModelBuilder)
    }

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment) = this

        override fun build() = FragmentComponent(singletonComponent, this@ActivityComponent)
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
