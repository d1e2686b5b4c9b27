/*
 * Base fragment for Google sign-in. setupView builds a GoogleSignInClient, and signInGoogle signs
 * that client out and then starts sign-in through an activity-result launcher. The returned
 * account goes to the screen's BaseAuthViewModel. The launcher is registered in a property
 * initializer, during construction, before the fragment is created.
 */
package com.torberel.app.base

import android.content.Intent
import android.util.Log
import androidx.viewbinding.ViewBinding
import com.torberel.app.utils.extensions.TAG
import com.torberel.app.utils.social.GoogleSignInContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

abstract class BaseAuthFragment<V : ViewBinding> : BaseFragment<V>() {

    private var googleAuthClient: GoogleSignInClient? = null
    private val googleSignInLauncher = registerForActivityResult(
        GoogleSignInContract(), this::handleGoogleSignInResult
    )

    /**
     * A subclass that overrides this without calling super leaves googleAuthClient null.
     * signInGoogle then does nothing and returns null.
     */
    override fun setupView(binder: V) {
        setupGoogleSignInClient()
    }

    open fun setupGoogleSignInClient() {
        googleAuthClient = GoogleSignIn.getClient(parent, googleSignInOptions)
    }

    open fun signInGoogle(): Task<Void>? = googleAuthClient?.run {
        hideKeyboard()
        // The launch waits for sign-out to finish, so the previous account is cleared before the
        // new sign-in starts.
        signOut().addOnCompleteListener {
            googleSignInLauncher.launch(signInIntent)
        }
    }

    /**
     * Failures, including an ApiException thrown by task.result, are only logged. getVM() returns
     * the screen's vm when it is a BaseAuthViewModel, else null, and then nothing is passed on.
     */
    private fun handleGoogleSignInResult(intent: Intent?) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
        try {
            task?.result?.let { getVM()?.signInGoogle(it) }
        } catch (e: ApiException) {
            Log.e(TAG, "googleSignIn", e)
        } catch (e: Exception) {
            Log.e(TAG, "googleSignIn", e)
        }


    }

    private val googleSignInOptions: GoogleSignInOptions
        get() = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestServerAuthCode("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

    override fun getVM(): BaseAuthViewModel? = vm as? BaseAuthViewModel
}
