/*
 * Contract that SplashActivity's Hilt component implements to inject its members.
 */
package com.galtabex.filmyar.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity activity);
}
