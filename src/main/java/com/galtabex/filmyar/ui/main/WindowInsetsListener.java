/*
 * Forwards every inset dispatch to MainActivity.applyBottomInsetPadding and passes on the insets
 * it returns.
 */
package com.galtabex.filmyar.ui.main;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        return MainActivity.applyBottomInsetPadding(v, insets);
    }
}
