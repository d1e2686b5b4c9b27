package com.torberel.app.service.fcm_manager

import io.reactivex.Single

/**
 * Source of the device's push registration token.
 */
interface TorberelFcmManager {
    fun getFcmToken(): Single<String>
}
