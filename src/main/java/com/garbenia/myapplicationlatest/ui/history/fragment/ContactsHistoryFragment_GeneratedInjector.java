/*
 * Declares one method that hands a ContactsHistoryFragment over for field injection.
 */
package com.garbenia.myapplicationlatest.ui.history.fragment;

public interface ContactsHistoryFragment_GeneratedInjector {
  void injectContactsHistoryFragment(ContactsHistoryFragment contactsHistoryFragment);
}
