/*
 * Mutable contact record whose fields all default to empty strings or empty maps.
 */
package com.garbenia.myapplicationlatest.models

data class ContactDetails(
    var displayName: String = "",
    var givenName: String = "",
    var familyName: String = "",
    var primaryNumber: String = "",
    var phoneNumber: HashMap< String,  List<String>> = hashMapOf(),
    var emails: HashMap< String,  List<String>> = hashMapOf(),
)
