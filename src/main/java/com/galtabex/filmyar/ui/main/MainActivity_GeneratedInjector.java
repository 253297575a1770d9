/*
 * Hilt component entry point that injects a MainActivity's fields.
 */
package com.galtabex.filmyar.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
