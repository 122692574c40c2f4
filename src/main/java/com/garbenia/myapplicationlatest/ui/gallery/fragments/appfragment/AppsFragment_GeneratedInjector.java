/*
 * Declares one method that hands an AppsFragment over for field injection.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.appfragment;

public interface AppsFragment_GeneratedInjector {
  void injectAppsFragment(AppsFragment appsFragment);
}
