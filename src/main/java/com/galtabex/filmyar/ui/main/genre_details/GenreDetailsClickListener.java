package com.galtabex.filmyar.ui.main.genre_details;

import android.view.View;

/**
 * One listener class serves two click targets; the action code picks the handler.
 */
public final class GenreDetailsClickListener implements View.OnClickListener {
  // Selects which fragment handler receives the click.
  public final int action;
  public final GenreDetailsFragment fragment;

  public GenreDetailsClickListener(GenreDetailsFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // 0 goes to the navigation handler; any other value goes to the action handler.
    switch (action) {
      case 0:
        GenreDetailsFragment.onNavigationClick(fragment, view);
        return;
      default:
        GenreDetailsFragment.onActionClick(fragment, view);
        return;
    }
  }
}
