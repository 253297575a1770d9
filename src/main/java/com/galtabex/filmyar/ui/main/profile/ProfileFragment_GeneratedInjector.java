/*
 * Contract that Hilt_ProfileFragment casts its component to in order to inject ProfileFragment.
 */
package com.galtabex.filmyar.ui.main.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment fragment);
}
