// Stand-in for Google User Messaging Platform (not served here): an error of the consent flow.
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
