/*
 * Declares one method that hands a ContactsFragment over for field injection.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.contactfragment;

public interface ContactsFragment_GeneratedInjector {
  void injectContactsFragment(ContactsFragment contactsFragment);
}
