/*
 * Contract that Hilt_SearchFragment casts its component to in order to inject SearchFragment.
 */
package com.galtabex.filmyar.ui.main.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment fragment);
}
