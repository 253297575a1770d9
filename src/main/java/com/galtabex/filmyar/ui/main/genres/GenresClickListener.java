package com.galtabex.filmyar.ui.main.genres;

import android.view.View;

import com.galtabex.filmyar.App;
import com.galtabex.filmyar.R;
import com.galtabex.filmyar.ui.main.MainActivity;

/**
 * The retry buttons of the two error panels (an error response, a response carrying a message);
 * both retry the same way.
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
        retry(fragment);
        return;
      default:
        retry(fragment);
        return;
    }
  }

  /** The retry button, as the fragment's error panels set it: refused with a warning unless App.isAdFreeFlow. */
  static void retry(GenresFragment fragment) {
    if (!App.Companion.isAdFreeFlow().getValue()) {
      warn(fragment);
      return;
    }
    fragment.callInitRequests();
  }

  static void warn(GenresFragment fragment) {
    if (fragment.requireActivity() instanceof MainActivity) {
      ((MainActivity) fragment.requireActivity()).toastWarning(fragment.getString(R.string.free_flow_message), 3000L);
    }
  }
}
