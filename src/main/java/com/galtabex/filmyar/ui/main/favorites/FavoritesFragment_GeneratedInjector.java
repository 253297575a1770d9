/*
 * Hilt component entry point that injects a FavoritesFragment's fields.
 */
package com.galtabex.filmyar.ui.main.favorites;

public interface FavoritesFragment_GeneratedInjector {
  void injectFavoritesFragment(FavoritesFragment favoritesFragment);
}
