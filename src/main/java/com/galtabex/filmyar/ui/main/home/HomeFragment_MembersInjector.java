package com.galtabex.filmyar.ui.main.home;

import com.galtabex.filmyar.ui.main.home.adapters.BannerAdapter;
import com.galtabex.filmyar.ui.main.home.adapters.ClassifiedCategoryAdapter;
import com.galtabex.filmyar.ui.main.home.adapters.GenreAdapter;

/**
 * Sets the home fragment's three adapter fields from providers.
 */
public final class HomeFragment_MembersInjector implements r4.a_2 {
  private final F4.a_2 bannerAdapterProvider;

  private final F4.a_2 genresAdapterProvider;

  private final F4.a_2 classifiedCategoryAdapterProvider;

  public HomeFragment_MembersInjector(F4.a_2 bannerAdapterProvider,
      F4.a_2 genresAdapterProvider,
      F4.a_2 classifiedCategoryAdapterProvider) {
    this.bannerAdapterProvider = bannerAdapterProvider;
    this.genresAdapterProvider = genresAdapterProvider;
    this.classifiedCategoryAdapterProvider = classifiedCategoryAdapterProvider;
  }

  public static r4.a_2 create(
      F4.a_2 bannerAdapterProvider,
      F4.a_2 genresAdapterProvider,
      F4.a_2 classifiedCategoryAdapterProvider) {
    return new HomeFragment_MembersInjector(bannerAdapterProvider, genresAdapterProvider, classifiedCategoryAdapterProvider);
  }

  /**
   * The untyped overload throws ClassCastException when given anything other than a HomeFragment.
   */
  public void injectMembers(Object instance) {
    injectMembers((HomeFragment) instance);
  }

  /**
   * Each call asks every provider again; since the adapter factories build a new adapter per
   * get(), every injection receives fresh adapters.
   */
  public void injectMembers(HomeFragment instance) {
    injectBannerAdapter(instance, (BannerAdapter) bannerAdapterProvider.get());
    injectGenresAdapter(instance, (GenreAdapter) genresAdapterProvider.get());
    injectClassifiedCategoryAdapter(instance, (ClassifiedCategoryAdapter) classifiedCategoryAdapterProvider.get());
  }

  public static void injectBannerAdapter(HomeFragment instance, BannerAdapter bannerAdapter) {
    // Writes the field directly, so it must not be private in HomeFragment.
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
