// Stand-in for the User Messaging Platform: an error from a consent step (the stand-in never reports one).
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
