package com.galtabex.filmyar.ui.main.genres;

import U4.l_2;

import com.galtabex.filmyar.data.model.general.ViewGenre;

import items.GenreItem;

/**
 * For action 0 the value must be a ViewGenre; for anything else it must be a GenreItem, or the
 * cast throws.
 */
public final class GenresCallback implements l_2 {
  // Selects which fragment handler receives the value.
  public final int action;
  public final GenresFragment fragment;

  public GenresCallback(GenresFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object value) {
    switch (action) {
      case 0:
        return GenresFragment.onGenreClick(fragment, (ViewGenre) value);
      default:
        return GenresFragment.handleGenreItem(fragment, (GenreItem) value);
    }
  }
}
