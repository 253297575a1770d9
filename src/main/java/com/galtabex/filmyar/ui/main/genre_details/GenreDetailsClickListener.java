package com.galtabex.filmyar.ui.main.genre_details;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.galtabex.filmyar.App;
import com.galtabex.filmyar.R;
import com.galtabex.filmyar.ui.main.MainActivity;

/**
 * One listener class serves two click targets; the action code picks the handler: 0 the back
 * button, any other the error panel's retry button.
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
        NavHostFragment.findNavController(fragment).navigateUp();
        return;
      default:
        // Refused with a warning unless App.isAdFreeFlow.
        if (App.Companion.isAdFreeFlow().getValue()) {
          fragment.callRequests();
        } else {
          warn(fragment);
        }
        return;
    }
  }

  static void warn(GenreDetailsFragment fragment) {
    if (fragment.requireActivity() instanceof MainActivity) {
      ((MainActivity) fragment.requireActivity()).toastWarning(fragment.getString(R.string.must_buy_plan), 3000L);
    }
  }
}
