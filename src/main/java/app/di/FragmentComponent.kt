/*
 * Fills the injected fields of the fragments and bottom sheets in the main screens, acting as
 * Hilt's fragment-level component. For each fragment, a public inject method calls a private one.
 * That private method calls the fragment's MembersInjector once per field and returns the same
 * instance. UI adapters are constructed new on every injection. Data stores, ads, the DAO and
 * preferences come from providers on AppComponent. The view-model factory is not built here; it is
 * taken from the parent ActivityComponent, so fragments and their activity use the same set of
 * known view-model keys.
 */
package app.di

import ads.AdsHelper
import android.content.Context
import dagger.internal.Preconditions
import com.galtabex.filmyar.data.local.AppDao
import com.galtabex.filmyar.data.preferences.SharedPreferencesManager
import com.galtabex.filmyar.data.repository.FavoritesRepository
import com.galtabex.filmyar.data.store.DataStoreManager
import com.galtabex.filmyar.ui.main.about.AboutBottomSheet
import com.galtabex.filmyar.ui.main.about.AboutBottomSheet_GeneratedInjector
import com.galtabex.filmyar.ui.main.favorites.FavoritesFragment
import com.galtabex.filmyar.ui.main.favorites.FavoritesFragment_GeneratedInjector
import com.galtabex.filmyar.ui.main.favorites.FavoritesFragment_MembersInjector
import com.galtabex.filmyar.ui.main.favorites.MovieEntityAdapter
import com.galtabex.filmyar.ui.main.genre_details.GenreDetailsFragment
import com.galtabex.filmyar.ui.main.genre_details.GenreDetailsFragment_GeneratedInjector
import com.galtabex.filmyar.ui.main.genre_details.GenreDetailsFragment_MembersInjector
import com.galtabex.filmyar.ui.main.genres.GenreAdapter
import com.galtabex.filmyar.ui.main.genres.GenresFragment
import com.galtabex.filmyar.ui.main.genres.GenresFragment_GeneratedInjector
import com.galtabex.filmyar.ui.main.genres.GenresFragment_MembersInjector
import com.galtabex.filmyar.ui.main.home.HomeFragment
import com.galtabex.filmyar.ui.main.home.HomeFragment_GeneratedInjector
import com.galtabex.filmyar.ui.main.home.HomeFragment_MembersInjector
import com.galtabex.filmyar.ui.main.home.adapters.BannerAdapter
import com.galtabex.filmyar.ui.main.home.adapters.ClassifiedCategoryAdapter
import com.galtabex.filmyar.ui.main.movie_details.MovieDetailsFragment
import com.galtabex.filmyar.ui.main.movie_details.MovieDetailsFragment_GeneratedInjector
import com.galtabex.filmyar.ui.main.movie_details.MovieDetailsFragment_MembersInjector
import com.galtabex.filmyar.ui.main.movie_details.adapters.CastAdapter
import com.galtabex.filmyar.ui.main.movie_details.adapters.EpisodeAdapter
import com.galtabex.filmyar.ui.main.movie_details.adapters.QualityAdapter
import com.galtabex.filmyar.ui.main.player.VideoPlayerFragment
import com.galtabex.filmyar.ui.main.player.VideoPlayerFragment_GeneratedInjector
import com.galtabex.filmyar.ui.main.player.VideoPlayerFragment_MembersInjector
import com.galtabex.filmyar.ui.main.premium.PremiumFragment
import com.galtabex.filmyar.ui.main.premium.PremiumFragment_GeneratedInjector
import com.galtabex.filmyar.ui.main.premium.PremiumFragment_MembersInjector
import com.galtabex.filmyar.ui.main.premium.adapter.SubscriptionsAdapter
import com.galtabex.filmyar.ui.main.premium.adapter.UserCommentsAdapter
import com.galtabex.filmyar.ui.main.privacy.PrivacyBottomSheet
import com.galtabex.filmyar.ui.main.privacy.PrivacyBottomSheet_GeneratedInjector
import com.galtabex.filmyar.ui.main.profile.ProfileFragment
import com.galtabex.filmyar.ui.main.profile.ProfileFragment_GeneratedInjector
import com.galtabex.filmyar.ui.main.search.MovieAdapter
import com.galtabex.filmyar.ui.main.search.SearchFragment
import com.galtabex.filmyar.ui.main.search.SearchFragment_GeneratedInjector
import com.galtabex.filmyar.ui.main.search.SearchFragment_MembersInjector
import com.galtabex.filmyar.utils.network.NetworkSpeedChecker
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import kotlin.jvm.internal.Ref
import payment.PaymentHandler

/**
 * Instances are created by ActivityComponent's fragment builder. Besides its two parents, an
 * instance holds no state, so one instance can inject any number of fragments without carrying
 * anything from one to the next.
 */
class FragmentComponent(
    val singletonComponent: AppComponent,
    val activityComponent: ActivityComponent
) : AboutBottomSheet_GeneratedInjector, FavoritesFragment_GeneratedInjector,
    GenreDetailsFragment_GeneratedInjector, GenresFragment_GeneratedInjector,
    HomeFragment_GeneratedInjector, MovieDetailsFragment_GeneratedInjector,
    VideoPlayerFragment_GeneratedInjector, PremiumFragment_GeneratedInjector,
    PrivacyBottomSheet_GeneratedInjector, ProfileFragment_GeneratedInjector,
    SearchFragment_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
    dagger.hilt.android.components.FragmentComponent {

    /**
     * The activity builds a new factory on each call, so every fragment request gets a fresh one
     * with the same eight keys.
     */
    override fun getHiltInternalFactoryFactory() = activityComponent.getHiltInternalFactoryFactory()

    /**
     * No members are set for this sheet. The empty body only satisfies the AboutBottomSheet
     * injector interface.
     */
    override fun injectAboutBottomSheet(instance: AboutBottomSheet) {
    }

    override fun injectFavoritesFragment(instance: FavoritesFragment) {
        injectFavoritesFragment2(instance)
    }

    override fun injectGenreDetailsFragment(instance: GenreDetailsFragment) {
        injectGenreDetailsFragment2(instance)
    }

    override fun injectGenresFragment(instance: GenresFragment) {
        injectGenresFragment2(instance)
    }

    override fun injectHomeFragment(instance: HomeFragment) {
        injectHomeFragment2(instance)
    }

    override fun injectMovieDetailsFragment(instance: MovieDetailsFragment) {
        injectMovieDetailsFragment2(instance)
    }

    override fun injectVideoPlayerFragment(instance: VideoPlayerFragment) {
        injectVideoPlayerFragment2(instance)
    }

    override fun injectPremiumFragment(instance: PremiumFragment) {
        injectPremiumFragment2(instance)
    }

    /**
     * As with the about sheet, nothing is injected into the privacy sheet.
     */
    override fun injectPrivacyBottomSheet(instance: PrivacyBottomSheet) {
    }

    /**
     * The profile screen also gets no members from this component.
     */
    override fun injectProfileFragment(instance: ProfileFragment) {
    }

    override fun injectSearchFragment(instance: SearchFragment) {
        injectSearchFragment2(instance)
    }

    // Injection methods for each fragment
    private fun injectMovieDetailsFragment2(instance: MovieDetailsFragment): MovieDetailsFragment {
        // This is written fully qualified because the simple name GenreAdapter is imported from
        // the genres package. The home-package adapter is the one this fragment and HomeFragment
        // receive.
        MovieDetailsFragment_MembersInjector.injectGenresAdapter(
            instance,
            com.galtabex.filmyar.ui.main.home.adapters.GenreAdapter()
        )
        MovieDetailsFragment_MembersInjector.injectEpisodeAdapter(instance, EpisodeAdapter())
        MovieDetailsFragment_MembersInjector.injectCastAdapter(instance, CastAdapter())
        MovieDetailsFragment_MembersInjector.injectQualityAdapter(instance, QualityAdapter())
        // Ads and the data store come from the same AppComponent providers the activities use.
        // Either cast throws ClassCastException if its provider returns another type.
        MovieDetailsFragment_MembersInjector.injectAds(
            instance,
            singletonComponent.provideStoregeHelperProvider.get() as AdsHelper
        )
        MovieDetailsFragment_MembersInjector.injectDataStore(
            instance,
            singletonComponent.provideDatastoreProvider.get() as DataStoreManager
        )
        return instance
    }

    private fun injectFavoritesFragment2(instance: FavoritesFragment): FavoritesFragment {
        // A new FavoritesRepository wraps the DAO from the app provider on each injection, so
        // every FavoritesFragment instance gets its own repository object.
        FavoritesFragment_MembersInjector.injectRepository(
            instance,
            FavoritesRepository(singletonComponent.provideDaoProvider.get() as AppDao)
        )
        FavoritesFragment_MembersInjector.injectMovieAdapter(instance, MovieEntityAdapter())
        return instance
    }

    private fun injectGenreDetailsFragment2(instance: GenreDetailsFragment): GenreDetailsFragment {
        // GenreDetailsFragment and SearchFragment both use the search package's MovieAdapter. Each
        // injection creates a separate instance.
        GenreDetailsFragment_MembersInjector.injectMovieAdapter(instance, MovieAdapter())
        return instance
    }

    private fun injectGenresFragment2(instance: GenresFragment): GenresFragment {
        // This is the genres-package GenreAdapter imported by name, not the home-package one given
        // to the home and details screens.
        GenresFragment_MembersInjector.injectGenreAdapter(instance, GenreAdapter())
        return instance
    }

    private fun injectHomeFragment2(instance: HomeFragment): HomeFragment {
        // Each of the three home adapters is constructed here with no arguments. None of them is
        // shared with any other fragment.
        HomeFragment_MembersInjector.injectBannerAdapter(instance, BannerAdapter())
        HomeFragment_MembersInjector.injectGenresAdapter(
            instance,
            com.galtabex.filmyar.ui.main.home.adapters.GenreAdapter()
        )
        HomeFragment_MembersInjector.injectClassifiedCategoryAdapter(instance, ClassifiedCategoryAdapter())
        return instance
    }

    private fun injectPremiumFragment2(instance: PremiumFragment): PremiumFragment {
        PremiumFragment_MembersInjector.injectSubscriptionsAdapter(instance, SubscriptionsAdapter())
        PremiumFragment_MembersInjector.injectUserCommentsAdapter(instance, UserCommentsAdapter())

        // Fresh, empty holders are made per injection, as in ActivityComponent. So the premium
        // screen's PaymentHandler is a different object from the one MainActivity receives.
        val iPayment = Ref.ObjectRef<Any?>()
        val paymentVal = Ref.ObjectRef<Any?>()

        PremiumFragment_MembersInjector.injectIPayment(instance, PaymentHandler(iPayment, paymentVal))
        // The network observer comes from the same AppComponent helper that MainActivity's VPN
        // check uses.
        PremiumFragment_MembersInjector.injectCheckVpn(instance, AppComponent.observeNetwork(singletonComponent))
        PremiumFragment_MembersInjector.injectDataStore(
            instance,
            singletonComponent.provideDatastoreProvider.get() as DataStoreManager
        )
        return instance
    }

    private fun injectSearchFragment2(instance: SearchFragment): SearchFragment {
        // The search screen gets its own new MovieAdapter, separate from the genre-details one.
        SearchFragment_MembersInjector.injectMovieAdapter(instance, MovieAdapter())
        return instance
    }

    private fun injectVideoPlayerFragment2(instance: VideoPlayerFragment): VideoPlayerFragment {
        VideoPlayerFragment_MembersInjector.injectSharedPreferences(
            instance,
            singletonComponent.provideSharepreferenceProvider.get() as SharedPreferencesManager
        )
        // The application context is read from the app component's context module.
        // checkNotNullFromProvides throws NullPointerException if that context is null, before any
        // NetworkSpeedChecker is built.
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextModule)
        Preconditions.checkNotNullFromProvides(context)
        // A new speed checker is made per fragment. It is given the application context, not the
        // fragment's own context.
        VideoPlayerFragment_MembersInjector.injectNetworkSpeedChecker(
            instance,
            NetworkSpeedChecker(context)
        )
        // The player's ads come from the same provider as the details screen's ads. The cast fails
        // with ClassCastException on any other type.
        VideoPlayerFragment_MembersInjector.injectAds(
            instance,
            singletonComponent.provideStoregeHelperProvider.get() as AdsHelper
        )
        return instance
    }
}
