/*
 * Holds six providers. When injectMembers runs, it asks each provider for a value and writes that
 * value into the matching field of a MovieDetailsFragment. Each assignment is also a static method
 * that can be called alone, and create is a static factory equivalent to the constructor. The
 * providers are raw, so every value is cast to its field's type at injection time.
 */
package com.galtabex.filmyar.ui.main.movie_details;

import ads.AdsHelper;
import com.galtabex.filmyar.data.store.DataStoreManager;
import com.galtabex.filmyar.ui.main.home.adapters.GenreAdapter;
import com.galtabex.filmyar.ui.main.movie_details.adapters.CastAdapter;
import com.galtabex.filmyar.ui.main.movie_details.adapters.EpisodeAdapter;
import com.galtabex.filmyar.ui.main.movie_details.adapters.QualityAdapter;

/**
 * Sets the details fragment's ad helper, data store and four adapter fields from providers.
 */
public final class MovieDetailsFragment_MembersInjector implements dagger.MembersInjector {
  /**
   * Raw provider, queried once per injection. Whether the fragment gets a shared or a fresh object
   * depends on the provider's binding.
   */
  private final javax.inject.Provider dataStoreProvider;

  private final javax.inject.Provider adsProvider;

  private final javax.inject.Provider genresAdapterProvider;

  private final javax.inject.Provider episodeAdapterProvider;

  private final javax.inject.Provider qualityAdapterProvider;

  private final javax.inject.Provider castAdapterProvider;

  public MovieDetailsFragment_MembersInjector(javax.inject.Provider dataStoreProvider,
      javax.inject.Provider adsProvider, javax.inject.Provider genresAdapterProvider,
      javax.inject.Provider episodeAdapterProvider, javax.inject.Provider qualityAdapterProvider,
      javax.inject.Provider castAdapterProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.adsProvider = adsProvider;
    this.genresAdapterProvider = genresAdapterProvider;
    this.episodeAdapterProvider = episodeAdapterProvider;
    this.qualityAdapterProvider = qualityAdapterProvider;
    this.castAdapterProvider = castAdapterProvider;
  }

  /**
   * Static form of the constructor, taking the providers in the same order.
   */
  public static dagger.MembersInjector create(javax.inject.Provider dataStoreProvider,
      javax.inject.Provider adsProvider, javax.inject.Provider genresAdapterProvider,
      javax.inject.Provider episodeAdapterProvider, javax.inject.Provider qualityAdapterProvider,
      javax.inject.Provider castAdapterProvider) {
    return new MovieDetailsFragment_MembersInjector(dataStoreProvider, adsProvider, genresAdapterProvider, episodeAdapterProvider, qualityAdapterProvider, castAdapterProvider);
  }

  /**
   * Entry point for the untyped dagger.MembersInjector. Passing anything other than a
   * MovieDetailsFragment fails at the cast.
   */
  public void injectMembers(Object instance) {
    injectMembers((MovieDetailsFragment) instance);
  }

  public void injectMembers(MovieDetailsFragment instance) {
    // Fields are set in this order: data store, ads, then the four adapters. If a provider or cast
    // fails partway, the earlier fields stay set and the later ones stay untouched.
    injectDataStore(instance, (DataStoreManager) dataStoreProvider.get());
    injectAds(instance, (AdsHelper) adsProvider.get());
    injectGenresAdapter(instance, (GenreAdapter) genresAdapterProvider.get());
    injectEpisodeAdapter(instance, (EpisodeAdapter) episodeAdapterProvider.get());
    injectQualityAdapter(instance, (QualityAdapter) qualityAdapterProvider.get());
    injectCastAdapter(instance, (CastAdapter) castAdapterProvider.get());
  }

  public static void injectDataStore(MovieDetailsFragment instance, DataStoreManager dataStore) {
    // Writes the field directly, so the fragment's field must be visible from this package.
    instance.dataStore = dataStore;
  }

  public static void injectAds(MovieDetailsFragment instance, AdsHelper ads) {
    instance.ads = ads;
  }

  public static void injectGenresAdapter(MovieDetailsFragment instance, GenreAdapter genresAdapter) {
    instance.genresAdapter = genresAdapter;
  }

  public static void injectEpisodeAdapter(MovieDetailsFragment instance, EpisodeAdapter episodeAdapter) {
    instance.episodeAdapter = episodeAdapter;
  }

  public static void injectQualityAdapter(MovieDetailsFragment instance, QualityAdapter qualityAdapter) {
    instance.qualityAdapter = qualityAdapter;
  }

  public static void injectCastAdapter(MovieDetailsFragment instance, CastAdapter castAdapter) {
    instance.castAdapter = castAdapter;
  }
}
