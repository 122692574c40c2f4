/*
 * Declares injectApp, which SingletonC implements to inject an App's members.
 */
package com.garbenia.myapplicationlatest;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
