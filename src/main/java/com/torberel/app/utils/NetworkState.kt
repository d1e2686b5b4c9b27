/*
 * Declares three Rx entry points for a Boolean state: a one-shot Single, an Observable stream and
 * a Completable refresh.
 */
package com.torberel.app.utils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface NetworkState {
    fun getNetworkState(): Single<Boolean>
    fun observeNetworkState(): Observable<Boolean>
    fun refreshNetworkState(): Completable
}
