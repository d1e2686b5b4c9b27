/*
 * Wraps any non-null value in a Single that emits it on subscription.
 */
package com.torberel.app.utils.extensions

import io.reactivex.Single

fun <T : Any> T.asSingle(): Single<T> = Single.just(this)
