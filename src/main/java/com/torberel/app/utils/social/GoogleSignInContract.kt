package com.torberel.app.utils.social

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Launches the intent of GoogleSignInClient.signInIntent and hands back the result intent as is,
 * whatever the result code, since GoogleSignIn.getSignedInAccountFromIntent reads the status
 * (cancelled or failed included) from it.
 */
class GoogleSignInContract : ActivityResultContract<Intent, Intent?>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Intent? = intent
}
