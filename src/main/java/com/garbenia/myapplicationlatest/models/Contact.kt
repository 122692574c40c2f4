/*
 * Contact with a required name, an optional single phone and email, and optional maps of lists of
 * numbers and emails, plus a mutable builder that demands a name.
 */
package com.garbenia.myapplicationlatest.models

data class Contact(
    val name: String,
    val phoneNumber: String? = null,
    val email: String? = null,
    val phonenumbersList: HashMap<String, List< String>>? = null,
    val emailsList : HashMap<String, List<String>> ?= null
) {

    data class Builder(
        var name: String? = null,
        var phoneNumber: String? = null,
        var email: String? = null,
        var phonenumbersList: HashMap<String, List< String>>? = hashMapOf(),
        var emailsList : HashMap<String, List<String>> ?= hashMapOf()
    ) {
        fun name(name: String) = apply { this.name = name }
        fun phoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }
        fun email(email: String) = apply { this.email = email }
        /**
         * Passing null here makes the built contact's phone map null instead of the empty default.
         */
        fun phoneNumbersList(list: HashMap<String, List< String>>?) = apply { this.phonenumbersList = list }

        fun build(): Contact {
            // Throws IllegalArgumentException when no name was set; a blank name still builds, so
            // isValid is what rejects it.
            requireNotNull(name) { "Contact must have a name" }
            return Contact(name!!, phoneNumber, email, phonenumbersList, emailsList)
        }
    }

    fun isValid(): Boolean {
        return name.isNotBlank()
    }
}
