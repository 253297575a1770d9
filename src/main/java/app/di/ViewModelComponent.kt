package app.di

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galtabex.filmyar.data.local.AppDao
import com.galtabex.filmyar.data.repository.FavoritesRepository
import com.galtabex.filmyar.data.repository.GenreDetailsRepository
import com.galtabex.filmyar.data.repository.HomeRepository
import com.galtabex.filmyar.data.repository.MainRepository
import com.galtabex.filmyar.data.repository.MovieDetailsRepository
import com.galtabex.filmyar.data.repository.PremiumRepository
import com.galtabex.filmyar.data.repository.ProfileRepository
import com.galtabex.filmyar.data.repository.SearchRepository
import com.galtabex.filmyar.data.repository.SplashRepository
import com.galtabex.filmyar.data.services.ApiServices
import com.galtabex.filmyar.data.services.CafebazaarServices
import com.galtabex.filmyar.data.services.SharifmehrServices
import com.galtabex.filmyar.viewmodel.HomeViewModel
import com.galtabex.filmyar.viewmodel.MainViewModel
import com.galtabex.filmyar.viewmodel.MovieDetailsViewModel
import com.galtabex.filmyar.viewmodel.MovieViewModel
import com.galtabex.filmyar.viewmodel.PremiumViewModel
import com.galtabex.filmyar.viewmodel.ProfileViewModel
import com.galtabex.filmyar.viewmodel.SearchViewModel
import com.galtabex.filmyar.viewmodel.SplashViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * The component behind Hilt's view-model factory (Hilt's `ViewModelCImpl`): builds each view model
 * the activity component's key set names, with its repository over the app's singletons.
 */
class ViewModelComponent(private val singletonComponent: AppComponent) :
    dagger.hilt.android.components.ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    class Builder(
        private val singletonComponent: AppComponent,
        private val activityRetainedComponent: ActivityRetainedComponent
    ) : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle) = this

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this

        override fun build() = ViewModelComponent(singletonComponent)
    }

    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
        val context: Context = singletonComponent.contextModule.provideContext()
        val api = singletonComponent.apiServices.get() as ApiServices
        val apps = singletonComponent.sharifmehrServices.get() as SharifmehrServices
        val dao = singletonComponent.provideDaoProvider.get() as AppDao
        return mapOf(
            HomeViewModel::class.java to Provider { HomeViewModel(context, HomeRepository(api)) },
            MainViewModel::class.java to Provider { MainViewModel(context, MainRepository(apps)) },
            MovieDetailsViewModel::class.java to Provider {
                MovieDetailsViewModel(context, MovieDetailsRepository(api, dao), FavoritesRepository(dao))
            },
            MovieViewModel::class.java to Provider { MovieViewModel(context, GenreDetailsRepository(api)) },
            PremiumViewModel::class.java to Provider {
                PremiumViewModel(
                    context,
                    PremiumRepository(apps, singletonComponent.cafebazaarServices.get() as CafebazaarServices)
                )
            },
            ProfileViewModel::class.java to Provider { ProfileViewModel(context, ProfileRepository(apps)) },
            SearchViewModel::class.java to Provider { SearchViewModel(context, SearchRepository(api)) },
            SplashViewModel::class.java to Provider { SplashViewModel(SplashRepository(apps)) },
        )
    }

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}
