package com.galtabex.filmyar.ui.main.genres;

import android.view.View;

/**
 * The action code picks the handler: 0 for navigation, anything else for the action handler.
 */
public final class GenresClickListener implements View.OnClickListener {
  // Selects which fragment handler receives the click.
  public final int action;
  public final GenresFragment fragment;

  public GenresClickListener(GenresFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        GenresFragment.onNavigationClick(fragment, view);
        return;
      default:
        GenresFragment.onActionClick(fragment, view);
        return;
    }
  }
}
