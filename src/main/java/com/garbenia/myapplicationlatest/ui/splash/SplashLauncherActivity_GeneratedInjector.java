/*
 * Interface with one method that takes a SplashLauncherActivity for member injection.
 */
package com.garbenia.myapplicationlatest.ui.splash;

public interface SplashLauncherActivity_GeneratedInjector {
  void injectSplashLauncherActivity(SplashLauncherActivity splashLauncherActivity);
}
