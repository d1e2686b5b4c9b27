/*
 * Tracks internet reachability by probing Hosts.online with ReactiveNetwork and exposes the result
 * through a shared BehaviorSubject. Building the object starts a periodic probe whose distinct
 * results feed the subject, and the one-shot checks push their results into the same subject, so
 * observers also see refreshes that were requested on demand.
 */
package com.torberel.app.utils

import android.util.Log
import com.torberel.app.network.Hosts
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.WalledGardenInternetObservingStrategy
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.net.URL

class ReactiveNetworkState(private val scheduler: Scheduler): NetworkState {

    companion object {
        private const val CONFIG_INTERVAL_INITIAL = 0           // in milliseconds
        private const val CONFIG_INTERVAL_PING = 10000          // in milliseconds
        private const val CONFIG_INTERVAL_TIMEOUT = 5000        // in milliseconds
    }

    /**
     * Probes start at once, repeat every 10 s and time out after 5 s; the port comes from the URL,
     * or from its scheme's default when the URL gives none, for example 443 for an https URL with
     * no port.
     */
    private val settings =
            InternetObservingSettings.builder()
                    .initialInterval(CONFIG_INTERVAL_INITIAL)
                    .interval(CONFIG_INTERVAL_PING)
                    .timeout(CONFIG_INTERVAL_TIMEOUT)
                    .strategy(WalledGardenInternetObservingStrategy())
                    .host(Hosts.online)
                    .port(URL(Hosts.online).let { if (it.port > 0) it.port else it.defaultPort })
                    .build()

    private val networkSubject = BehaviorSubject.create<Boolean>()

    /**
     * The subscription starts as soon as the object is built; distinctUntilChanged means this
     * stream emits into the subject only when reachability flips.
     */
    init {
        ReactiveNetwork
                .observeInternetConnectivity(settings)
                .subscribeOn(scheduler)
                .distinctUntilChanged()
                .doAfterNext { logConnection(it) }
                .subscribe(networkSubject)
    }

    override fun observeNetworkState(): BehaviorSubject<Boolean> = networkSubject


    /**
     * Nothing is probed until the Single is subscribed, and its result reaches the subject even
     * when it is unchanged.
     */
    override fun getNetworkState(): Single<Boolean> {
        return ReactiveNetwork
                .checkInternetConnectivity(settings)
                .subscribeOn(scheduler)
                .doAfterSuccess { logConnection(it) }
                .doOnSuccess { networkSubject.onNext(it) }
    }


    /**
     * Runs the same probe as getNetworkState but drops the value, so callers learn only that the
     * check finished.
     */
    override fun refreshNetworkState(): Completable {
        return ReactiveNetwork
                .checkInternetConnectivity(settings)
                .subscribeOn(scheduler)
                .doAfterSuccess { logConnection(it) }
                .doOnSuccess { networkSubject.onNext(it) }
                .ignoreElement()
    }


    internal fun logConnection(isConnected: Boolean) {
        Log.d("internet", "[Internet state] ${if (isConnected) "✅ CONNECTED" else "\uFE0F❌ DISCONNECTED"}")
    }
}
