/*
 * Interface with one method that takes a SelectionFragment for member injection.
 */
package com.garbenia.myapplicationlatest.ui.selection;

public interface SelectionFragment_GeneratedInjector {
  void injectSelectionFragment(SelectionFragment selectionFragment);
}
