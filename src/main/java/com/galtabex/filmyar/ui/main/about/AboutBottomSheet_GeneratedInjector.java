package com.galtabex.filmyar.ui.main.about;

/**
 * Implemented by the Hilt component to inject AboutBottomSheet.
 */
public interface AboutBottomSheet_GeneratedInjector {
  void injectAboutBottomSheet(AboutBottomSheet aboutBottomSheet);
}
