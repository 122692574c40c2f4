// Stand-in for the User Messaging Platform: parameters of a consent info request.
package com.google.android.ump

class ConsentRequestParameters private constructor(val isTagForUnderAgeOfConsent: Boolean) {
    class Builder {
        private var underAge = false
        fun setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent: Boolean): Builder =
            apply { underAge = tagForUnderAgeOfConsent }
        fun build(): ConsentRequestParameters = ConsentRequestParameters(underAge)
    }
}
