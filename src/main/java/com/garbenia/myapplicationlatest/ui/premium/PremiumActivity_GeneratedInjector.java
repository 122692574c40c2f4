/*
 * Interface with one method that takes a PremiumActivity for member injection.
 */
package com.garbenia.myapplicationlatest.ui.premium;

public interface PremiumActivity_GeneratedInjector {
  void injectPremiumActivity(PremiumActivity premiumActivity);
}
