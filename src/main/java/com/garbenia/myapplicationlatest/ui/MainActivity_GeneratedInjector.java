/*
 * Declares the single call that injects a MainActivity's dependencies.
 */
package com.garbenia.myapplicationlatest.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
