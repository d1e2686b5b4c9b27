package com.torberel.app.service.fcm_manager

import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.Single

class TorberelFirebaseTokenManagerProvider : TorberelFcmManager {

    /**
     * Asks Firebase for the token on each subscription and emits it once the task completes.
     */
    override fun getFcmToken(): Single<String> = Single.create { emitter ->
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener { emitter.onError(it) }
    }
}
