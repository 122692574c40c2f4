/*
 * Assigns a ContactsFragment's mediaPicker field from the stored provider each time injectMembers
 * runs. The static injectMediaPicker skips the provider entirely and stores the given value, which
 * may be null, as is.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.contactfragment;

import com.example.media.media_picker.MediaPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<MediaPicker> mediaPickerProvider;

  public ContactsFragment_MembersInjector(Provider<MediaPicker> mediaPickerProvider) {
    this.mediaPickerProvider = mediaPickerProvider;
  }

  public static MembersInjector<ContactsFragment> create(
      Provider<MediaPicker> mediaPickerProvider) {
    return new ContactsFragment_MembersInjector(mediaPickerProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    // The provider's get runs here, so each injection may see a different instance, depending on
    // how it is bound.
    injectMediaPicker(instance, mediaPickerProvider.get());
  }

  public static void injectMediaPicker(ContactsFragment instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }
}
