/*
 * Base view model for auth screens; subclasses take the account returned by Google sign-in.
 */
package com.torberel.app.base

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

abstract class BaseAuthViewModel : BaseViewModel() {

    abstract fun signInGoogle(account: GoogleSignInAccount): Boolean?
}
