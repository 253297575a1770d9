/*
 * Fills HomeFragment's banner, genre and classified category adapter fields from three providers,
 * querying each provider once per injectMembers call. The static inject methods each set a single
 * field directly. The untyped injectMembers overload casts its argument before delegating.
 */
package com.galtabex.filmyar.ui.main.home;

import com.galtabex.filmyar.ui.main.home.adapters.BannerAdapter;
import com.galtabex.filmyar.ui.main.home.adapters.ClassifiedCategoryAdapter;
import com.galtabex.filmyar.ui.main.home.adapters.GenreAdapter;

/**
 * With raw Provider types, the casts in injectMembers are the only type checks, so a provider of
 * the wrong type fails there with ClassCastException.
 */
public final class HomeFragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider bannerAdapterProvider;

  private final javax.inject.Provider genresAdapterProvider;

  private final javax.inject.Provider classifiedCategoryAdapterProvider;

  public HomeFragment_MembersInjector(javax.inject.Provider bannerAdapterProvider,
      javax.inject.Provider genresAdapterProvider,
      javax.inject.Provider classifiedCategoryAdapterProvider) {
    this.bannerAdapterProvider = bannerAdapterProvider;
    this.genresAdapterProvider = genresAdapterProvider;
    this.classifiedCategoryAdapterProvider = classifiedCategoryAdapterProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider bannerAdapterProvider,
      javax.inject.Provider genresAdapterProvider,
      javax.inject.Provider classifiedCategoryAdapterProvider) {
    return new HomeFragment_MembersInjector(bannerAdapterProvider, genresAdapterProvider, classifiedCategoryAdapterProvider);
  }

  public void injectMembers(Object instance) {
    // Any argument that is not a HomeFragment throws ClassCastException.
    injectMembers((HomeFragment) instance);
  }

  public void injectMembers(HomeFragment instance) {
    // Fields are set in the order banner, genres, classified, so if a provider throws, the later
    // fields stay unset.
    injectBannerAdapter(instance, (BannerAdapter) bannerAdapterProvider.get());
    injectGenresAdapter(instance, (GenreAdapter) genresAdapterProvider.get());
    injectClassifiedCategoryAdapter(instance, (ClassifiedCategoryAdapter) classifiedCategoryAdapterProvider.get());
  }

  public static void injectBannerAdapter(HomeFragment instance, BannerAdapter bannerAdapter) {
    // Assigns the field directly from another class, so the fragment's adapter fields cannot be
    // private.
    instance.bannerAdapter = bannerAdapter;
  }

  public static void injectGenresAdapter(HomeFragment instance, GenreAdapter genresAdapter) {
    instance.genresAdapter = genresAdapter;
  }

  public static void injectClassifiedCategoryAdapter(HomeFragment instance,
      ClassifiedCategoryAdapter classifiedCategoryAdapter) {
    instance.classifiedCategoryAdapter = classifiedCategoryAdapter;
  }
}
