/*
 * Interface with one method that takes a PremiumIntroActivity for member injection.
 */
package com.garbenia.myapplicationlatest.ui.splash;

public interface PremiumIntroActivity_GeneratedInjector {
  void injectPremiumIntroActivity(PremiumIntroActivity premiumIntroActivity);
}
