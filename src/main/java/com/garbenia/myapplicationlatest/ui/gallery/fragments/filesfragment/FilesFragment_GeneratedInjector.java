/*
 * Declares one method that hands a FilesFragment over for field injection.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.filesfragment;

public interface FilesFragment_GeneratedInjector {
  void injectFilesFragment(FilesFragment filesFragment);
}
