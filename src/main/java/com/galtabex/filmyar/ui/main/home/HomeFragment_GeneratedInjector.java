/*
 * inject() casts the component to this interface to fill the fragment's fields.
 */
package com.galtabex.filmyar.ui.main.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
