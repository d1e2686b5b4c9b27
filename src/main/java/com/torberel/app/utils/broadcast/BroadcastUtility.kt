package com.torberel.app.utils.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.torberel.app.utils.extensions.TAG

/**
 * Returns Broadcast Receiver with callback
 * Primary callback is going to be used for all Broadcast actions
 * Response fetching is by intent action
 */
fun receiver(callback: (Intent) -> Unit): BroadcastReceiver {
    return object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d(TAG, "Broadcast Received: ${intent?.action ?: "null"}")
            Log.d(TAG, "Broadcast EXTRAS: ${intent?.extras ?: "null"}")
            // A null intent becomes an empty Intent, so the callback never receives null, though
            // its action is then null.
            callback(intent ?: Intent())
        }
    }
}
